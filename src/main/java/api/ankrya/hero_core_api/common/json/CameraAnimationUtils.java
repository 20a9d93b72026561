/*
 * Samples a bone's keyframed camera animation at a given time and returns one keyframe holding
 * rotation and position. getKeyframeAtTime sorts the bone's keyframes, finds the last one at or
 * before the time and the first one after it, and first passes both to KeyframeFix so a missing
 * rotation or position is taken from an earlier frame. It then handles the no-frame, before-first,
 * after-last and exact-hit cases, or computes a 0..1 progress and hands both frames to
 * interpolate. interpolate chooses a linear path or a quaternion slerp path for rotation; both
 * paths interpolate position linearly. KeyframeFix changes the bone's own keyframe objects, so
 * every sample can alter the shared animation data.
 */
package api.ankrya.hero_core_api.common.json;

import api.ankrya.hero_core_api.common.json.AnimationData.Keyframe;
import api.ankrya.hero_core_api.common.json.AnimationData.Transform;
import com.mojang.math.Quaternion;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * Stateless helpers: all members are static and no field is kept, so calls from different bones do
 * not affect each other except through the keyframes they change.
 */
public class CameraAnimationUtils {

    /**
     * Fills only a missing rotation or position, and only from the latest frame strictly earlier
     * than this keyframe that has one. A frame at the same time never donates. The keyframe
     * passed in is changed in place and returned.
     */
    public static AnimationData.Keyframe KeyframeFix(AnimationData.Keyframe keyframe, AnimationData.BoneAnimation bone) {
        // Descending order lets each loop below stop at the first match, which is the latest
        // qualifying frame; a time tie between two donors is settled by the sort's stable order.
        List<AnimationData.Keyframe>  keyframes  = bone.getKeyframes()
                .stream()
                .sorted(Comparator.comparingDouble(Keyframe::getTime).reversed()) // 按时间降序
                .toList();
        float time = keyframe.getTime();
        AnimationData.Transform rotation = keyframe.getRotation();
        AnimationData.Transform position = keyframe.getPosition();
        if (rotation == null){
            for (AnimationData.Keyframe  frame: keyframes) {
                if (frame.getRotation() != null && frame.getTime() < time) {
                    // The stream holds the same Keyframe objects as the bone, so filling a gap
                    // here changes the bone's data, and later calls see the filled value as if it
                    // had been authored.
                    keyframe.setRotation(frame.getRotation());
                    break;
                }
            }
        }
        // Position is searched separately, so its donor can be a different frame from the rotation
        // donor; for frames at 0 (position only), 5 (rotation only) and 8 (neither), fixing 8
        // takes rotation from 5 and position from 0.
        if (position == null){
            for (AnimationData.Keyframe  frame: keyframes) {
                if (frame.getPosition() != null && frame.getTime() < time) {
                    keyframe.setPosition(frame.getPosition());
                    break;
                }
            }
        }

        // If no earlier frame has the needed part, that part stays null and the interpolators
        // handle the null.
        return keyframe;
    }

    // 定义插值方法的枚举
    public enum InterpolationMethod {
        /**
         * Only LINEAR and Slerp have their own branch in interpolate; any other constant takes the
         * linear path.
         */
        LINEAR,  // 线性插值
        Slerp,  // 使用四元数的球面线性插值（Slerp）
        Bezier   // 可选：贝塞尔插值
    }

