// Stand-in for Minecraft 1.20.1's StructureTemplate (host): blocks at relative positions, placed through the processors.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places its blocks at offsets from at, without the rotation and mirroring vanilla applies, and
 * processors always see a zero pivot.
 */
public class StructureTemplate {
    private final List<StructureBlockInfo> blocks;

    public StructureTemplate(List<StructureBlockInfo> blocks) {
        this.blocks = blocks;
    }

    /** Runs each block through the processors in order, then sets it and loads its NBT. */
    public void placeInWorld(ServerLevelAccessor level, BlockPos at, StructurePlaceSettings settings) {
        for (StructureBlockInfo raw : blocks) {
            BlockPos p = raw.f_74675_();
            StructureBlockInfo info = new StructureBlockInfo(at.m_7918_(p.m_123341_(), p.m_123342_(), p.m_123343_()), raw.f_74676_(), raw.f_74677_());
            for (StructureProcessor processor : settings.getProcessors()) {
                info = processor.m_7382_(level, at, BlockPos.f_121853_, raw, info, settings);
            }
            level.m_7731_(info.f_74675_(), info.f_74676_(), 2);
            BlockEntity be = info.f_74677_() == null ? null : level.m_7702_(info.f_74675_());
            if (be != null) be.load(info.f_74677_());
        }
    }

    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_, CompoundTag f_74677_) {
    }

    public static class StructureEntityInfo {
    }
}
