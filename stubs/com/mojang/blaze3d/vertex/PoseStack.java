// Stand-in for the game's PoseStack: keeps its depth and the moves, scales and turns since the last push.
package com.mojang.blaze3d.vertex;

import com.mojang.math.*;
import java.util.*;
import net.minecraft.world.phys.Vec3;

public class PoseStack {
    public int depth;
    public final List<Object> moves = new ArrayList<>();
    private final Pose pose = new Pose();
    /**
     * Pushing only counts depth and forgets recorded moves, and no move here changes the matrices;
     * the game copies the top pose and transforms it.
     */
    public void m_85836_() {
        depth++;
        moves.clear();
    }
    public void m_85849_() { depth--; }
    public void m_85837_(double x, double y, double z) { moves.add(new Vec3(x, y, z)); }
    public void m_85841_(float x, float y, float z) {
        moves.add(new float[]{x, y, z});
    }
    public void m_85845_(Quaternion turn) { moves.add(turn); }
    public Pose m_85850_() { return pose; }
    public static final class Pose {
        private final Matrix4f pose = new Matrix4f();
        private final Matrix3f normal = new Matrix3f();
        public Matrix4f m_85861_() { return pose; }
        public Matrix3f m_85864_() { return normal; }
    }
}
