// Stand-in for the game's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public String m_128461_(String key) { return values.get(key) instanceof String value ? value : ""; }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    /**
     * Reads only ints put here, whereas the game reads any numeric tag, so a boolean set true
     * gives 1 there but 0 here.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }
}
