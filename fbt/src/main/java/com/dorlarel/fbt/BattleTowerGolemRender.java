/*
 * Draws the golem on the client as a humanoid model with an armor layer, one fixed texture and
 * double scale. A static handler on the mod event bus, active only on the client, registers this
 * renderer for the golem type and a magma projectile renderer for the fireball type.
 */
package com.dorlarel.fbt;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BattleTowerGolemRender extends HumanoidMobRenderer<BattleTowerGolemEntity, HumanoidModel<BattleTowerGolemEntity>> {
   public BattleTowerGolemRender(EntityRendererProvider.Context context) {
      // The body model is baked from the f_171162_ layer, and 0.5 is the shadow radius handed to
      // the superclass.
      super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
      // The armor layer gets two models of its own, baked from two other layers, plus the
      // context's m_266367_ value.
      this.m_115326_(
              new HumanoidArmorLayer<>(
                      this,
                      new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                      new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                      context.m_266367_()
              )
      );
   }

   public ResourceLocation m_5478_(BattleTowerGolemEntity entity) {
      // Every golem gets this same texture whatever its state, so charging does not change how it
      // looks.
      return new ResourceLocation("fbt:textures/entities/battle_golem.png");
   }

   public void m_7392_(BattleTowerGolemEntity entity, float yaw, float particleTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
      // Scaled before calling super, so the model and the armor layer both draw at double size.
      poseStack.m_85841_(2.0F, 2.0F, 2.0F);
      super.m_7392_(entity, yaw, particleTicks, poseStack, buffer, packedLight);
   }

   @SubscribeEvent
   public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
      // Both renderers are registered from this one handler, so this class must load on the client
      // for either entity to render.
      event.registerEntityRenderer(ForgottenBattleTowersEntities.GOLEM.get(), BattleTowerGolemRender::new);
      // MAGMA_PROJECTILE is the type BattleTowerGolemFireBall builds itself with, so this renderer
      // draws the golem's fireballs.
      event.registerEntityRenderer(ForgottenBattleTowersEntities.MAGMA_PROJECTILE.get(), MagmaProjectileRenderer::new);
   }
}
