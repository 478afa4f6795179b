/*
 * Rewrites each spawner block in a placed structure so that its NBT names a single mob, picked
 * from a fixed list. For each block info, m_7382_ tests whether the block is a SpawnerBlock and
 * takes a random source from the placement settings for that block's position. It uses that source
 * to index the mob list, then writes SpawnData and an empty SpawnPotentials into the block's tag.
 * It returns a new block info with the default spawner state, while non-spawner blocks and all
 * entities pass through unchanged.
 */
package com.dorlarel.fbt.structures.processors;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Replaces every spawner in a structure with one that spawns a randomly chosen mob.
 */
public class RandomizeSpawnerProcessor extends StructureProcessor
{
    /**
     * The processor has no settings, so the codec just builds a new instance.
     */
    public static final Codec<RandomizeSpawnerProcessor> CODEC = Codec.unit(RandomizeSpawnerProcessor::new);

    /**
     * The three mob types listed here are the only ones the processor can choose from.
     */
    private static final EntityType<?>[] SPAWNER_MOBS = {
            EntityType.f_20501_,
            EntityType.f_20524_,
            EntityType.f_20554_
    };

	@Override
	public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos pos, BlockPos pivot,
															 StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings) {
		BlockState state = current.f_74676_();
		BlockPos currentpos = current.f_74675_();
        // The test is on the block's class, so any block extending SpawnerBlock is rewritten, not
        // one specific block.
        if(state.m_60734_() instanceof SpawnerBlock){
            RandomSource random = settings.m_230326_(currentpos);

            // The index comes from random.m_188503_ called with the array length, so adding an
            // entry widens the choice without other changes.
            EntityType<?> type = SPAWNER_MOBS[random.m_188503_(SPAWNER_MOBS.length)];

            // When the template stores no NBT for this block, an empty tag is started so the
            // writes below always have a target.
            CompoundTag spawnerNBT = current.f_74677_() == null ?
                    new CompoundTag() : current.f_74677_().m_6426_();

            // Single spawn entry for the chosen mob; potentials cleared so it is the only one
            CompoundTag entityTag = new CompoundTag();
            // The id is the string form of the location that EntityType.m_20613_ returns for the
            // chosen type.
            entityTag.m_128359_("id", EntityType.m_20613_(type).toString());

            CompoundTag spawnData = new CompoundTag();
            spawnData.m_128365_("entity", entityTag);
            // Putting SpawnData replaces any SpawnData already held in the tag.
            spawnerNBT.m_128365_("SpawnData", spawnData);

            spawnerNBT.m_128365_("SpawnPotentials", new ListTag());

            // The default state of Blocks.f_50085_ is written in place of the original state, at
            // the same position and with the rewritten tag.
            return new StructureTemplate.StructureBlockInfo(currentpos, Blocks.f_50085_.m_49966_(), spawnerNBT);
        }
		// Blocks that are not spawners are returned as the same info object.
		return current;
	}
	

	@Override
	public StructureTemplate.StructureEntityInfo processEntity(LevelReader world, BlockPos seedPos, StructureTemplate.StructureEntityInfo rawEntityInfo,
															   StructureTemplate.StructureEntityInfo entityInfo, StructurePlaceSettings placementSettings, StructureTemplate template) {
		return entityInfo; // Pass through all entities unchanged
	}
	
	@Override
	protected StructureProcessorType<?> m_6953_() {
		// The entry is looked up through get() at call time, so it depends on the registry having
		// been filled.
		return FBTStructureProcessors.RANDOMIZE_SPAWNER.get();
	}
}
