// Stand-in for the game's RenderType.
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<ResourceLocation, RenderType> ENTITY_TRANSLUCENT = new HashMap<>();
    /**
     * Cached per texture, but carries no render state.
     */
    public static RenderType m_110473_(ResourceLocation texture) { return ENTITY_TRANSLUCENT.computeIfAbsent(texture, t -> new RenderType()); }
}
