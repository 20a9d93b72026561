/*
 * Declares this mod's entity types in a deferred register that HeroCoreApi attaches to the mod
 * bus; OBJ_ENTITY.get() works only after Forge has run that registration. The one entry is the OBJ
 * entity type, registered as "obj_entity" in the misc category.
 */
package api.ankrya.hero_core_api.init;

import api.ankrya.hero_core_api.HeroCoreApi;
import api.ankrya.hero_core_api.entity.ObjEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SourceEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, HeroCoreApi.MODID);

    // The client builds it from the spawn message through ObjEntity's PlayMessages.SpawnEntity constructor.
    public static final RegistryObject<EntityType<ObjEntity>> OBJ_ENTITY = ENTITIES.register("obj_entity",
            () -> EntityType.Builder.<ObjEntity>m_20704_(ObjEntity::new, MobCategory.MISC)
                    .setCustomClientFactory(ObjEntity::new)
                    .m_20712_("obj_entity"));
}
