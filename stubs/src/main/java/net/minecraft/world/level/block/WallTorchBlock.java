// Stand-in for Minecraft 1.20.1's WallTorchBlock: a torch facing away from its wall (chests and stairs share its facing).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallTorchBlock extends Block {
    public static final DirectionProperty f_58119_ = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    public WallTorchBlock(Properties properties) {
        super(properties, f_58119_);
    }
}
