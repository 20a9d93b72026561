/*
 * Plays a camera animation loaded from a JSON resource over the player's view. The constructor
 * loads the animation data, takes the Camera bone's keyframe at time 0 and registers the object on
 * an event bus. Each CameraSetup event then adds the keyframe's rotation to the player's yaw and
 * pitch and moves the camera to the player's position plus the rotated offset. Time advances only
 * when tick is called, and once it passes maxTime the next event calls stop, which resets the
 * camera and unregisters the handler.
 */
package api.ankrya.hero_core_api.event;

import api.ankrya.hero_core_api.common.json.AnimationData;
import api.ankrya.hero_core_api.common.json.CameraAnimationJson;
import api.ankrya.hero_core_api.common.json.CameraAnimationUtils;

import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CameraSetupEvent {
    
    AnimationData data;
    AnimationData.Keyframe keyframe;
    /**
     * Animation time, raised by 1 on each tick call and compared against data.maxTime().
     */
    float time;
    String location;
    Player player;
    IEventBus bus;
    /**
     * Last camera seen by the handler, used by stop when it is called without one.
     */
    Camera camera;

    public CameraSetupEvent(String location,Player player, IEventBus bus) {
        this.location = location;
        this.data = CameraAnimationJson.builder( new ResourceLocation(this.location));
        // Runs while time still holds its default 0, the same value assigned below, so the first
        // frame is the keyframe at time 0.
        this.keyframe = CameraAnimationUtils.getKeyframeAtTime(this.keyframe,this.data.getBone("Camera"),this.time, CameraAnimationUtils.InterpolationMethod.LINEAR);
        this.player = player;
        this.camera = null;
        this.bus = bus;
        this.time = 0;
        // Registered last, after all fields are set; from then on every CameraSetup event reaches
        // the handler until stop unregisters it.
        bus.register(this);
    }

    public CameraSetupEvent(String location,Player player) {
        this(location, player, MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void applyLevelCameraAnimation(EntityViewRenderEvent.CameraSetup event) {
        Camera camera = event.getCamera();
        this.camera = camera;

        // The bound is inclusive: with maxTime 40 the frame at time 40 is still applied, and the
        // first event at time 41 stops the animation.
        if (data.maxTime() >= time) {
            if (keyframe.getRotation() != null) {
                // Get the local rotation from the animation data
                Vec3 rot = keyframe.getRotation().getVec3();
                // Add player's world rotation to the animation rotation
                float totalYaw = player.m_146908_() + (float) rot.f_82480_; // Yaw (horizontal rotation)
                float totalPitch = player.m_146909_() + (float) rot.f_82479_; // Pitch (vertical rotation)
                // Roll is not combined with any player value, so the keyframe roll is used as is.
                float totalRoll = (float) rot.f_82481_; // Roll (tilt effect)

                // Apply the calculated rotations to the camera
                event.setYaw(totalYaw);
                event.setPitch(totalPitch);
                event.setRoll(totalRoll);
            }
    
            if (keyframe.getPosition() != null) {
                // Get the local position offset from the animation data
                Vec3 localOffset = keyframe.getPosition().getVec3();
    
                // Rotate the local offset around the Y-axis by the player's yaw
                Vec3 worldOffset = localOffset.m_82524_(-player.m_146908_() * ((float) Math.PI / 180F));
    
                // Now, add the transformed offset to the player's world position
                camera.f_90552_ = player.m_20182_().m_82549_(worldOffset);
            }
        } else stop(camera);
    }
    

    /**
     * Must be called once per step by its owner; the event handler itself never moves time
     * forward.
     */
    public void tick() {
        this.time += 1;
        this.keyframe = CameraAnimationUtils.getKeyframeAtTime(this.keyframe,this.data.getBone("Camera"),this.time, CameraAnimationUtils.InterpolationMethod.LINEAR);
    }

    /**
     * Uses the passed camera, else the last remembered one; if neither exists, only the
     * unregistering happens.
     */
    public void stop(Camera camera) {
        if (camera != null) camera.m_90598_();
        else if (this.camera != null) this.camera.m_90598_();
        bus.unregister(this);
    }
}
