// Stand-in for the game's Camera.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 f_90552_ = new Vec3(0, 0, 0);
    public void m_90598_() { f_90552_ = new Vec3(0, 0, 0); }
}
