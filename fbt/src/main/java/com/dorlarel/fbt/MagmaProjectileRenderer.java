/*
 * Draws the golem's magma projectile as a cube model that faces its horizontal travel direction,
 * spins about its forward axis and uses one fixed texture. The model is baked once from the
 * registered fire cube layer when the renderer is created, then posed again on each frame.
 */
package com.dorlarel.fbt;

import com.dorlarel.fbt.client.ClientModLayerRegister;
import com.dorlarel.fbt.client.FireCubeModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class MagmaProjectileRenderer extends EntityRenderer<BattleTowerGolemFireBall> {
    private final FireCubeModel<BattleTowerGolemFireBall> model;

    public MagmaProjectileRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new FireCubeModel<>(ctx.m_174023_(ClientModLayerRegister.FIRE_CUBE_LAYER));
    }

    @Override
    public void m_7392_(BattleTowerGolemFireBall pEntity, float pEntityYaw, float pPartialTick, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        // This push is paired with the pop before the base call, so the offset and rotations apply
        // only to this model and not to anything the parent draws.
        pMatrixStack.m_85836_();
        // Get your entity's motion vector
        Vec3 motion = pEntity.m_20184_();

        // Calculate the horizontal component of the motion
        float x = (float) motion.f_82479_;
        float z = (float) motion.f_82481_;

        // Calculate the angle in the horizontal plane
        float yaw = (float) (Math.PI - Math.atan2(z, x));

        // Spin angle: one full turn every 20 ticks, in radians
        float roll = pEntity.f_19797_ % 20 * 18f * 0.017453292F;

        // Compose the quaternions for rotation
        pMatrixStack.m_85837_(0, 0.5, 0);
        pMatrixStack.m_252781_(Axis.f_252436_.m_252961_(yaw));
        pMatrixStack.m_252781_(Axis.f_252403_.m_252961_(roll));

        // Render your model
        pMatrixStack.m_85837_(0, 0, 0);
        this.model.m_6973_(pEntity, 0, 0, pPartialTick, 0, 0);
        // The vertex buffer comes from a render type keyed on the texture returned below.
        VertexConsumer vc = pBuffer.m_6299_(RenderType.m_110452_(m_5478_(pEntity)));
        model.m_7695_(pMatrixStack, vc, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        pMatrixStack.m_85849_();

        super.m_7392_(pEntity, pEntityYaw, pPartialTick, pMatrixStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation m_5478_(BattleTowerGolemFireBall pEntity) {
        return new ResourceLocation("fbt", "textures/entities/magma.png");
    }
}
