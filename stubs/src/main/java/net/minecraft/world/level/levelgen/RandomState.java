// Stand-in for Minecraft 1.20.1's RandomState: the noise state handed to getBaseColumn (unused by this terrain).
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
