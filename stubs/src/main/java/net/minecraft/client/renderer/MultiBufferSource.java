// Stand-in for Minecraft 1.20.1's MultiBufferSource: only what the fbt mod and the host use.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** Host: records each buffer asked for, in order, with its texture and the vertices put into it. */
    class BufferSource implements MultiBufferSource {
        public final List<Drawn> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            Drawn entry = new Drawn(renderType.texture(), new ArrayList<>());
            drawn.add(entry);
            return (x, y, z, red, green, blue, alpha, overlay, light) ->
                    entry.vertices().add(new Vertex(x, y, z, red, green, blue, alpha, overlay, light));
        }

        public record Drawn(ResourceLocation texture, List<Vertex> vertices) {
        }

        public record Vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light) {
        }
    }
}
