// Stand-in for GeckoLib's GeoArmorRenderer: keeps the names of the bones it would draw.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.*;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.util.EModelRenderCycle;

@SuppressWarnings("rawtypes")
public abstract class GeoArmorRenderer<T extends ArmorItem & IAnimatable> extends HumanoidModel {
    public String headBone = "armorHead", bodyBone = "armorBody";
    public String rightArmBone = "armorRightArm", leftArmBone = "armorLeftArm";
    public String rightLegBone = "armorRightLeg", leftLegBone = "armorLeftLeg";
    public String rightBootBone = "armorRightBoot", leftBootBone = "armorLeftBoot";
    public final List<String> drawnBones = new ArrayList<>();
    private final AnimatedGeoModel<T> modelProvider;
    protected GeoArmorRenderer(AnimatedGeoModel<T> modelProvider) { this.modelProvider = modelProvider; }
    public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }
    public ResourceLocation getTextureLocation(T instance) { return modelProvider.getTextureLocation(instance); }
    /**
     * Ignores the cycle; GeckoLib stores it.
     */
    public void setCurrentModelRenderCycle(EModelRenderCycle cycle) {}
    /**
     * Only lists the names of visible top-level bones and draws nothing, unlike GeckoLib, which
     * renders each bone.
     */
    public void render(GeoModel model, Object animatable, float partialTicks, RenderType type, PoseStack poseStack,
                       MultiBufferSource buffers, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        drawnBones.clear();
        for (GeoBone bone : model.topLevelBones) { if (!bone.hidden) drawnBones.add(bone.name); }
    }
}
