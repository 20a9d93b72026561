// Stand-in for the game's RenderSystem.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ResourceLocation shaderTexture;
    /**
     * Ignores the slot and keeps one texture, unlike the game, which keeps one per slot.
     */
    public static void m_157456_(int slot, ResourceLocation texture) { shaderTexture = texture; }
}
