/*
 * Tests the first-person arm handling on the shared player from Example.start. Posting a
 * RenderArmEvent is cancelled, with the armour's own arm bone drawn, for animated chest armour. It
 * is not cancelled when that armour is turned off by the static lists, the config or the stack
 * tag, or when the armour is not animated. A RenderHandEvent draws the player's arm when the
 * wearer is invisible. Lists and config set here stay set for later tests, so none of the ids they
 * name matches "example_mod:suit".
 */
package api.ankrya.hero_core_api;

import static org.junit.jupiter.api.Assertions.*;

import api.ankrya.hero_core_api.common.config.DisableRenderHandModConfig;
import api.ankrya.hero_core_api.event.RenderRiderHandEvent;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.geo.render.built.GeoBone;

class RenderRiderHandEventTest {
    static boolean armDrawn(ItemStack chest, PoseStack pose, HumanoidArm side) {
        LocalPlayer player = Example.start();
        player.m_8061_(EquipmentSlot.CHEST, chest);
        // True when the event was cancelled, which here means the armour arm replaced the vanilla
        // one; each call swaps the chest armour of the same player.
        return MinecraftForge.EVENT_BUS.post(new RenderArmEvent(pose, new MultiBufferSource(), 0, player, side));
    }

    @Test
    void drawsTheArmourArmInPlaceOfTheVanillaArm() {
        ItemStack chest = Example.armour("example_mod:suit");
        Example.SuitRenderer renderer = ((Example.Suit) chest.m_41720_()).renderer;
        GeoBone arm = renderer.getGeoModelProvider().getModel(new ResourceLocation("example_mod:geo/suit.geo.json")).getBone("armorRightArm").get();
        // Turning the bone before the render lets the test check that the handler resets the arm's
        // rotation to 0.
        arm.setRotationX(45);
        PoseStack pose = new PoseStack();
        assertTrue(armDrawn(chest, pose, HumanoidArm.RIGHT));
        assertEquals(List.of("armorRightArm"), renderer.drawnBones);
        assertEquals(0, arm.rotationX);
        assertEquals(new ResourceLocation("example_mod:textures/item/suit.png"), RenderSystem.shaderTexture);
        // Depth 0 means every pose pushed during the render was popped.
        assertEquals(0, pose.depth);
        assertTrue(armDrawn(chest, pose, HumanoidArm.LEFT));
        // drawnBones holds only the last render's bones, now the left arm.
        assertEquals(List.of("armorLeftArm"), renderer.drawnBones);
    }

    @Test
    void keepsTheVanillaArmWhenTurnedOff() {
        RenderRiderHandEvent.addDisableMod("listed_mod");
        RenderRiderHandEvent.addDisableItem("example_mod:listed_suit");
        // The value is comma-separated; "config_mod" is the second entry and still matches.
        DisableRenderHandModConfig.MODID.set("other_mod,config_mod");
        DisableRenderHandModConfig.ITEMID.set("example_mod:config_suit");
        for (String id : List.of("listed_mod:suit", "example_mod:listed_suit", "config_mod:suit", "example_mod:config_suit")) {
            assertFalse(armDrawn(Example.armour(id), new PoseStack(), HumanoidArm.RIGHT), id);
        }
        ItemStack tagged = Example.armour("example_mod:tagged_suit");
        // The boolean renderArmUse on the stack's tag keeps the vanilla arm for this one stack.
        tagged.m_41784_().m_128379_("renderArmUse", true);
        assertFalse(armDrawn(tagged, new PoseStack(), HumanoidArm.RIGHT));
        ArmorItem plain = new ArmorItem();
        ForgeRegistries.ITEMS.register(new ResourceLocation("example_mod:plain_chest"), plain);
        // Plain armour with no animated renderer also keeps the vanilla arm.
        assertFalse(armDrawn(new ItemStack(plain), new PoseStack(), HumanoidArm.RIGHT));
    }

    @Test
    void drawsThePlayersArmForAnInvisibleWearer() {
        LocalPlayer player = Example.start();
        player.m_8061_(EquipmentSlot.CHEST, Example.armour("example_mod:suit"));
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
        // The player renderer is shared, so hands recorded by earlier tests or by main are cleared
        // first.
        renderer.handsDrawn.clear();
        PoseStack pose = new PoseStack();
        RenderHandEvent event = new RenderHandEvent(InteractionHand.MAIN_HAND, pose, new MultiBufferSource(), 0, 0, 0, 0, ItemStack.f_41583_);
        player.m_6842_(false);
        MinecraftForge.EVENT_BUS.post(event);
        // With the wearer visible, this handler draws nothing.
        assertEquals(List.of(), renderer.handsDrawn);
        player.m_6842_(true);
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals(List.of(HumanoidArm.RIGHT), renderer.handsDrawn);
        Vec3 move = (Vec3) pose.moves.get(0);
        // Before drawing, the arm is moved by (0.64, -0.6, -0.72).
        assertArrayEquals(new double[]{0.64, -0.6, -0.72}, new double[]{move.f_82479_, move.f_82480_, move.f_82481_}, 1e-6);
        assertEquals(0, pose.depth);
    }
}
