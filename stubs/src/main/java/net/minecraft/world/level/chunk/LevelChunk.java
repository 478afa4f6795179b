// Stand-in for Minecraft 1.20.1's LevelChunk: a loaded chunk of a level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk {
    public LevelChunk(Level level, ChunkPos pos) {
    }
}
