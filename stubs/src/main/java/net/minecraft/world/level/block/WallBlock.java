// Stand-in for Minecraft 1.20.1's WallBlock: joins walls and solid blocks beside it (sides as booleans; no post on a straight run).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Wall with boolean sides and no waterlogged property, where vanilla sides are none, low or tall;
 * any colliding neighbour or wall joins, not only sturdy faces.
 */
public class WallBlock extends Block {
    public static final BooleanProperty UP = BooleanProperty.create("up");
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    public WallBlock(Properties properties) {
        super(properties, UP, NORTH, EAST, SOUTH, WEST);
        registerDefaultState(m_49966_().m_61124_(UP, true));
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelAccessor level, BlockPos pos) {
        boolean n = joins(level, pos, Direction.NORTH), e = joins(level, pos, Direction.EAST);
        boolean s = joins(level, pos, Direction.SOUTH), w = joins(level, pos, Direction.WEST);
        return state.m_61124_(NORTH, n).m_61124_(EAST, e).m_61124_(SOUTH, s).m_61124_(WEST, w).m_61124_(UP, !(n == s && e == w && n != e));
    }

    private static boolean joins(LevelAccessor level, BlockPos pos, Direction d) {
        BlockState next = level.m_8055_(pos.relative(d));
        return next.m_60734_() instanceof WallBlock || next.blocksMotion();
    }
}
