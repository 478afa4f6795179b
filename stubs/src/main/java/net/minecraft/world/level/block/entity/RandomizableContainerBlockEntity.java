// Stand-in for Minecraft 1.20.1's RandomizableContainerBlockEntity: a container keeping its loot table id and seed (the chest's block entity here).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds only a loot table id and seed, with none of the item slots that vanilla containers have.
 */
public class RandomizableContainerBlockEntity extends BlockEntity {
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public RandomizableContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public static void m_222766_(BlockGetter level, RandomSource random, BlockPos pos, ResourceLocation lootTable) {
        if (level.m_7702_(pos) instanceof RandomizableContainerBlockEntity container) {
            container.lootTable = lootTable;
            container.lootTableSeed = random.m_188505_();
        }
    }

    public ResourceLocation getLootTable() {
        return lootTable;
    }

    public long getLootTableSeed() {
        return lootTableSeed;
    }
}