    /**
     * 核心方法：根据当前时间获取Keyframe，并进行插值计算。
     */
    public static AnimationData.Keyframe getKeyframeAtTime(
            AnimationData.Keyframe lastKeyframe,
            AnimationData.BoneAnimation bone,
            float currentTime,
            InterpolationMethod method) {

        // Sorting happens on every call and copies only references, so the frames picked below are
        // the bone's own objects.
        List<AnimationData.Keyframe> keyframes = bone.getKeyframes().stream()
                .sorted(Comparator.comparingDouble(Keyframe::getTime))
                .toList();

        Keyframe prevFrame = null;
        Keyframe nextFrame = null;

        // 找到包含当前时间的两个关键帧
        for (AnimationData.Keyframe frame : keyframes) {
            // Using <= puts a frame at exactly currentTime into prevFrame; after the loop every
            // frame up to prevFrame has time <= currentTime and nextFrame is the first with a
            // larger time.
            if (frame.getTime() <= currentTime) {
                prevFrame = frame;
            } else {
                nextFrame = frame;
                break;
            }
        }
        //完善关键帧
        if (prevFrame != null)
            KeyframeFix(prevFrame, bone);

        // Both frames are fixed before the boundary checks, so the frames returned unchanged below
        // already carry any inherited rotation or position.
        if (nextFrame != null)
            KeyframeFix(nextFrame, bone);

        // 处理边界情况
        if (prevFrame == null && nextFrame == null) {
            // 无关键帧
            if (lastKeyframe != null)
                return lastKeyframe;
            else
                return Keyframe.ZeroKeyframe();
        }

        // Before the first key the first frame itself is returned, with its own time rather than
        // currentTime, and no interpolation is done.
        if (prevFrame == null) {
            // 当前时间在第一个关键帧之前
            return nextFrame;
        }

        // After the last key the last frame at or before currentTime is held; its time also stays
        // its own.
        if (nextFrame == null) {
            // 当前时间在最后一个关键帧之后
            return prevFrame;
        }

        // 如果当前时间正好在关键帧上
        if (prevFrame.getTime() == currentTime) {
            // Returning the frame here also avoids building a new keyframe when progress would be
            // 0.
            return prevFrame;
        }

        // Past the checks above prevFrame.time < currentTime < nextFrame.time, so the divisor
        // below is positive and progress lies strictly between 0 and 1; with keys at 0 and 10 and
        // currentTime 2.5, progress is 0.25.
        if (nextFrame.getTime() == currentTime) {
            return nextFrame;
        }

        // 计算插值因子
        float progress = (currentTime - prevFrame.getTime()) / (nextFrame.getTime() - prevFrame.getTime());

        // 根据插值方法执行相应的插值
        return interpolate(prevFrame, nextFrame, progress, currentTime, method);
    }

    /**
     * 根据指定的插值方法执行插值计算。
     */
    private static AnimationData.Keyframe interpolate(
            AnimationData.Keyframe start,
            AnimationData.Keyframe end,
            float progress,
            float currentTime,
            InterpolationMethod method) {

        // A null method fails both comparisons and goes to the linear branch.
        if (method == InterpolationMethod.LINEAR) {
            return interpolateLinear(start, end, progress, currentTime);
        } else if (method == InterpolationMethod.Slerp) {
            return interpolateWithSlerp(start, end, progress, currentTime);
        } else {
            // 此处默认使用线性插值
            return interpolateLinear(start, end, progress, currentTime);
        }
    }

