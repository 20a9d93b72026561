/*
 * Forge builds this class once at mod load. The constructor gives the entity deferred register to
 * the mod event bus, so the entity types are added when Forge fires its registry events. It then
 * registers the config spec as a client config.
 */
package api.ankrya.hero_core_api;

import api.ankrya.hero_core_api.common.config.DisableRenderHandModConfig;
import api.ankrya.hero_core_api.init.SourceEntities;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start, which Forge calls: registers the entity types and the client config.
 */
@Mod(HeroCoreApi.MODID)
public class HeroCoreApi {
    public static final String MODID = "hero_core_api";

    public HeroCoreApi() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        SourceEntities.ENTITIES.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, DisableRenderHandModConfig.SPEC);
    }
}
