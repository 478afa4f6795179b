// Stand-in for Minecraft 1.20.1's VertexConsumer: takes finished vertices (no UVs or normals).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha, int packedOverlay, int packedLight);
}
