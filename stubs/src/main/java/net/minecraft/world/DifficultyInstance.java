// Stand-in for Minecraft 1.20.1's DifficultyInstance: passed to finalizeSpawn; nothing reads it.
package net.minecraft.world;

public class DifficultyInstance {
}
