// Stand-in for the game's AbstractClientPlayer.
package net.minecraft.client.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(Level level) { super(level); }
    /**
     * Always gives the fixed Steve texture, whereas the game gives the player's own skin.
     */
    public ResourceLocation m_108560_() { return new ResourceLocation("minecraft:textures/entity/steve.png"); }
}
