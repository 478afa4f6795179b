// Stand-in for Minecraft 1.20.1's ChunkSource.
package net.minecraft.world.level.chunk;

public abstract class ChunkSource {
    /** The chunk if loaded, else null. */
    public abstract LevelChunk m_7131_(int chunkX, int chunkZ);
}
