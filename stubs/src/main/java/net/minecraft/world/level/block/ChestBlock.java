// Stand-in for Minecraft 1.20.1's ChestBlock: facing and single/left/right type, with a chest block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ChestBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_51478_ = WallTorchBlock.f_58119_;
    public static final EnumProperty<ChestType> f_51479_ = EnumProperty.create("type", ChestType.class);

    public ChestBlock(Properties properties) {
        // Chest states here have no waterlogged property, unlike Minecraft's chest, which has
        // facing, type and waterlogged.
        super(properties, f_51478_, f_51479_);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RandomizableContainerBlockEntity(pos, state);
    }
}
