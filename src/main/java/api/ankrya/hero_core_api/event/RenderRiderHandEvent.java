/*
 * Draws a GeckoLib armor model's arm in first person in place of the vanilla arm when the worn
 * chest item allows it. renderArmEvent checks isAbleItem and IAnimatable, renders only the event's
 * arm bone from the GeoArmorRenderer's model and cancels the event. renderPlayerEvent, for an
 * empty main hand under its player checks, hands off to renderPlayerArm, which positions the pose
 * by swing and equip progress before drawing an arm through PlayerRenderer. Both read the static
 * ModID and ModItem blocklists, which are filled by addDisableMod, addDisableItem and, on each
 * renderArmEvent, from the config and one built-in namespace, so renderPlayerEvent sees config
 * entries only after renderArmEvent has run.
 */
package api.ankrya.hero_core_api.event;

import api.ankrya.hero_core_api.common.config.DisableRenderHandModConfig;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.util.Color;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;
import software.bernie.geckolib3.util.EModelRenderCycle;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class RenderRiderHandEvent {

    /**
     * Mod namespaces whose chest items are left to normal rendering; entries are only ever added,
     * never removed.
     */
    private static List<String> ModID = new ArrayList<>();
    /**
     * Full item ids in namespace:path form, such as minecraft:diamond_chestplate, excluded the
     * same way.
     */
    private static List<String> ModItem = new ArrayList<>();

    @SubscribeEvent
    public static void renderArmEvent(RenderArmEvent event) {
        if (event.getPlayer() == null) {
            return;
        }

        Minecraft m = Minecraft.m_91087_();
        AbstractClientPlayer player = event.getPlayer();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource bufferSource = event.getMultiBufferSource();
        int packedLight = event.getPackedLight();
        // 檢查胸甲物品是否能貼圖
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);

        //手動追加不貼圖的ModID
        String KamenRiderSCID = "kamen_rider_series_craft";
        // The handler runs on every arm render, so the contains check stops the built-in namespace
        // from being appended each time.
        if (!ModID.contains(KamenRiderSCID)) {
            ModID.add(KamenRiderSCID);
        }
        // The config is re-read on each call, so entries added to it take effect while running,
        // while entries removed from it stay in the lists.
        addDisableFromConfig();

        // Pushed before the branch and popped at the end of the method in every case, so the lift
        // and flip below never reach later rendering.
        poseStack.m_85836_();
        if (isAbleItem(chest)) {
            if (chest.m_41720_() instanceof IAnimatable) {
                IAnimatable animatable = (IAnimatable) chest.m_41720_();
                //If the item can be render
                final EntityRenderDispatcher entityrenderdispatcher = Minecraft.m_91087_().m_91290_();
                EntityRenderer entityrenderer = entityrenderdispatcher.m_114382_(player);
                // The cast needs the player's renderer to be a PlayerRenderer; its model is handed
                // to Forge as the base model for the chest slot.
                PlayerModel<AbstractClientPlayer> playermodel = ((PlayerRenderer) entityrenderer).m_7200_();
                // Throws ClassCastException unless the chest item's armor model is a
                // GeoArmorRenderer, which then supplies both the GeoModel and the bone names.
                GeoArmorRenderer geoArmorRender = (GeoArmorRenderer) getArmorModelHook(player, chest, EquipmentSlot.CHEST, playermodel);
                GeoModel armorModel = geoArmorRender.getGeoModelProvider().getModel(geoArmorRender.getGeoModelProvider().getModelLocation(animatable));

                // Render
                poseStack.m_85837_(0, 1.5, 0);
                poseStack.m_85841_(-1.0F, -1F, 1.0F);

                geoArmorRender.setCurrentModelRenderCycle(EModelRenderCycle.INITIAL);
                RenderSystem.m_157456_(0, geoArmorRender.getTextureLocation((ArmorItem) animatable));
                Color renderColor = Color.WHITE;
                VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110473_(geoArmorRender.getTextureLocation((ArmorItem) animatable)));
                RenderType renderType = RenderType.m_110473_(geoArmorRender.getTextureLocation((ArmorItem) animatable));

                // Optional.get throws NoSuchElementException if the model lacks any of these eight
                // bones, so every chest model drawn here must define all of them.
                GeoBone headBone = armorModel.getBone(geoArmorRender.headBone).get();
                GeoBone bodyBone = armorModel.getBone(geoArmorRender.bodyBone).get();
                GeoBone rightArmBone = armorModel.getBone(geoArmorRender.rightArmBone).get();
                GeoBone leftArmBone = armorModel.getBone(geoArmorRender.leftArmBone).get();
                GeoBone rightLegBone = armorModel.getBone(geoArmorRender.rightLegBone).get();
                GeoBone leftLegBone = armorModel.getBone(geoArmorRender.leftLegBone).get();
                GeoBone rightBootBone = armorModel.getBone(geoArmorRender.rightBootBone).get();
                GeoBone leftBootBone = armorModel.getBone(geoArmorRender.leftBootBone).get();
                headBone.setHidden(true);
                bodyBone.setHidden(true);
                // Only the arm named by the event stays visible: for RIGHT the right arm bone
                // shows and the left is hidden, and for LEFT it is the reverse.
                rightArmBone.setHidden(event.getArm() != HumanoidArm.RIGHT);
                leftArmBone.setHidden(event.getArm() == HumanoidArm.RIGHT);
                rightLegBone.setHidden(true);
                leftLegBone.setHidden(true);
                rightBootBone.setHidden(true);
                leftBootBone.setHidden(true);

                // Both arms are zeroed, not just the shown one, so whatever rotation the bones
                // already hold does not tilt the arm drawn here.
                armorModel.getBone(geoArmorRender.rightArmBone).get().setRotationX(0.0F);
                armorModel.getBone(geoArmorRender.rightArmBone).get().setRotationY(0.0F);
                armorModel.getBone(geoArmorRender.rightArmBone).get().setRotationZ(0.0F);
                armorModel.getBone(geoArmorRender.leftArmBone).get().setRotationX(0.0F);
                armorModel.getBone(geoArmorRender.leftArmBone).get().setRotationY(0.0F);
                armorModel.getBone(geoArmorRender.leftArmBone).get().setRotationZ(0.0F);

                // Dividing each 0–255 channel of white by 255 gives the 0–1 tint the call takes,
                // so the texture colours pass through unchanged.
                geoArmorRender.render(armorModel, animatable, 0f, renderType, poseStack, m.m_91269_().m_110104_(), buffer, packedLight, OverlayTexture.f_118083_, renderColor.getRed() / 255f, renderColor.getGreen() / 255f, renderColor.getBlue() / 255f, (float) renderColor.getAlpha() / 255);
                geoArmorRender.setCurrentModelRenderCycle(EModelRenderCycle.REPEATED);

                // Cancelling stops the vanilla arm from being drawn as well, so only the armor arm
                // appears.
                event.setCanceled(true);

            }
        }
        poseStack.m_85849_();
    }

    @SubscribeEvent
    public static void renderPlayerEvent(RenderHandEvent event) {
        // Returns early when no client player exists, since the chest slot is read from it.
        if (Minecraft.m_91087_() == null || Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        PoseStack poseStack = event.getPoseStack();
        int packedLight = event.getPackedLight();
        float equipProgress = event.getEquipProgress();
        float swingProgress = event.getSwingProgress();
        ItemStack stack = event.getItemStack();
        InteractionHand hand = event.getHand();
        MultiBufferSource bufferSource = event.getMultiBufferSource();
        // 檢查胸甲物品
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);

        // Uses the ModID and ModItem lists as last filled by renderArmEvent; this handler does not
        // refresh them.
        if (isAbleItem(chest)) {
            if (player.m_20145_()) {
                if (chest.m_41720_() instanceof IAnimatable) {
                    poseStack.m_85836_();
                    if (!player.m_150108_()) {
                        // Only the main hand with an empty stack leads to renderPlayerArm, whose
                        // side comes from player.m_5737_() rather than from the event's hand.
                        if (stack.m_41619_() && hand == InteractionHand.MAIN_HAND) {
                            renderPlayerArm(poseStack, bufferSource, packedLight, equipProgress, swingProgress, player.m_5737_());
                        }
                    }
                    poseStack.m_85849_();
                }
            }
        }
    }

    public static void renderPlayerArm(PoseStack matrixStackIn, MultiBufferSource bufferIn, int combinedLightIn, float equippedProgress, float swingProgress, HumanoidArm side) {
        // f is 1 for any side but LEFT and -1 for LEFT; multiplying by it mirrors the X offsets
        // and most rotations, while the 200 degree turn stays the same for both sides.
        boolean flag = side != HumanoidArm.LEFT;
        float f = flag ? 1.0F : -1.0F;
        float f1 = Mth.m_14116_(swingProgress);
        float f2 = -0.3F * Mth.m_14031_(f1 * (float) Math.PI);
        float f3 = 0.4F * Mth.m_14031_(f1 * ((float) Math.PI * 2F));
        float f4 = -0.4F * Mth.m_14031_(swingProgress * (float) Math.PI);
        // With equippedProgress 0 the Y offset is f3 - 0.6, and at 1 it is f3 - 1.2, so a rising
        // equip progress lowers the arm by up to 0.6 more; the X offset is f2 + 0.64 for the right
        // arm and its negative for the left.
        matrixStackIn.m_85837_(f * (f2 + 0.64000005F), f3 + -0.6F + equippedProgress * -0.6F, f4 + -0.71999997F);
        matrixStackIn.m_85845_(Vector3f.f_122225_.m_122240_(f * 45.0F));
        float f5 = Mth.m_14031_(swingProgress * swingProgress * (float) Math.PI);
        float f6 = Mth.m_14031_(f1 * (float) Math.PI);
        matrixStackIn.m_85845_(Vector3f.f_122225_.m_122240_(f * f6 * 70.0F));
        matrixStackIn.m_85845_(Vector3f.f_122227_.m_122240_(f * f5 * -20.0F));
        // The texture and renderer come from the Minecraft instance's player rather than from a
        // parameter, so the arm drawn is always the local player's.
        AbstractClientPlayer clientplayerentity = Minecraft.m_91087_().f_91074_;
        RenderSystem.m_157456_(0, clientplayerentity.m_108560_());
        matrixStackIn.m_85837_(f * -1.0F, 3.6F, 3.5);
        matrixStackIn.m_85845_(Vector3f.f_122227_.m_122240_(f * 120.0F));
        matrixStackIn.m_85845_(Vector3f.f_122223_.m_122240_(200.0F));
        matrixStackIn.m_85845_(Vector3f.f_122225_.m_122240_(f * -135.0F));
        matrixStackIn.m_85837_(f * 5.6F, 0.0D, 0.0D);
        PlayerRenderer playerrenderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(clientplayerentity);
        // flag picks which PlayerRenderer method draws the arm: m_117770_ for any side but LEFT,
        // m_117813_ for LEFT.
        if (flag) {
            playerrenderer.m_117770_(matrixStackIn, bufferIn, combinedLightIn, clientplayerentity);
        } else {
            playerrenderer.m_117813_(matrixStackIn, bufferIn, combinedLightIn, clientplayerentity);
        }
    }

    /**
     * Forge decides the model for the slot from the item, with the given vanilla model as the
     * base; renderArmEvent relies on the result being a GeoArmorRenderer.
     */
    protected static Model getArmorModelHook(Player entity, ItemStack itemStack, EquipmentSlot slot, HumanoidModel model) {
        return ForgeHooksClient.getArmorModel(entity, itemStack, slot, model);
    }

    public static boolean isAbleItem(ItemStack chest) {
        // Returns false when the stack's tag gives true for m_128471_("renderArmUse"), when its
        // full id is in ModItem, or when its namespace is in ModID; an empty chest slot holds the
        // air item, so it passes unless minecraft:air or minecraft is listed.
        return !(chest.m_41783_() != null && chest.m_41783_().m_128471_("renderArmUse")) && !ModItem.contains(itemFromId(chest)) && !ModID.contains(itemFromMod(chest));
    }

    private static String itemFromMod(ItemStack stack) {
        // requireNonNull throws NullPointerException if the item has no registry key; for
        // minecraft:diamond_chestplate this returns minecraft.
        return Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(stack.m_41720_())).m_135827_();
    }

    private static String itemFromId(ItemStack stack) {
        return Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(stack.m_41720_())).toString();
    }

    public static void addDisableMod(String modid) {
        ModID.add(modid);
    }

    public static void addDisableItem(String itemid) {
        ModItem.add(itemid);
    }

    private static void addDisableFromConfig() {
        String modids = DisableRenderHandModConfig.MODID.get();
        // Entries are split on commas without trimming, so in "a, b" the second entry is " b" with
        // its space and will not match a namespace.
        String[] modidList = modids.split(",");
        // Called every frame, so skip entries that are already listed
        for (String modid : Arrays.asList(modidList)) {
            if (!ModID.contains(modid)) ModID.add(modid);
        }

        String itemid = DisableRenderHandModConfig.ITEMID.get();
        String[] itemidList = itemid.split(",");
        for (String item : Arrays.asList(itemidList)) {
            if (!ModItem.contains(item)) ModItem.add(item);
        }
    }
}
