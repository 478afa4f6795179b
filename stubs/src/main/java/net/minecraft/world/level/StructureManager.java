// Stand-in for Minecraft 1.20.1's StructureManager: keeps a level's structure starts.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    public void addStart(StructureStart start) {
        starts.add(start);
    }

    public StructureStart m_220494_(BlockPos pos, Structure structure) {
        for (StructureStart s : starts) {
            if (s.getStructure() == structure && s.getBoundingBox().m_71051_(pos)) return s;
        }
        return StructureStart.f_73561_;
    }

    public StructureStart m_220524_(BlockPos pos, Structure structure) {
        for (StructureStart s : starts) {
            if (s.getStructure() == structure && s.getPieces().stream().anyMatch(p -> p.getBoundingBox().m_71051_(pos))) return s;
        }
        return StructureStart.f_73561_;
    }
}
