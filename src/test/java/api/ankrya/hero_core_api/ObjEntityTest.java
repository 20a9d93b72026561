/*
 * Tests ObjEntity end to end on the started game. It covers the registered type, the default model
 * and texture of an entity spawned from a living entity, its removal on the 30th tick, and how the
 * file names and the tick count are saved and read back. It also checks that the OBJ faces render
 * into the buffer of the entity's texture.
 */
package api.ankrya.hero_core_api;

import static api.ankrya.hero_core_api.Example.LEVEL;
import static api.ankrya.hero_core_api.init.SourceEntities.OBJ_ENTITY;
import static org.junit.jupiter.api.Assertions.*;

import api.ankrya.hero_core_api.entity.ObjEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ObjEntityTest {
    /**
     * The default files of an entity spawned from a living entity.
     */
    static final String MODEL = "hero_core_api:models/util/wormholes.obj", TEXTURE = "hero_core_api:models/util/wormholes.png";

    @Test
    void goesThirtyTicksAfterSpawningFromALivingEntityAndKeepsItsFilesAcrossASave() {
        Example.start();
        assertSame(OBJ_ENTITY.get(), ForgeRegistries.ENTITIES.getValue(new ResourceLocation("hero_core_api:obj_entity")));
        ObjEntity entity = new ObjEntity(new LivingEntity(null, LEVEL), LEVEL);
        assertEquals(List.of(MODEL, TEXTURE), List.of(entity.getOBJModel(), entity.getOBJTexture()));
        // After 29 ticks the entity is still there; the 30th tick removes it.
        for (int i = 0; i < 29; i++) entity.m_8119_();
        entity.setOBJModel("example_mod:models/triangle.obj");
        entity.setOBJTexture("example_mod:textures/triangle.png");
        CompoundTag tag = new CompoundTag();
        entity.m_7380_(tag);
        ObjEntity loaded = new ObjEntity(OBJ_ENTITY.get(), LEVEL);
        loaded.m_7378_(tag);
        assertEquals(List.of(entity.getOBJModel(), entity.getOBJTexture()), List.of(loaded.getOBJModel(), loaded.getOBJTexture()));
        assertFalse(entity.m_146910_());
        entity.m_8119_();
        // The copy read from the tag is also removed on its first tick, so the tick count travels
        // with the save.
        loaded.m_8119_();
        assertTrue(entity.m_146910_());
        assertTrue(loaded.m_146910_());
        // A missing tag keeps the value it has.
        loaded.m_7378_(new CompoundTag());
        assertEquals(List.of(entity.getOBJModel(), entity.getOBJTexture()), List.of(loaded.getOBJModel(), loaded.getOBJTexture()));
    }

    @Test
    @SuppressWarnings("unchecked")
    void rendersItsObjFacesWithItsTexture() {
        Example.start();
        ObjEntity entity = new ObjEntity(OBJ_ENTITY.get(), LEVEL);
        EntityRenderer<ObjEntity> renderer = (EntityRenderer<ObjEntity>) Minecraft.m_91087_().m_91290_().m_114382_(entity);
        MultiBufferSource buffers = new MultiBufferSource();
        renderer.m_7392_(entity, 0, 0, new PoseStack(), buffers, 0);
        // This is the buffer's own list, so it keeps growing with the second render below.
        List<float[]> square = buffers.m_6299_(RenderType.m_110473_(new ResourceLocation(TEXTURE))).vertices;
        assertEquals(4, square.size());
        // Vertex 2 of the square as x, y, z, u, v, with v already flipped from the file's value.
        assertArrayEquals(new float[]{0.5f, 0, 0.5f, 1, 0}, square.get(2));
        // A face of three vertices repeats its last.
        entity.setOBJModel("example_mod:models/triangle.obj");
        renderer.m_7392_(entity, 0, 0, new PoseStack(), buffers, 0);
        // Four more vertices for the triangle's one face, on top of the square's four.
        assertEquals(8, square.size());
        assertArrayEquals(square.get(6), square.get(7));
    }
}
