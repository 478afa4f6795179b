/*
 * Renders the golem's magma projectile as a spinning fire cube. Each frame it yaws the model to
 * face the projectile's horizontal motion and rolls it by a tick-based angle. It draws the cube
 * with one texture inside a pushed pose, then hands off to the base entity renderer. The cube
 * model is baked once per renderer from the fire cube layer.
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
    public void m_7392_(BattleTowerGolemFireBall entity, float yaw, float partialTicks, PoseStack stack, MultiBufferSource buffer, int light) {
        // This push pairs with the pop below, so the lift and rotations do not leak into the
        // superclass call.
        stack.m_85836_();

        Vec3 motion = entity.m_20184_();

        float x = (float) motion.f_82479_;
        float z = (float) motion.f_82481_;

        // The yaw comes from horizontal velocity: moving along +x gives atan2 = 0 and yaw π, while
        // moving along +z gives π/2. Vertical motion is ignored.
        float newyaw = (float) (Math.PI - Math.atan2(z, x));
        // Ticks mod 20 times 18 degrees turns the cube once every 20 ticks, and the constant
        // converts degrees to radians; tick 5 gives 90°, or π/2.
        float roll = ((entity.f_19797_%20) * 18.0F) * 0.017453292F;

        // Lifting by half a block before rotating turns the cube about a point half a block above
        // the entity's position.
        stack.m_85837_(0, .5f, 0);
        // 旋转偏航角于 Y 轴
        stack.m_252781_(Axis.f_252436_.m_252961_(newyaw));

        // 旋转侧倾角于 Z 轴
        stack.m_252781_(Axis.f_252403_.m_252961_(roll));

        // 设置模型位置
        stack.m_85837_(0f, 0f, 0f); // 可调整这些值来移动模型
        model.m_6973_(entity, 0, 0, partialTicks, 0, 0);
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110452_(m_5478_(entity)));
        // White colour at full alpha with no overlay leaves the texture untinted.
        model.m_7695_(stack, vc, light, OverlayTexture.f_118083_, 1f,1f, 1, 1f);

        stack.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, stack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(BattleTowerGolemFireBall entity) {
        return new ResourceLocation("fbt", "textures/entities/magma.png");
    }
}
