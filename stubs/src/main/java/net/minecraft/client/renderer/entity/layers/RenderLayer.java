// Stand-in for Minecraft 1.20.1's RenderLayer: something drawn over an entity's model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/**
 * Has only render; Minecraft's RenderLayer also wraps its parent renderer.
 */
public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    public abstract void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
}
