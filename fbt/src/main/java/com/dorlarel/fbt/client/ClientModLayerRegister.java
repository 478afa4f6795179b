/*
 * Registers one client-only model layer definition when the mod event bus fires its layer
 * registration event. The layer key is built once as a static constant, and the static factory
 * FireCubeModel.createBodyLayer supplies its definition.
 */
package com.dorlarel.fbt.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModLayerRegister {

    /**
     * The key joins the resource location fbt:magma with the layer name main; a renderer that
     * bakes this layer must use this same constant so the two keys match.
     */
    public static final ModelLayerLocation FIRE_CUBE_LAYER = new ModelLayerLocation(new ResourceLocation("fbt", "magma"), "main");

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The factory is passed as a method reference, so it runs when the event calls it rather
        // than when this class loads.
        event.registerLayerDefinition(FIRE_CUBE_LAYER, FireCubeModel::createBodyLayer);
    }

}
