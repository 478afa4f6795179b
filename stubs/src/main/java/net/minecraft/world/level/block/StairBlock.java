// Stand-in for Minecraft 1.20.1's StairBlock: facing, half (default bottom) and shape.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;

/**
 * Stairs without vanilla's waterlogged property or base-state constructor argument; half defaults
 * to bottom.
 */
public class StairBlock extends Block {
    public static final DirectionProperty f_56841_ = WallTorchBlock.f_58119_;
    public static final EnumProperty<Half> f_56842_ = EnumProperty.create("half", Half.class);
    public static final EnumProperty<StairsShape> f_56843_ = EnumProperty.create("shape", StairsShape.class);

    public StairBlock(Properties properties) {
        super(properties, f_56841_, f_56842_, f_56843_);
        registerDefaultState(m_49966_().m_61124_(f_56842_, Half.BOTTOM));
    }
}
