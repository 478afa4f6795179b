// Stand-in for Minecraft 1.20.1's ChunkGenerator (host): terrain from a column function; no vanilla generation.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Builds base columns from a terrain function, giving air outside the level's height range.
 */
public class ChunkGenerator {
    public interface Terrain {
        BlockState at(int x, int y, int z);
    }

    public final Terrain terrain;

    public ChunkGenerator(Terrain terrain) {
        this.terrain = terrain;
    }

    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor height, RandomState randomState) {
        return new NoiseColumn(y -> y < height.m_141937_() || y >= height.m_151558_() ? Blocks.f_50016_.m_49966_() : terrain.at(x, y, z));
    }
}
