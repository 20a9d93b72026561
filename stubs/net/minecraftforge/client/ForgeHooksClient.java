// Stand-in for Forge's ForgeHooksClient.
package net.minecraftforge.client;

import net.minecraft.client.model.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

public class ForgeHooksClient {
    public static Model getArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> model) {
        return stack.m_41720_().getRenderPropertiesInternal() instanceof IItemRenderProperties properties
                ? properties.getArmorModel(entity, stack, slot, model) : model;
    }
}
