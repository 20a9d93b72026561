/*
 * Tests the camera animation pipeline step by step. It plays a file through CameraSetupEvent
 * against a posted camera setup, reads the file forms with CameraAnimationJson, checks how
 * getKeyframeAtTime picks or blends keyframes under each interpolation method, and checks how
 * KeyframeFix fills empty channels. The playing and reading tests need Example.start so the game
 * and its resources exist, while the keyframe tests build BoneAnimations by hand. All times are in
 * ticks.
 */
package api.ankrya.hero_core_api;

import static api.ankrya.hero_core_api.common.json.CameraAnimationUtils.InterpolationMethod.*;
import static org.junit.jupiter.api.Assertions.*;

import api.ankrya.hero_core_api.common.json.*;
import api.ankrya.hero_core_api.common.json.AnimationData.*;
import api.ankrya.hero_core_api.event.CameraSetupEvent;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityViewRenderEvent.CameraSetup;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class CameraAnimationTest {
    static Transform t(float x, float y, float z) { return new Transform(x, y, z); }

    static Keyframe at(BoneAnimation bone, float time, CameraAnimationUtils.InterpolationMethod method) {
        // A null first argument means no previous keyframe, so an empty bone falls back to the
        // zero keyframe.
        return CameraAnimationUtils.getKeyframeAtTime(null, bone, time, method);
    }

    static CameraSetup setup(Camera camera) {
        // Posted with yaw, pitch and roll at 0, so any turn read back comes from the animation and
        // the player.
        CameraSetup setup = new CameraSetup(camera, 0, 0, 0);
        MinecraftForge.EVENT_BUS.post(setup);
        return setup;
    }

    @Test
    void playsTheFileOnTheCameraUntilItsEnd() {
        LocalPlayer player = Example.start();
        player.m_146922_(90);
        player.m_146926_(20);
        player.m_6034_(10, 64, 5);
        Camera camera = new Camera();
        CameraSetupEvent animation = new CameraSetupEvent("example_mod:camera/turn.json", player);
        for (int i = 0; i < 10; i++) animation.tick();
        // At tick 10 the turn is (10, 90, 5) and the offset (0, 0, 1) block, held from tick 5.
        CameraSetup setup = setup(camera);
        // Yaw 180 is the player's 90 plus the file's 90, pitch 30 is the player's 20 plus 10, and
        // roll is the file's 5.
        assertArrayEquals(new float[]{180, 30, 5}, new float[]{setup.getYaw(), setup.getPitch(), setup.getRoll()}, 1e-4f);
        // The one block forward shows on x rather than z because of the player's yaw of 90, so x
        // is 10 less 1.
        assertArrayEquals(new double[]{9, 64, 5}, new double[]{camera.f_90552_.f_82479_, camera.f_90552_.f_82480_, camera.f_90552_.f_82481_}, 1e-6);
        // Eleven more ticks make 21, past the 20-tick length, so the animation has stopped and the
        // camera and the event read 0.
        for (int i = 10; i < 21; i++) animation.tick();
        setup(camera);
        assertEquals(0, camera.f_90552_.f_82479_);
        assertEquals(0, setup(camera).getYaw());
    }

    @Test
    void readsTheFileFormsInTicksAndBlocks() {
        Example.start();
        AnimationData turn = CameraAnimationJson.builder(new ResourceLocation("example_mod:camera/turn.json"));
        List<Keyframe> frames = turn.getBone("Camera").getKeyframes();
        assertEquals(20, turn.maxTime());
        assertEquals(3, frames.size());
        // Frame 1, at tick 5, has only a position, so its rotation stays null until KeyframeFix
        // fills it.
        assertNull(frames.get(1).getRotation());
        assertEquals(5, frames.get(1).getTime());
        assertEquals(1, frames.get(1).getPosition().getZ());
        assertEquals(90, frames.get(2).getRotation().getY());
        AnimationData forms = CameraAnimationJson.builder(new ResourceLocation("example_mod:camera/forms.json"));
        frames = forms.getBone("Camera").getKeyframes();
        assertEquals(30, forms.maxTime());
        assertEquals(0, frames.get(0).getTime());
        assertEquals(20, frames.get(0).getRotation().getY());
        // -0.5 blocks is -8 pixels in the file.
        assertEquals(-0.5f, frames.get(1).getPosition().getZ());
    }

    @Test
    void picksOrBlendsTheFramesAroundTheTime() {
        Keyframe first = new Keyframe(10, t(10, 0, 0), t(0, 0, 0));
        Keyframe last = new Keyframe(20, t(30, 0, 0), t(0, 0, 2));
        BoneAnimation bone = new BoneAnimation(List.of(last, first));
        // The frames are given out of time order, and times before the first or after the last
        // return those frame objects themselves.
        assertSame(first, at(bone, 5, LINEAR));
        assertSame(last, at(bone, 25, LINEAR));
        assertSame(first, at(bone, 10, LINEAR));
        // 12.5 is a quarter of the way from 10 to 20, so rotation is 10 + 0.25 * 20 = 15 and
        // position is 0 + 0.25 * 2 = 0.5.
        Keyframe linear = at(bone, 12.5f, LINEAR);
        assertEquals(15, linear.getRotation().getX(), 1e-4);
        assertEquals(0.5, linear.getPosition().getZ(), 1e-4);
        // Bezier and Slerp also give 15 for this single-axis turn, with Slerp checked within a
        // looser 1e-3.
        assertEquals(15, at(bone, 12.5f, Bezier).getRotation().getX(), 1e-4);
        assertEquals(15, at(bone, 12.5f, Slerp).getRotation().getX(), 1e-3);
        // The same turn at both ends comes back as it went in.
        Transform turn = at(new BoneAnimation(List.of(new Keyframe(0, t(10, 20, 30), null), new Keyframe(10, t(10, 20, 30), null))), 5, Slerp).getRotation();
        assertArrayEquals(new float[]{10, 20, 30}, new float[]{turn.getX(), turn.getY(), turn.getZ()}, 1e-3f);
        // 0 to 270 degrees takes the short way, through -45.
        assertEquals(-45, at(new BoneAnimation(List.of(new Keyframe(0, t(0, 0, 0), null), new Keyframe(10, t(270, 0, 0), null))), 5, Slerp).getRotation().getX(), 1e-3);
    }

    @Test
    void withNoFramesKeepsTheLastKeyframeElseZero() {
        BoneAnimation empty = new BoneAnimation(List.of());
        Keyframe last = new Keyframe(3, t(1, 2, 3), null);
        // An empty bone returns the given previous keyframe unchanged.
        assertSame(last, CameraAnimationUtils.getKeyframeAtTime(last, empty, 5, LINEAR));
        Keyframe zero = at(empty, 5, LINEAR);
        assertEquals(0, zero.getTime());
        assertEquals(0, zero.getRotation().getY());
        assertEquals(0, zero.getPosition().getZ());
    }

    @Test
    void keyframeFixFillsFromTheLatestStrictlyEarlierFrame() {
        Keyframe first = new Keyframe(0, t(1, 0, 0), t(0, 0, 1));
        Keyframe second = new Keyframe(5, null, t(0, 0, 2));
        Keyframe sameTime = new Keyframe(10, t(3, 0, 0), t(0, 0, 3));
        Keyframe frame = new Keyframe(10, null, null);
        CameraAnimationUtils.KeyframeFix(frame, new BoneAnimation(List.of(first, second, sameTime, frame)));
        assertSame(first.getRotation(), frame.getRotation());
        assertSame(second.getPosition(), frame.getPosition());
    }
}
