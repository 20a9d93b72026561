/*
 * Renders an ObjEntity. It reads the OBJ file the entity names, once per location, into faces
 * whose vertices already carry position and texture coordinates, then sends each face as one quad
 * to the buffer for the entity's texture. The static cache fills lazily and nothing in this class
 * removes entries, so a location's faces stay as first read. An entity that switches its model
 * name simply loads and caches the new location. The class also registers itself as the renderer
 * for the OBJ entity type on the mod bus.
 */
package api.ankrya.hero_core_api.entity.renderer.obj;

import api.ankrya.hero_core_api.entity.ObjEntity;
import api.ankrya.hero_core_api.init.SourceEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws an ObjEntity's OBJ model (v, vt and f lines) with its texture.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ObjEntityRenderer extends EntityRenderer<ObjEntity> {
    // Faces by model location, each vertex as {x, y, z, u, v}; a file is read once.
    private static final Map<ResourceLocation, List<float[][]>> MODELS = new HashMap<>();

    public ObjEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(SourceEntities.OBJ_ENTITY.get(), ObjEntityRenderer::new);
    }

    @Override
    public void m_7392_(ObjEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // The buffer is chosen by the texture from m_5478_, so entities with the same texture
        // write into one buffer.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(this.m_5478_(entity)));
        PoseStack.Pose pose = poseStack.m_85850_();
        // If loading fails, the UncheckedIOException escapes, and because computeIfAbsent then
        // stores nothing, the next render tries the file again.
        for (float[][] face : MODELS.computeIfAbsent(new ResourceLocation(entity.getOBJModel()), ObjEntityRenderer::load)) {
            // The render type draws quads, so a face of three vertices repeats its last.
            for (int i = 0; i < 4; i++) {
                // Example: a triangle sends vertices 0, 1, 2, 2, while a face of more than four
                // vertices sends only its first four.
                float[] v = face[Math.min(i, face.length - 1)];
                // Colour is opaque white, and the normal always points up, whatever the face's
                // direction.
                consumer.m_85982_(pose.m_85861_(), v[0], v[1], v[2]).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_7421_(v[3], v[4])
                        .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_85977_(pose.m_85864_(), 0.0F, 1.0F, 0.0F).m_5752_();
            }
        }
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(ObjEntity entity) {
        return new ResourceLocation(entity.getOBJTexture());
    }

    private static List<float[][]> load(ResourceLocation location) {
        List<float[]> positions = new ArrayList<>();
        List<float[]> uvs = new ArrayList<>();
        List<float[][]> faces = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Minecraft.m_91087_().m_91098_().m_142591_(location).m_6679_(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines split to a single empty string; they, like comment, vn, o or usemtl
                // lines, match no case and are skipped.
                String[] parts = line.trim().split("\\s+");
                switch (parts[0]) {
                    case "v" -> positions.add(new float[]{Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])});
                    // OBJ counts v from the bottom of the image, the game from the top.
                    case "vt" -> uvs.add(new float[]{Float.parseFloat(parts[1]), 1.0F - Float.parseFloat(parts[2])});
                    case "f" -> {
                        float[][] face = new float[parts.length - 1][];
                        for (int i = 1; i < parts.length; i++) {
                            // v, v/vt, v//vn or v/vt/vn, counted from 1
                            String[] index = parts[i].split("/");
                            // Indices point into the lists built so far, so a face must come after
                            // the v and vt lines it names; index 1 is the first vertex read.
                            float[] p = positions.get(Integer.parseInt(index[0]) - 1);
                            // Without a texture index the vertex gets u = v = 0.
                            float[] uv = index.length > 1 && !index[1].isEmpty() ? uvs.get(Integer.parseInt(index[1]) - 1) : new float[2];
                            face[i - 1] = new float[]{p[0], p[1], p[2], uv[0], uv[1]};
                        }
                        faces.add(face);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return faces;
    }
}
