// Stand-in for Minecraft 1.20.1's SpawnerBlockEntity: holds a BaseSpawner.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wraps a spawner; load passes it a null level, where vanilla passes the block entity's own.
 */
public class SpawnerBlockEntity extends BlockEntity {
    private final BaseSpawner spawner = new BaseSpawner();

    public SpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public BaseSpawner m_59801_() {
        return spawner;
    }

    public void m_252803_(EntityType<?> type, RandomSource random) {
        spawner.setEntityId(type, random);
    }

    @Override
    public void load(CompoundTag tag) {
        spawner.m_151328_(null, getBlockPos(), tag);
    }
}
