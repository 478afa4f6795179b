// Stand-in for Minecraft 1.20.1's StructureStart: a placed structure and its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Placed structure holding a fixed copy of its pieces.
 */
public class StructureStart {
    public static final StructureStart f_73561_ = new StructureStart(null, List.of());

    private final Structure structure;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, List<StructurePiece> pieces) {
        this.structure = structure;
        this.pieces = List.copyOf(pieces);
    }

    public boolean m_73603_() {
        return !pieces.isEmpty();
    }

    public Structure getStructure() {
        return structure;
    }

    public List<StructurePiece> getPieces() {
        return pieces;
    }

    /** The box holding every piece (needs at least one). */
    public BoundingBox getBoundingBox() {
        BoundingBox b = pieces.get(0).getBoundingBox();
        for (StructurePiece p : pieces) {
            BoundingBox o = p.getBoundingBox();
            b = new BoundingBox(Math.min(b.minX(), o.minX()), Math.min(b.minY(), o.minY()), Math.min(b.minZ(), o.minZ()),
                    Math.max(b.maxX(), o.maxX()), Math.max(b.maxY(), o.maxY()), Math.max(b.maxZ(), o.maxZ()));
        }
        return b;
    }

    /** Post-processes the pieces touching this chunk; the pivot is the bottom centre of the start's box. */
    public void placeInChunk(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                             RandomSource random, BoundingBox chunkBox, ChunkPos chunk) {
        BoundingBox box = getBoundingBox();
        // The centre rounds down: x from 0 to 3 gives (0+3)/2 = 1, where vanilla's centre gives
        // 0+(3-0+1)/2 = 2.
        BlockPos pivot = new BlockPos((box.minX() + box.maxX()) / 2, box.minY(), (box.minZ() + box.maxZ()) / 2);
        for (StructurePiece piece : pieces) {
            if (piece.getBoundingBox().intersects(chunkBox)) {
                piece.m_213694_(level, structureManager, generator, random, chunkBox, chunk, pivot);
            }
        }
    }
}