    /**
     * 线性插值实现。
     */
    private static AnimationData.Keyframe interpolateLinear(
            AnimationData.Keyframe start,
            AnimationData.Keyframe end,
            float progress,
            float currentTime) {

        // 插值位置
        AnimationData.Transform resultRotation  = new AnimationData.Transform();
        // Both results are new objects; when neither frame has a rotation (or position), that
        // result keeps whatever a new Transform holds.
        AnimationData.Transform resultPosition = new Transform();
        // Each axis moves independently: X from 0 to 90 at progress 0.25 gives 22.5, with no
        // wrap-around handling across angles.
        if (start.getRotation() != null && end.getRotation()!= null) {
            resultRotation.setX(start.getRotation().getX() + (end.getRotation().getX() - start.getRotation().getX()) * progress);
            resultRotation.setY(start.getRotation().getY() + (end.getRotation().getY() - start.getRotation().getY()) * progress);
            resultRotation.setZ(start.getRotation().getZ() + (end.getRotation().getZ() - start.getRotation().getZ()) * progress);
        } else if (start.getRotation() == null && end.getRotation() != null) {
            // With only one side present, that side's values are copied and progress is ignored.
            resultRotation.setX(end.getRotation().getX());
            resultRotation.setY(end.getRotation().getY());
            resultRotation.setZ(end.getRotation().getZ());
        } else if (start.getRotation() != null && end.getRotation() == null) {
            resultRotation.setX(start.getRotation().getX());
            resultRotation.setY(start.getRotation().getY());
            resultRotation.setZ(start.getRotation().getZ());
        }

        // Positions follow the same three cases as rotations.
        if (start.getPosition() != null && end.getPosition()!= null) {
            resultPosition.setX(start.getPosition().getX() + (end.getPosition().getX() - start.getPosition().getX()) * progress);
            resultPosition.setY(start.getPosition().getY() + (end.getPosition().getY() - start.getPosition().getY()) * progress);
            resultPosition.setZ(start.getPosition().getZ() + (end.getPosition().getZ() - start.getPosition().getZ()) * progress);
        } else if (start.getPosition() == null && end.getPosition() != null) {
            resultPosition.setX(end.getPosition().getX());
            resultPosition.setY(end.getPosition().getY());
            resultPosition.setZ(end.getPosition().getZ());
        } else if (start.getPosition() != null && end.getPosition() == null) {
            resultPosition.setX(start.getPosition().getX());
            resultPosition.setY(start.getPosition().getY());
            resultPosition.setZ(start.getPosition().getZ());
        }

        // 创建并返回新的Keyframe
        return new Keyframe(currentTime, resultRotation, resultPosition);
    }

    /**
     * 使用四元数的球面线性插值（Slerp）进行插值计算。
     */
    private static AnimationData.Keyframe interpolateWithSlerp(AnimationData.Keyframe start, AnimationData.Keyframe end, float progress, float currentTime) {
        // 插值位置
        AnimationData.Transform resultRotation  = new AnimationData.Transform();
        // Rotation uses a quaternion blend here, while position below stays linear, the same as in
        // interpolateLinear.
        AnimationData.Transform resultPosition = new AnimationData.Transform();

        if (start.getRotation() != null && end.getRotation()!= null) {
            // The result goes back through toEulerAngles, so X and Z come out in -180..180 degrees
            // and Y in -90..90, which may be a different triple from the authored angles for the
            // same turn.
            Quaternion qA = start.getRotation().getQuaternion();
            Quaternion qB = end.getRotation().getQuaternion();
            Quaternion qResult = slerp(qA, qB, progress);
            // 将四元数转换回欧拉角
            Vec3 euler = toEulerAngles(qResult);
            resultRotation.setX((float) euler.f_82479_);
            resultRotation.setY((float) euler.f_82480_);
            resultRotation.setZ((float) euler.f_82481_);
        } else if (start.getRotation() == null && end.getRotation() != null) {
            resultRotation.setX(end.getRotation().getX());
            resultRotation.setY(end.getRotation().getY());
            resultRotation.setZ(end.getRotation().getZ());
        } else if (start.getRotation() != null) {
            resultRotation.setX(start.getRotation().getX());
            resultRotation.setY(start.getRotation().getY());
            resultRotation.setZ(start.getRotation().getZ());
        }

        // Null handling for position matches interpolateLinear case for case.
        if (start.getPosition() != null && end.getPosition()!= null) {
            resultPosition.setX(start.getPosition().getX() + (end.getPosition().getX() - start.getPosition().getX()) * progress);
            resultPosition.setY(start.getPosition().getY() + (end.getPosition().getY() - start.getPosition().getY()) * progress);
            resultPosition.setZ(start.getPosition().getZ() + (end.getPosition().getZ() - start.getPosition().getZ()) * progress);
        } else if (start.getPosition() == null && end.getPosition() != null) {
            resultPosition.setX(end.getPosition().getX());
            resultPosition.setY(end.getPosition().getY());
            resultPosition.setZ(end.getPosition().getZ());
        } else if (start.getPosition() != null) {
            resultPosition.setX(start.getPosition().getX());
            resultPosition.setY(start.getPosition().getY());
            resultPosition.setZ(start.getPosition().getZ());
        }

        // 创建并返回新的Keyframe
        return new Keyframe(currentTime, resultRotation, resultPosition);
    }

