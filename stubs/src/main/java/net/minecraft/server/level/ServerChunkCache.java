// Stand-in for Minecraft 1.20.1's ServerChunkCache (host): every chunk is loaded unless a caller unloads it.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache extends ChunkSource {
    private final Level level;
    private final Set<ChunkPos> unloaded = new HashSet<>();

    public ServerChunkCache(Level level) {
        this.level = level;
    }

    public void setLoaded(ChunkPos pos, boolean loaded) {
        if (loaded) unloaded.remove(pos);
        else unloaded.add(pos);
    }

    @Override
    public LevelChunk m_7131_(int chunkX, int chunkZ) {
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        return unloaded.contains(pos) ? null : new LevelChunk(level, pos);
    }
}
