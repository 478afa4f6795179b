// Stand-in for Minecraft 1.20.1's StructureProcessor (with Forge's processEntity).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

/**
 * Both hooks are abstract, where vanilla and Forge default them to returning the current info.
 */
public abstract class StructureProcessor {
    /** The block to place instead of current. */
    public abstract StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos pos, BlockPos pivot,
            StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings);

    public abstract StructureTemplate.StructureEntityInfo processEntity(LevelReader level, BlockPos seedPos, StructureTemplate.StructureEntityInfo rawEntityInfo,
            StructureTemplate.StructureEntityInfo entityInfo, StructurePlaceSettings settings, StructureTemplate template);

    protected abstract StructureProcessorType<?> m_6953_();
}
