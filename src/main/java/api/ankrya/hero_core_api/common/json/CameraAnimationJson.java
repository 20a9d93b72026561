/*
 * Turns one animation file from the game's resources into AnimationData. It opens the resource,
 * takes the first entry under "animations", and for each bone merges the rotation and position
 * channels into keyframes ordered by time. On the way in, times go from seconds to ticks and
 * positions from pixels to blocks. A keyframe found in only one channel keeps the other transform
 * null for KeyframeFix to fill.
 */
package api.ankrya.hero_core_api.common.json;

import api.ankrya.hero_core_api.common.json.AnimationData.Keyframe;
import api.ankrya.hero_core_api.common.json.AnimationData.Transform;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads the first animation of a Blockbench animation file through the game's resources.
 */
public class CameraAnimationJson {

    public static AnimationData builder(ResourceLocation location) {
        JsonObject animation;
        try (Reader reader = new InputStreamReader(Minecraft.m_91087_().m_91098_().m_142591_(location).m_6679_(), StandardCharsets.UTF_8)) {
            JsonObject animations = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations");
            // Only the first animation is read; with an empty "animations" object, next() throws
            // NoSuchElementException.
            animation = animations.entrySet().iterator().next().getValue().getAsJsonObject();
        } catch (IOException e) {
            // A read failure inside the try reaches callers as an UncheckedIOException.
            throw new UncheckedIOException(e);
        }

        Map<String, AnimationData.BoneAnimation> bones = new HashMap<>();
        float lastTime = 0;
        for (Map.Entry<String, JsonElement> bone : animation.getAsJsonObject("bones").entrySet()) {
            // A rotation and a position at the same time share one keyframe.
            TreeMap<Float, Keyframe> frames = new TreeMap<>();
            JsonObject channels = bone.getValue().getAsJsonObject();
            readChannel(channels.get("rotation"), frames, true);
            readChannel(channels.get("position"), frames, false);
            // A bone with neither channel has no frames and leaves lastTime alone, but it is still
            // stored with an empty keyframe list.
            if (!frames.isEmpty()) lastTime = Math.max(lastTime, frames.lastKey());
            bones.put(bone.getKey(), new AnimationData.BoneAnimation(new ArrayList<>(frames.values())));
        }
        // Seconds in the file, ticks here, since CameraSetupEvent counts tick() calls.
        float maxTime = animation.has("animation_length") ? animation.get("animation_length").getAsFloat() * 20 : lastTime;
        return new AnimationData(bones, maxTime);
    }

    private static void readChannel(JsonElement channel, TreeMap<Float, Keyframe> frames, boolean rotation) {
        if (channel == null) return;
        // A channel written as a bare [x, y, z] is one keyframe at time 0.
        Set<Map.Entry<String, JsonElement>> values = channel.isJsonArray() ? Map.of("0", channel).entrySet() : channel.getAsJsonObject().entrySet();
        for (Map.Entry<String, JsonElement> value : values) {
            JsonElement element = value.getValue();
            // A keyframe may be the bare array or an object whose "vector" holds it; only the
            // three numbers are read.
            JsonArray xyz = (element.isJsonObject() ? element.getAsJsonObject().get("vector") : element).getAsJsonArray();
            // Rotations stay degrees; positions go from pixels to blocks.
            float scale = rotation ? 1 : 1 / 16F;
            Transform transform = new Transform(xyz.get(0).getAsFloat() * scale, xyz.get(1).getAsFloat() * scale, xyz.get(2).getAsFloat() * scale);
            // The key "0.25" seconds becomes tick 5. A second channel at the same tick reuses the
            // frame the first one made, and two keys that parse to the same tick, such as "0.25"
            // and "0.250", share a frame where the later value wins.
            Keyframe frame = frames.computeIfAbsent(Float.parseFloat(value.getKey()) * 20, time -> new Keyframe(time, null, null));
            if (rotation) frame.setRotation(transform);
            else frame.setPosition(transform);
        }
    }
}
