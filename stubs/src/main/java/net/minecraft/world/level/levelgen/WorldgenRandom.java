// Stand-in for Minecraft 1.20.1's WorldgenRandom: a structure's random for its chunk.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom {
    private final RandomSource random;

    public WorldgenRandom(RandomSource random) {
        this.random = random;
    }

    public long m_188505_() {
        return random.m_188505_();
    }
}