    /**
     * 四元数的球面线性插值（Slerp）实现。
     */
    private static Quaternion slerp(Quaternion q1, Quaternion q2, float t) {
        // Four-component dot product, which is the cosine of half the angle between unit
        // quaternions.
        float cosHalfTheta = q1.m_80140_() * q2.m_80140_() + q1.m_80150_() * q2.m_80150_() + q1.m_80153_() * q2.m_80153_() + q1.m_80156_() * q2.m_80156_();
        // -q2 is the same turn as q2; a negative dot product means the short arc goes to -q2.
        if (cosHalfTheta < 0) {
            q2 = new Quaternion(-q2.m_80140_(), -q2.m_80150_(), -q2.m_80153_(), -q2.m_80156_());
            cosHalfTheta = -cosHalfTheta;
        }
        // After the sign flip the cosine is non-negative; a value of 1 or more from rounding would
        // make the sine below zero and acos out of range, so q1 is returned as a new quaternion.
        if (Math.abs(cosHalfTheta) >= 1.0f) {
            // q1 和 q2 是相同的或相反的，这种情况下直接返回q1
            return new Quaternion(q1.m_80140_(), q1.m_80150_(), q1.m_80153_(), q1.m_80156_());
        }

        // With cosHalfTheta in [0, 1) the half angle lies in (0, pi/2].
        float halfTheta = (float) Math.acos(cosHalfTheta);
        float sinHalfTheta = (float) Math.sqrt(1.0f - cosHalfTheta * cosHalfTheta);

        // A sine this small means the quaternions are nearly equal, and dividing by it would
        // inflate the ratios, so an even average is used whatever t is.
        if (Math.abs(sinHalfTheta) < 0.001f) {
            // 这种情况下，直接取两个四元数的平均值
            return new Quaternion(
                    q1.m_80140_() * 0.5f + q2.m_80140_() * 0.5f,
                    q1.m_80150_() * 0.5f + q2.m_80150_() * 0.5f,
                    q1.m_80153_() * 0.5f + q2.m_80153_() * 0.5f,
                    q1.m_80156_() * 0.5f + q2.m_80156_() * 0.5f
            );
        }

        // For cosHalfTheta 0 and t 0.5, halfTheta is pi/2, sinHalfTheta is 1 and both ratios are
        // sin(pi/4), about 0.7071.
        float ratioA = (float) (Math.sin((1.0f - t) * halfTheta) / sinHalfTheta);
        float ratioB = (float) (Math.sin(t * halfTheta) / sinHalfTheta);

        return new Quaternion(
                ratioA * q1.m_80140_() + ratioB * q2.m_80140_(),
                ratioA * q1.m_80150_() + ratioB * q2.m_80150_(),
                ratioA * q1.m_80153_() + ratioB * q2.m_80153_(),
                ratioA * q1.m_80156_() + ratioB * q2.m_80156_()
        );
    }

    /**
     * 将四元数转换为欧拉角（Roll, Pitch, Yaw），单位为度。
     */
    private static Vec3 toEulerAngles(Quaternion q) {
        // The fourth accessor is read as the scalar part w in the formulas below; the other three
        // as the x, y, z vector parts.
        double xq = q.m_80140_();
        double yq = q.m_80150_();
        double zq = q.m_80153_();
        double w = q.m_80156_();

        // Roll (x-axis rotation)
        double sinr_cosp = 2.0 * (w * xq + yq * zq);
        // atan2 keeps the quadrant, so roll spans the full -pi..pi range.
        double cosr_cosp = 1.0 - 2.0 * (xq * xq + yq * yq);
        double x = Math.atan2(sinr_cosp, cosr_cosp);

        // Pitch (y-axis rotation)
        double sinp = 2.0 * (w * yq - zq * xq);
        double y;
        // Rounding can push sinp just past 1, which would make asin return NaN, so it is clamped
        // to a right angle with the same sign.
        if (Math.abs(sinp) >= 1)
            y = Math.copySign(Math.PI / 2.0, sinp); // 超出范围时取±90度
        else
            y = Math.asin(sinp);

        // Yaw (z-axis rotation)
        double siny_cosp = 2.0 * (w * zq + xq * yq);
        double cosy_cosp = 1.0 - 2.0 * (yq * yq + zq * zq);
        double z = Math.atan2(siny_cosp, cosy_cosp);

        // Angles are converted from radians to degrees here, so callers always receive degrees.
        return new Vec3(
                Math.toDegrees(x), // Roll
                Math.toDegrees(y), // Pitch
                Math.toDegrees(z)  // Yaw
        );
    }

