package api.ankrya.hero_core_api.common.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client config: comma-separated mod ids (MODID) and item ids (ITEMID) whose chest armour keeps
 * the vanilla first-person arm.
 */
public class DisableRenderHandModConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.ConfigValue<String> MODID = BUILDER.define("modid", "");
    public static final ForgeConfigSpec.ConfigValue<String> ITEMID = BUILDER.define("itemid", "");
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
