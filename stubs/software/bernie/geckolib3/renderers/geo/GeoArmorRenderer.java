// Stand-in for GeckoLib's GeoArmorRenderer: keeps the names of the bones it would draw.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.util.EModelRenderCycle;

@SuppressWarnings("rawtypes")
public abstract class GeoArmorRenderer<T extends ArmorItem & IAnimatable> extends HumanoidModel {
    public String headBone = "armorHead", bodyBone = "armorBody";
    public String rightArmBone = "armorRightArm", leftArmBone = "armorLeftArm";
    public String rightLegBone = "armorRightLeg", leftLegBone = "armorLeftLeg";
    public String rightBootBone = "armorRightBoot", leftBootBone = "armorLeftBoot";
    public final List<String> drawnBones = new ArrayList<>();
    public EModelRenderCycle currentModelRenderCycle = EModelRenderCycle.INITIAL;
    private final AnimatedGeoModel<T> modelProvider;
    protected GeoArmorRenderer(AnimatedGeoModel<T> modelProvider) { this.modelProvider = modelProvider; }
    public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }
    public ResourceLocation getTextureLocation(T instance) { return modelProvider.getTextureLocation(instance); }
    public void setCurrentModelRenderCycle(EModelRenderCycle cycle) { this.currentModelRenderCycle = cycle; }
    public void render(GeoModel model, Object animatable, float partialTicks, RenderType type, PoseStack poseStack,
                       MultiBufferSource buffers, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        drawnBones.clear();
        for (GeoBone bone : model.topLevelBones) { if (!bone.hidden) drawnBones.add(bone.name); }
    }
}
