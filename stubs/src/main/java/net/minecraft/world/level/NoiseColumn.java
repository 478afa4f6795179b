// Stand-in for Minecraft 1.20.1's NoiseColumn: a generator's predicted column of blocks.
package net.minecraft.world.level;

import java.util.function.IntFunction;

import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
    private final IntFunction<BlockState> column;

    public NoiseColumn(IntFunction<BlockState> column) {
        this.column = column;
    }

    public BlockState m_183556_(int y) {
        return column.apply(y);
    }
}
