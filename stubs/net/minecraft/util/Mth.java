// Stand-in for the game's Mth.
package net.minecraft.util;

public class Mth {
    public static float m_14116_(float value) { return (float) Math.sqrt(value); }
    public static float m_14031_(float value) { return (float) Math.sin(value); }
}
