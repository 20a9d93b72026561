/*
 * Drives the mod the way the game and Forge would, both for the tests and as a runnable
 * walkthrough. start() builds the game, the player and the mod once per JVM and posts the renderer
 * registration, so every test shares one level, one player and every registration made so far.
 * main then plays a camera animation, renders the first-person arm of a player in animated armour
 * and again when the player is invisible, and ticks, saves, reloads and renders an ObjEntity,
 * printing what each step produced. Suit and SuitRenderer are the animated chest armour that
 * armour() registers under a given id.
 */
package api.ankrya.hero_core_api;

import api.ankrya.hero_core_api.entity.ObjEntity;
import api.ankrya.hero_core_api.entity.renderer.obj.ObjEntityRenderer;
import api.ankrya.hero_core_api.event.*;
import api.ankrya.hero_core_api.init.SourceEntities;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.*;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

/**
 * Does Forge's and the game's part on the stand-ins in stubs/. The armour and the files under
 * assets/example_mod are what another mod hands this one.
 */
public class Example {
    public static final Level LEVEL = new Level();
    /**
     * Guards start(), so later calls only return the player made the first time.
     */
    private static boolean started;

    // Creates the game and starts the mod as Forge does, once.
    public static LocalPlayer start() {
        if (!started) {
            started = true;
            // The player set here is the one every later start() returns.
            new Minecraft().f_91074_ = new LocalPlayer(LEVEL);
            // Registers the entity types and the config on the mod bus, which the renderer
            // registration below depends on.
            new HeroCoreApi();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            // Forge's scan puts each subscriber class on the bus that its annotation names.
            for (Class<?> subscriber : List.of(RenderRiderHandEvent.class, ObjEntityRenderer.class)) {
                boolean mod = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (mod ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
            // Posted only after the subscribers are on the bus, so ObjEntityRenderer registers
            // itself; without this post, the renderer lookups in main and the tests would find no
            // ObjEntity renderer.
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        return Minecraft.m_91087_().f_91074_;
    }

    /**
     * Each call makes a new Suit with its own renderer and registers it under the given id, so the
     * tests control which mod part and path the disable lists and the config see.
     */
    public static ItemStack armour(String id) {
        Suit suit = new Suit();
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), suit);
        return new ItemStack(suit);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) {
        LocalPlayer player = start();
        MultiBufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();

        // A camera animation: a CameraSetup and a tick() each game tick, until it stops itself.
        player.m_146922_(90);
        Camera camera = new Camera();
        CameraSetupEvent animation = new CameraSetupEvent("example_mod:camera/turn.json", player);
        // 22 setups in all, each reading the animation after that many tick() calls, so the last
        // ones fall after its 20 ticks.
        for (int tick = 0; tick <= 21; tick++) {
            EntityViewRenderEvent.CameraSetup setup = new EntityViewRenderEvent.CameraSetup(camera, 90, 0, 0);
            MinecraftForge.EVENT_BUS.post(setup);
            System.out.printf("camera, tick %d: yaw %.0f, pitch %.0f, roll %.0f, x %.2f%n", tick, setup.getYaw(), setup.getPitch(), setup.getRoll(), camera.f_90552_.f_82479_);
            animation.tick();
        }

        // The first-person arm of a player wearing animated chest armour, then of the player when invisible.
        ItemStack chest = armour("example_mod:suit");
        // Puts the armour in the chest slot of the shared player, which is where the arm event
        // reads it.
        player.m_8061_(EquipmentSlot.CHEST, chest);
        RenderArmEvent arm = new RenderArmEvent(new PoseStack(), buffers, 0, player, HumanoidArm.RIGHT);
        MinecraftForge.EVENT_BUS.post(arm);
        System.out.println("arm: cancelled " + arm.isCanceled() + ", armour bones drawn " + ((Suit) chest.m_41720_()).renderer.drawnBones);
        player.m_6842_(true);
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), buffers, 0, 0, 0, 0, ItemStack.f_41583_));
        System.out.println("hand: drawn " + ((PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player)).handsDrawn);

        // An ObjEntity spawned from a living entity, ticked until removed, saved, read back and rendered.
        ObjEntity entity = new ObjEntity(new LivingEntity(null, LEVEL), LEVEL);
        int ticks = 0;
        // Ticks until the entity removes itself; ObjEntityTest shows this takes 30 ticks for one
        // spawned from a living entity.
        for (; !entity.m_146910_(); ticks++) entity.m_8119_();
        CompoundTag tag = new CompoundTag();
        entity.m_7380_(tag);
        // A blank entity of the registered type, filled only from the saved tag.
        ObjEntity loaded = new ObjEntity(SourceEntities.OBJ_ENTITY.get(), LEVEL);
        loaded.m_7378_(tag);
        ((EntityRenderer) Minecraft.m_91087_().m_91290_().m_114382_(loaded)).m_7392_(loaded, 0, 0, new PoseStack(), buffers, 0);
        // Counts the vertices in the buffer for the loaded texture; each face adds four.
        int vertices = buffers.m_6299_(RenderType.m_110473_(new ResourceLocation(loaded.getOBJTexture()))).vertices.size();
        System.out.println("obj entity: removed after " + ticks + " ticks; " + loaded.getOBJModel() + " drawn, " + vertices + " vertices");
    }

    public static class Suit extends ArmorItem implements IAnimatable {
        public final SuitRenderer renderer = new SuitRenderer();

        @Override
        public void initializeClient(Consumer<IItemRenderProperties> consumer) {
            consumer.accept(new IItemRenderProperties() {
                @Override
                public HumanoidModel<?> getArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> model) {
                    // Hands back the same renderer each time, so callers can read its drawnBones
                    // after a render.
                    return renderer;
                }
            });
        }
    }

    public static class SuitRenderer extends GeoArmorRenderer<Suit> {
        public SuitRenderer() {
            super(new AnimatedGeoModel<>() {
                @Override
                public ResourceLocation getModelLocation(Suit suit) {
                    return new ResourceLocation("example_mod:geo/suit.geo.json");
                }

                @Override
                public ResourceLocation getTextureLocation(Suit suit) {
                    return new ResourceLocation("example_mod:textures/item/suit.png");
                }
            });
        }
    }
}
