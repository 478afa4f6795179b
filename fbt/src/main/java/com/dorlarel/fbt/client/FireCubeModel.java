/*
 * Builds and draws an entity model made of one part. createBodyLayer names that part "cube", and
 * the constructor looks it up by the same name, so the two names have to stay in step.
 */
package com.dorlarel.fbt.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * A single 8x8x8 cube. It is centred on the model origin, so the renderer's rotations spin it in place.
 */
public class FireCubeModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart cube;

    public FireCubeModel(ModelPart root) {
        this.cube = root.m_171324_("cube");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // The cube spans -4 to +4 pixels on each axis with the identity pose, which is 0.25 block
        // either side of the origin.
        root.m_171599_("cube", CubeListBuilder.m_171558_().m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
        // A 32x16 texture fits the box UV layout of an 8x8x8 cube, which is 2*(8+8) wide and 8+8
        // tall.
        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The turn and spin come from MagmaProjectileRenderer's pose.
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the one part is drawn, tinted with the caller's colour and using its light and
        // overlay values.
        cube.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
