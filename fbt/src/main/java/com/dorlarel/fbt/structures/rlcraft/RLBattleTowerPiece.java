/*
 * Carries one tower's position and settings from structure placement to chunk decoration, and
 * builds the tower there. The piece saves and reloads the same nine values under fixed tag keys,
 * so a tower chosen before a save still builds afterwards. When it is placed, it looks up the
 * ground again through RLTowerBuilder, chooses a type, and passes everything to
 * RLTowerBuilder.generate.
 */
package com.dorlarel.fbt.structures.rlcraft;

import com.dorlarel.fbt.structures.FBTStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

import org.slf4j.LoggerFactory;

// The placed tower. Only the piece whose chunk holds the tower's own x/z builds it
public class RLBattleTowerPiece extends StructurePiece {

    // -Dfbt.towerDebug=true logs why a generating tower did or did not build
    private static final boolean DEBUG = Boolean.getBoolean("fbt.towerDebug");

    /**
     * y is kept and saved, but placement works out its own ground height; only nether towers pass
     * y on, as the starting point for caveFloorNear.
     */
    private final int x, y, z;
    private final boolean underground;
    /**
     * Stored per tower, so every placement of this piece rebuilds its random from the same value.
     */
    private final long seed;
    private final int floors;
    private final String towerType, fallbackType;
    private final boolean nether;

    public RLBattleTowerPiece(BoundingBox box, int x, int y, int z, boolean underground, long seed,
                              int floors, String towerType, String fallbackType, boolean nether) {
        super(FBTStructures.RLCRAFT_BATTLETOWER_PIECE.get(), 0, box);
        this.x = x;
        this.y = y;
        this.z = z;
        this.underground = underground;
        this.seed = seed;
        this.floors = floors;
        this.towerType = towerType;
        this.fallbackType = fallbackType;
        this.nether = nether;
    }

    /**
     * Reads back the keys that m_183620_ writes; a key renamed in only one of the two leaves
     * reloaded towers with that tag's default value.
     */
    public RLBattleTowerPiece(CompoundTag tag) {
        super(FBTStructures.RLCRAFT_BATTLETOWER_PIECE.get(), tag);
        this.x = tag.m_128451_("TX");
        this.y = tag.m_128451_("TY");
        this.z = tag.m_128451_("TZ");
        this.underground = tag.m_128471_("Underground");
        this.seed = tag.m_128454_("Seed");
        this.floors = tag.m_128451_("Floors");
        this.towerType = tag.m_128461_("TowerType");
        this.fallbackType = tag.m_128461_("FallbackType");
        this.nether = tag.m_128471_("Nether");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
        tag.m_128405_("TX", x);
        tag.m_128405_("TY", y);
        tag.m_128405_("TZ", z);
        tag.m_128379_("Underground", underground);
        tag.m_128356_("Seed", seed);
        tag.m_128405_("Floors", floors);
        tag.m_128359_("TowerType", towerType);
        tag.m_128359_("FallbackType", fallbackType);
        tag.m_128379_("Nether", nether);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                          RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // only the chunk that holds the tower's own coordinates builds
        if (!chunkBox.m_71051_(new BlockPos(x, chunkBox.m_162396_(), z))) {
            if (DEBUG) LoggerFactory.getLogger("fbt").info("tower {} {}: chunk box {} doesn't hold the centre", x, z, chunkBox);
            return;
        }
        // Seeded from the stored value rather than the supplied random, so the type choice and the
        // build start from the same state each time.
        RandomSource rand = RandomSource.m_216335_(seed);
        int jy = nether ? RLTowerBuilder.caveFloorNear(level, x, y, z)
                        : RLTowerBuilder.getSpawnHeight(level, x, z);
        // no ground found, overworld ground too low, or nether ground too high for the floors
        if (jy == Integer.MIN_VALUE || (!nether && jy <= 49) || (nether && jy > RLBattleTowerStructure.netherMaxGround(floors))) {
            if (DEBUG) LoggerFactory.getLogger("fbt").info("tower {} {}: ground y {} too low", x, z, jy);
            return;
        }
        RLTowerType type = RLTowerBuilder.chooseType(level, rand, x, jy, z, RLTowerType.byName(fallbackType),
                nether);
        // lastFail is a static field of RLTowerBuilder, read here right after this chooseType
        // call.
        if (DEBUG) LoggerFactory.getLogger("fbt").info("tower {} {} y {}: type {}, reason {}", x, z, jy, type,
                RLTowerBuilder.lastFail);
        // A null choice stops placement even when tower_type is set, because the override below
        // comes after this return.
        if (type == null) return;
        // a configured tower type overrides the chosen one
        RLTowerType forced = towerType.isEmpty() ? null : RLTowerType.byName(towerType);
        if (forced != null) type = forced;
        RLTowerBuilder.generate(level, rand, x, jy, z, type, underground, floors);
    }
}
