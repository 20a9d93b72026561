// Stand-in for GeckoLib's AnimatedGeoModel: reads the bone names of a geo model file.
package software.bernie.geckolib3.model;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.*;

public abstract class AnimatedGeoModel<T extends IAnimatable> {
    private final Map<ResourceLocation, GeoModel> models = new HashMap<>();
    public abstract ResourceLocation getModelLocation(T animatable);
    public abstract ResourceLocation getTextureLocation(T animatable);
    public GeoModel getModel(ResourceLocation location) {
        return models.computeIfAbsent(location, key -> {
            GeoModel model = new GeoModel();
            try (Reader reader = new InputStreamReader(Minecraft.m_91087_().m_91098_().m_142591_(key).m_6679_(), StandardCharsets.UTF_8)) {
                JsonElement geometry = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0);
                // Keeps only bone names, all as top-level bones; GeckoLib builds the full bone
                // tree with cubes and parents.
                for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones")) { model.topLevelBones.add(new GeoBone(bone.getAsJsonObject().get("name").getAsString())); }
            } catch (IOException e) { throw new UncheckedIOException(e); }
            return model;
        });
    }
}
