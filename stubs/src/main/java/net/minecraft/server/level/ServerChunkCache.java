// Stand-in for Minecraft 1.20.1's ServerChunkCache (host): every chunk is loaded unless a caller unloads it.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final Set<ChunkPos> unloaded = new HashSet<>();

    public void setLoaded(ChunkPos pos, boolean loaded) {
        if (loaded) unloaded.remove(pos);
        else unloaded.add(pos);
    }

    public LevelChunk m_7131_(int chunkX, int chunkZ) {
        return unloaded.contains(new ChunkPos(chunkX, chunkZ)) ? null : new LevelChunk();
    }
}
