// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player(Level level) { super(null, level); }
    public boolean m_150108_() { return false; }
    /**
     * Always right here, whereas the game reads the player's chosen main arm.
     */
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
}
