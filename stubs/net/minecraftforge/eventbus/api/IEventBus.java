// Stand-in for Forge's event bus: calls the @SubscribeEvent methods that take the posted event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IEventBus {
    // Copied on write, so a listener may unregister itself while an event is posted.
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    public void register(Object target) { listeners.add(target); }
    public void unregister(Object target) { listeners.remove(target); }
    public boolean post(Event event) {
        for (Object target : listeners) {
            boolean isClass = target instanceof Class;
            for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    try { method.invoke(isClass ? null : target, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e.getCause() != null ? e.getCause() : e); }
                }
            }
        }
        return event.isCanceled();
    }
}
