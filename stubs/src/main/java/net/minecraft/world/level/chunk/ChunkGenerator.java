// Stand-in for Minecraft 1.20.1's ChunkGenerator (host): terrain from a column function; no vanilla generation.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    public interface Terrain {
        BlockState at(int x, int y, int z);
    }

    private final Terrain terrain;

    public ChunkGenerator(Terrain terrain) {
        this.terrain = terrain;
    }

    /** The given layers from the bottom of the level up, air above. */
    public static ChunkGenerator flat(BlockState... layers) {
        return new ChunkGenerator(null) {
            @Override
            public BlockState at(LevelHeightAccessor height, int x, int y, int z) {
                int i = y - height.m_141937_();
                return i >= 0 && i < layers.length ? layers[i] : Blocks.f_50016_.m_49966_();
            }
        };
    }

    /** Host: the generated block at a position of a level with this height range. */
    public BlockState at(LevelHeightAccessor height, int x, int y, int z) {
        return terrain.at(x, y, z);
    }

    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor height, RandomState randomState) {
        BlockState[] column = new BlockState[height.m_151558_() - height.m_141937_()];
        for (int i = 0; i < column.length; i++) column[i] = at(height, x, height.m_141937_() + i, z);
        return new NoiseColumn(height.m_141937_(), column);
    }
}
