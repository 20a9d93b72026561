// Stand-in for the game's PlayerRenderer: keeps the hands it would draw.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer> {
    public final List<HumanoidArm> handsDrawn = new ArrayList<>();
    private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
    public PlayerRenderer(EntityRendererProvider.Context context) { super(context); }
    public PlayerModel<AbstractClientPlayer> m_7200_() { return model; }
    /**
     * Records the arm instead of drawing it as the game does, and leaves the pose stack, buffer,
     * light and player unused.
     */
    public void m_117770_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player) { handsDrawn.add(HumanoidArm.RIGHT); }
    public void m_117813_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player) { handsDrawn.add(HumanoidArm.LEFT); }
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) { return player.m_108560_(); }
}
