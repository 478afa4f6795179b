// Stand-in for Minecraft 1.20.1's ModelPart: cubes and children, drawn as cube corners through the pose.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

public final class ModelPart {
    private final PartPose pose;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(PartPose pose, List<Cube> cubes, Map<String, ModelPart> children) {
        this.pose = pose;
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        return children.get(name);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // Offsets and cubes are in pixels, 16 to a block.
        poseStack.m_85837_(pose.x() / 16, pose.y() / 16, pose.z() / 16);
        for (Cube c : cubes) {
            for (int i = 0; i < 8; i++) {
                // Emits only the eight corners of each cube, with bit 0 of i picking x, bit 1 y
                // and bit 2 z; Minecraft emits textured faces and also rotates the part.
                Vector3f p = poseStack.last().transformPosition(new Vector3f((i & 1) == 0 ? c.minX : c.maxX,
                        (i & 2) == 0 ? c.minY : c.maxY, (i & 4) == 0 ? c.minZ : c.maxZ).div(16));
                buffer.vertex(p.x, p.y, p.z);
            }
        }
        children.values().forEach(child -> child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha));
        poseStack.m_85849_();
    }

    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    }
}
