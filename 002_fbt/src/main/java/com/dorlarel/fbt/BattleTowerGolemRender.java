/*
 * Client-side renderer for the golem. It draws the golem with a humanoid body model plus an armor
 * layer and one fixed texture, at twice normal size on every axis. As a client-only subscriber on
 * the mod event bus, the class also registers this renderer and the magma projectile renderer with
 * their entity types when renderer registration runs.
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
        // The body model comes from one baked layer, and 0.5 is the shadow radius passed to the
        // mob renderer.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);

        // The armor layer needs its own two humanoid models, the inner and outer armor meshes,
        // each baked from a separate layer.
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
    }



    @Override
    public ResourceLocation m_5478_(BattleTowerGolemEntity entity) {
        // Every golem uses this same texture, whatever its state.
        return new ResourceLocation("fbt:textures/entities/battle_golem.png");
    }
    @Override
    public void m_7392_(BattleTowerGolemEntity mob, float yaw, float partialTicks, PoseStack pose, MultiBufferSource multibuffersource, int packedlight) {
		// The pose is changed before the superclass draws, so the factor of 2 applies to the body,
		// the armor layer and anything else drawn for this golem in this call.
		pose.m_85841_(2, 2, 2);
        super.m_7392_(mob, yaw, partialTicks, pose, multibuffersource, packedlight);

    }
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer constructor is passed as a factory, and the event calls it with a fresh
        // context.
        event.registerEntityRenderer(ForgottenBattleTowersEntities.GOLEM.get(), BattleTowerGolemRender::new);
        event.registerEntityRenderer(ForgottenBattleTowersEntities.MAGMA_PROJECTILE.get(), MagmaProjectileRenderer::new);
    }
}
