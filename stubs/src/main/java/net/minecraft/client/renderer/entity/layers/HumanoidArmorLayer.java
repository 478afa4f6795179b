// Stand-in for Minecraft 1.20.1's HumanoidArmorLayer: draws each worn armor piece (no dyes, trims or glint).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A inner, outer;

    public HumanoidArmorLayer(LivingEntityRenderer<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        inner = innerModel;
        outer = outerModel;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD)) {
            // Does not check that the armor item is made for this slot; Minecraft skips armor
            // whose equipment slot differs.
            if (!(entity.m_6844_(slot).m_41720_() instanceof ArmorItem armor)) continue;
            A m = slot == EquipmentSlot.LEGS ? inner : outer;
            VertexConsumer vc = buffer.m_6299_(RenderType.m_110452_(new ResourceLocation(
                    "textures/models/armor/" + armor.m_40401_().getName() + "_layer_" + (m == inner ? 2 : 1) + ".png")));
            (switch (slot) {
                // Only the head is drawn; Minecraft's helmet also shows the hat part.
                case HEAD -> List.of(m.head);
                case CHEST -> List.of(m.body, m.rightArm, m.leftArm);
                case LEGS -> List.of(m.body, m.rightLeg, m.leftLeg);
                default -> List.of(m.rightLeg, m.leftLeg);
            }).forEach(p -> p.m_104306_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F));
        }
    }
}
