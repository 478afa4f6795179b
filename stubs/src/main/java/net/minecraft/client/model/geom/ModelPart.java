// Stand-in for Minecraft 1.20.1's ModelPart: cubes and children, drawn as cube corners through the pose.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void loadPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        xRot = pose.xRot();
        yRot = pose.yRot();
        zRot = pose.zRot();
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!visible) return;
        poseStack.m_85836_();
        // Offsets are in pixels, 16 to a block.
        poseStack.m_85837_(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        Matrix4f pose = poseStack.last().pose();
        for (Cube cube : cubes) {
            for (int i = 0; i < 8; i++) {
                Vector3f p = pose.transformPosition(new Vector3f(
                        ((i & 1) == 0 ? cube.minX : cube.maxX) / 16.0F,
                        ((i & 2) == 0 ? cube.minY : cube.maxY) / 16.0F,
                        ((i & 4) == 0 ? cube.minZ : cube.maxZ) / 16.0F));
                buffer.vertex(p.x, p.y, p.z, red, green, blue, alpha, packedOverlay, packedLight);
            }
        }
        children.values().forEach(child -> child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha));
        poseStack.m_85849_();
    }

    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    }
}
