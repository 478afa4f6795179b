// Stand-in for Minecraft 1.20.1's LevelChunk: a loaded chunk of a level.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
