/*
 * Applies a structure processor that randomly replaces one target block with another block's
 * default state, but only within a height band. Each placed block info goes through m_7382_. Its
 * chance of replacement grows linearly with the block's height above the reference position, and
 * the random source is drawn from the placement settings for that block's position. Entities pass
 * through unchanged, and FBTStructureProcessors supplies the processor's registered type.
 */
package com.dorlarel.fbt.structures.processors;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class HeightDecayProcessor extends StructureProcessor
{
    /**
     * Codec.unit makes every decoded instance a fresh no-argument processor, because the processor
     * holds no configuration.
     */
    public static final Codec<HeightDecayProcessor> CODEC = Codec.unit(HeightDecayProcessor::new);
    /**
     * The height test below only looks at blocks whose state matches this block.
     */
    private static final Block TARGET_BLOCK = Blocks.f_50470_;

	@Override
	public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos pos, BlockPos pivot,
															 StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings) {
		BlockState state = current.f_74676_();
		BlockPos currentpos = current.f_74675_();
        if(state.m_60713_(TARGET_BLOCK))
        {
            // Heights are measured from pos, not from world height zero, so the band follows where
            // the structure is placed.
            int y = currentpos.m_123342_() - pos.m_123342_();
            // The random source comes from the settings with the block's own position passed in.
            RandomSource random = settings.m_230326_(currentpos);
            // Only y from 26 to 79 qualifies, with threshold 0.003 × (y − 20): y = 26 gives 0.018,
            // y = 50 gives 0.09 and y = 79 gives 0.177.
            if(y > 25 && y < 80 && random.m_188501_() <= (0.003f * (y - 20))) {
                // The position and the current block's NBT are kept, and only the state is
                // swapped.
                return new StructureTemplate.StructureBlockInfo(currentpos, Blocks.f_50016_.m_49966_(), current.f_74677_());
            }
        }
		return current;
	}
	

	@Override
	public StructureTemplate.StructureEntityInfo processEntity(LevelReader world, BlockPos seedPos, StructureTemplate.StructureEntityInfo rawEntityInfo,
															   StructureTemplate.StructureEntityInfo entityInfo, StructurePlaceSettings placementSettings, StructureTemplate template) {
		return entityInfo; // Pass through all entities unchanged
	}
	
	@Override
	protected StructureProcessorType<?> m_6953_() {
		return FBTStructureProcessors.HEIGHT_DECAY.get();
	}
}