    /**
     * 三阶贝塞尔插值实现。
     */
    private static AnimationData.Keyframe interpolateBezier(AnimationData.Keyframe start, AnimationData.Keyframe end, AnimationData.Transform cp1, AnimationData.Transform cp2, float progress, float currentTime) {
        // 贝塞尔插值需要定义控制点
        AnimationData.Transform resultRotation  = new AnimationData.Transform();
        // cp1 and cp2 act as the two middle control points for position only; rotation below
        // ignores them.
        AnimationData.Transform resultPosition = new AnimationData.Transform();

        if (start.getPosition() != null && end.getPosition() != null) {
            // At t 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125; start 0, cp1 10, cp2
            // 10, end 0 gives 7.5.
            float t = progress;
            float u = 1 - t;
            float x = (float) (Math.pow(u, 3) * start.getPosition().getX() +
                    3 * Math.pow(u, 2) * t * cp1.getX() +
                    3 * u * Math.pow(t, 2) * cp2.getX() +
                    Math.pow(t, 3) * end.getPosition().getX());
            float y = (float) (Math.pow(u, 3) * start.getPosition().getY() +
                    3 * Math.pow(u, 2) * t * cp1.getY() +
                    3 * u * Math.pow(t, 2) * cp2.getY() +
                    Math.pow(t, 3) * end.getPosition().getY());
            float z = (float) (Math.pow(u, 3) * start.getPosition().getZ() +
                    3 * Math.pow(u, 2) * t * cp1.getZ() +
                    3 * u * Math.pow(t, 2) * cp2.getZ() +
                    Math.pow(t, 3) * end.getPosition().getZ());
            resultPosition.setX(x);
            resultPosition.setY(y);
            resultPosition.setZ(z);
        } else if (start.getPosition() != null && end.getPosition() != null) {
            // 默认使用线性插值
            float deltaX = end.getPosition().getX() - start.getPosition().getX();
            float deltaY = end.getPosition().getY() - start.getPosition().getY();
            float deltaZ = end.getPosition().getZ() - start.getPosition().getZ();
            resultPosition.setX(start.getPosition().getX() + deltaX * progress);
            resultPosition.setY(start.getPosition().getY() + deltaY * progress);
            resultPosition.setZ(start.getPosition().getZ() + deltaZ * progress);
        }

        // 同样处理旋转插值
        if (start.getRotation() != null && end.getRotation() != null) {
            // Rotation uses the same slerp and null cases as interpolateWithSlerp.
            Quaternion qA = start.getRotation().getQuaternion();
            Quaternion qB = end.getRotation().getQuaternion();
            Quaternion qResult = slerp(qA, qB, progress);
            // 将四元数转换回欧拉角
            Vec3 euler = toEulerAngles(qResult);
            resultRotation.setX((float) euler.f_82479_);
            resultRotation.setY((float) euler.f_82480_);
            resultRotation.setZ((float) euler.f_82481_);
        } else if (start.getRotation() == null && end.getRotation() != null) {
            resultRotation.setX(end.getRotation().getX());
            resultRotation.setY(end.getRotation().getY());
            resultRotation.setZ(end.getRotation().getZ());
        } else if (start.getRotation() != null) {
            resultRotation.setX(start.getRotation().getX());
            resultRotation.setY(start.getRotation().getY());
            resultRotation.setZ(start.getRotation().getZ());
        }

        // The returned frame is new and stamped with currentTime, unlike the boundary returns in
        // getKeyframeAtTime.
        return new Keyframe(currentTime, resultRotation, resultPosition);
    }
}
