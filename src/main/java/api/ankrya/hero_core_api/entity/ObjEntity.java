/*
 * Entity built on DemoEntity that carries the resource paths of an OBJ model and its texture as
 * two synced string entries. Both start at the wormholes model and texture, are written to and
 * read back from NBT under obj_model and obj_texture, and are exposed through plain getters and
 * setters.
 */
package api.ankrya.hero_core_api.entity;

import api.ankrya.hero_core_api.entity.demo.DemoEntity;
import api.ankrya.hero_core_api.entity.renderer.obj.motion.ObjMotionManager;
import api.ankrya.hero_core_api.init.SourceEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class ObjEntity extends DemoEntity {
    /**
     * Both keys are registered against ObjEntity, so each ObjEntity instance holds its own model
     * path and texture path in its entity data.
     */
    public static final EntityDataAccessor<String> OBJ_MODEL = SynchedEntityData.m_135353_(ObjEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> OBJ_TEXTURE = SynchedEntityData.m_135353_(ObjEntity.class, EntityDataSerializers.f_135030_);
    ObjMotionManager motionManager = ObjMotionManager.getInstance();

    public ObjEntity(EntityType<? extends DemoEntity> type, Level world) {
        super(type, world);
    }

    /**
     * Uses the registered OBJ_ENTITY type and immediately marks the entity as dying, with 30
     * passed to setDeadTime.
     */
    public ObjEntity(LivingEntity entity, Level world) {
        this(SourceEntities.OBJ_ENTITY.get(), world);
        this.setDying(true);
        this.setDeadTime(30);
    }

    public ObjEntity(PlayMessages.SpawnEntity spawnEntity, Level level) {
        this(SourceEntities.OBJ_ENTITY.get(), level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Default paths that every new entity carries until a setter or loaded NBT replaces them.
        this.f_19804_.m_135372_(OBJ_MODEL, "hero_core_api:models/util/wormholes.obj");
        this.f_19804_.m_135372_(OBJ_TEXTURE, "hero_core_api:models/util/wormholes.png");
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128359_("obj_model", this.f_19804_.m_135370_(OBJ_MODEL));
        compound.m_128359_("obj_texture", this.f_19804_.m_135370_(OBJ_TEXTURE));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Each key is applied only if present, so a tag saved without it keeps the default set
        // when the data was defined.
        if (compound.m_128441_("obj_model")) {
            this.f_19804_.m_135381_(OBJ_MODEL, compound.m_128461_("obj_model"));
        }
        if (compound.m_128441_("obj_texture")) {
            this.f_19804_.m_135381_(OBJ_TEXTURE, compound.m_128461_("obj_texture"));
        }
    }

    public String getOBJModel() {
        return this.f_19804_.m_135370_(OBJ_MODEL);
    }

    /**
     * The setters write into the synced data, so a change made on the server reaches clients
     * tracking the entity.
     */
    public void setOBJModel(String location) {
        this.f_19804_.m_135381_(OBJ_MODEL, location);
    }

    public String getOBJTexture() {
        return this.f_19804_.m_135370_(OBJ_TEXTURE);
    }

    public void setOBJTexture(String location) {
        this.f_19804_.m_135381_(OBJ_TEXTURE, location);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
    }
}
