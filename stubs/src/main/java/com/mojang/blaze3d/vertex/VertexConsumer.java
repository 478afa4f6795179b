// Stand-in for Minecraft 1.20.1's VertexConsumer: takes finished vertex positions (no UVs, colours or normals).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z);
}
