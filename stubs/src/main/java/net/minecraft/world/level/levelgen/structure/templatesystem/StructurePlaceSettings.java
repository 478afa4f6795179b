// Stand-in for Minecraft 1.20.1's StructurePlaceSettings: the processors and a position-seeded random.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class StructurePlaceSettings {
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings addProcessor(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    public List<StructureProcessor> getProcessors() {
        return processors;
    }

    /** The same position always gives the same random. */
    public RandomSource m_230326_(BlockPos pos) {
        long seed = pos.m_123341_() * 0x9E3779B97F4A7C15L ^ pos.m_123342_() * 0xC2B2AE3D27D4EB4FL ^ pos.m_123343_() * 0x165667B19E3779F9L;
        return RandomSource.m_216335_(seed);
    }
}
