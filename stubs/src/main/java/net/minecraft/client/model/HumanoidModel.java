// Stand-in for Minecraft 1.20.1's HumanoidModel: the biped parts, not animated.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        head = root.m_171324_("head");
        body = root.m_171324_("body");
        rightArm = root.m_171324_("right_arm");
        leftArm = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
    }

    /** Parts in pixels, y down, feet at 24 (no hat); cubes grown by g. */
    public static MeshDefinition createMesh(float g) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", box(-4, -8, -4, 8, 8, 8, g), PartPose.f_171404_);
        root.m_171599_("body", box(-4, 0, -2, 8, 12, 4, g), PartPose.f_171404_);
        root.m_171599_("right_arm", box(-3, -2, -2, 4, 12, 4, g), PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("left_arm", box(-1, -2, -2, 4, 12, 4, g), PartPose.m_171419_(5, 2, 0));
        root.m_171599_("right_leg", box(-2, 0, -2, 4, 12, 4, g), PartPose.m_171419_(-1.9F, 12, 0));
        root.m_171599_("left_leg", box(-2, 0, -2, 4, 12, 4, g), PartPose.m_171419_(1.9F, 12, 0));
        return mesh;
    }

    private static CubeListBuilder box(float x, float y, float z, float w, float h, float d, float g) {
        return CubeListBuilder.m_171558_().m_171481_(x - g, y - g, z - g, w + 2 * g, h + 2 * g, d + 2 * g);
    }

    private List<ModelPart> parts() {
        return List.of(head, body, rightArm, leftArm, rightLeg, leftLeg);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // No hat is drawn, while Minecraft's model also draws the hat part over the head.
        parts().forEach(part -> part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha));
    }
}
