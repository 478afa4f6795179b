// Stand-in for Minecraft 1.20.1's MultiBufferSource: only what the fbt mod and the host use.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** Host: records each buffer asked for, in order: its texture and vertices. */
    class BufferSource implements MultiBufferSource {
        public final List<Drawn> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            Drawn entry = new Drawn(renderType.texture(), new ArrayList<>());
            drawn.add(entry);
            return (x, y, z) -> entry.vertices().add(new Vector3f(x, y, z));
        }

        public record Drawn(ResourceLocation texture, List<Vector3f> vertices) {
        }
    }
}
