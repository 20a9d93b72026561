/*
 * Holds one parsed camera animation as plain data: each bone name maps to that bone's keyframes,
 * and the animation has a length in ticks. CameraAnimationJson fills it, and camera code reads
 * bones by name, picks keyframes by time and turns each Transform into a vector or a quaternion.
 * Transforms are mutable and can be shared between keyframes, because KeyframeFix gives an empty
 * channel the earlier frame's own object, so a setter on one can change several frames.
 */
package api.ankrya.hero_core_api.common.json;

import com.mojang.math.Quaternion;

import java.util.List;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

/**
 * One animation read by CameraAnimationJson: its bones by name and its length, with times in
 * ticks, positions in blocks and rotations in degrees.
 */
public class AnimationData {
    private final Map<String, BoneAnimation> bones;
    /**
     * Either the file's animation_length converted to ticks or, when the file has none, the latest
     * keyframe time of any bone.
     */
    private final float maxTime;

    public AnimationData(Map<String, BoneAnimation> bones, float maxTime) {
        this.bones = bones;
        this.maxTime = maxTime;
    }

    /**
     * Returns null when no bone has that name, so callers must check before reading keyframes.
     */
    public BoneAnimation getBone(String name) {
        return bones.get(name);
    }

    public float maxTime() {
        return maxTime;
    }

    public static class BoneAnimation {
        private final List<Keyframe> keyframes;

        public BoneAnimation(List<Keyframe> keyframes) {
            this.keyframes = keyframes;
        }

        public List<Keyframe> getKeyframes() {
            return keyframes;
        }
    }

    /**
     * A rotation or position left null is filled from an earlier frame by KeyframeFix.
     */
    public static class Keyframe {
        private final float time;
        private Transform rotation;
        private Transform position;

        public Keyframe(float time, Transform rotation, Transform position) {
            this.time = time;
            this.rotation = rotation;
            this.position = position;
        }

        /**
         * Time 0 with both transforms at (0, 0, 0): the frame used when a bone has no keyframes
         * and no earlier frame is given.
         */
        public static Keyframe ZeroKeyframe() {
            return new Keyframe(0, new Transform(), new Transform());
        }

        public float getTime() {
            return time;
        }

        public Transform getRotation() {
            return rotation;
        }

        public void setRotation(Transform rotation) {
            this.rotation = rotation;
        }

        public Transform getPosition() {
            return position;
        }

        public void setPosition(Transform position) {
            this.position = position;
        }
    }

    public static class Transform {
        private float x, y, z;

        public Transform() {
        }

        public Transform(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getZ() {
            return z;
        }

        public void setZ(float z) {
            this.z = z;
        }

        public Vec3 getVec3() {
            return new Vec3(x, y, z);
        }

        /**
         * X roll, Y pitch and Z yaw in degrees, turned yaw first: the inverse of
         * CameraAnimationUtils.toEulerAngles.
         */
        public Quaternion getQuaternion() {
            // Example: x = 90 with y = z = 0 gives cr = sr = 0.7071, cp = cy = 1 and sp = sy = 0,
            // so the result is (0.7071, 0, 0, 0.7071), a 90 degree turn about the x axis with the
            // real part last.
            double cr = Math.cos(Math.toRadians(x) / 2), sr = Math.sin(Math.toRadians(x) / 2);
            double cp = Math.cos(Math.toRadians(y) / 2), sp = Math.sin(Math.toRadians(y) / 2);
            double cy = Math.cos(Math.toRadians(z) / 2), sy = Math.sin(Math.toRadians(z) / 2);
            return new Quaternion(
                    (float) (sr * cp * cy - cr * sp * sy),
                    (float) (cr * sp * cy + sr * cp * sy),
                    (float) (cr * cp * sy - sr * sp * cy),
                    (float) (cr * cp * cy + sr * sp * sy));
        }
    }
}
