// Stand-in for Forge's EntityViewRenderEvent: the game applies the turn set here.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class EntityViewRenderEvent extends Event {
    public static class CameraSetup extends EntityViewRenderEvent {
        private final Camera camera;
        private float yaw, pitch, roll;
        public CameraSetup(Camera camera, float yaw, float pitch, float roll) {
            this.camera = camera;
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }
        public Camera getCamera() { return camera; }
        public float getYaw() { return yaw; }
        public void setYaw(float yaw) { this.yaw = yaw; }
        public float getPitch() { return pitch; }
        public void setPitch(float pitch) { this.pitch = pitch; }
        public float getRoll() { return roll; }
        public void setRoll(float roll) { this.roll = roll; }
    }
}
