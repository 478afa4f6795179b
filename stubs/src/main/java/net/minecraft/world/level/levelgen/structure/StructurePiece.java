// Stand-in for Minecraft 1.20.1's StructurePiece: type, depth and box; saved as id, BB, GD, then the piece's own data.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * Box and depth shared by all pieces, with the NBT layout they save and reload through.
 */
public abstract class StructurePiece {
    private final StructurePieceType type;
    protected final int genDepth;
    protected final BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = box;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), readBox(tag.getList("BB")));
    }

    private static BoundingBox readBox(ListTag bb) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) v[i] = ((NumericTag) bb.get(i)).value().intValue();
        return new BoundingBox(v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    private static Registry<StructurePieceType> registry() {
        return BuiltInRegistries.registry(Registries.f_256786_);
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        // Unlike vanilla, no O orientation entry is written.
        tag.m_128359_("id", registry().getKey(type).toString());
        ListTag bb = new ListTag();
        BoundingBox b = boundingBox;
        // BB is a list of six numeric tags, where vanilla writes an int array.
        for (int v : new int[]{b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ()}) bb.add(new NumericTag(v));
        tag.m_128365_("BB", bb);
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    /** Host: reloads a saved piece through the piece type its "id" names. */
    public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
        return registry().get(new ResourceLocation(tag.m_128461_("id"))).load(context, tag);
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);
}
