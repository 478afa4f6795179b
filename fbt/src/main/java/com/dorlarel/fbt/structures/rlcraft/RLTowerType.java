package com.dorlarel.fbt.structures.rlcraft;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * The set of Blocks used for the different sections of a tower structure.
 */
public enum RLTowerType {

    // @off
    NULL(           Blocks.f_50016_     , Blocks.f_50016_       , Blocks.f_50016_           , Blocks.f_50016_       ,  Blocks.f_50016_)
    ,COBBLESTONE(   Blocks.f_50652_     , Blocks.f_50082_       , Blocks.f_50405_           , Blocks.f_50157_       ,  Blocks.f_50274_)
    ,COBBLESTONE_MOSSY(Blocks.f_50079_  , Blocks.f_50082_       , Blocks.f_50405_           , Blocks.f_50157_       ,  Blocks.f_50275_)
    ,SANDSTONE(     Blocks.f_50062_     , Blocks.f_50082_       , Blocks.f_50406_           , Blocks.f_50263_       ,  Blocks.f_50613_)
    ,ICE(           Blocks.f_50126_     , Blocks.f_50016_       , Blocks.f_50129_           , Blocks.f_50086_       ,  Blocks.f_50609_)
    ,SMOOTHSTONE(   Blocks.f_50069_     , Blocks.f_50082_       , Blocks.f_50409_           , Blocks.f_50157_       ,  Blocks.f_50609_)
    ,NETHERRACK(    Blocks.f_50134_     , Blocks.f_50141_       , Blocks.f_50135_           , Blocks.f_50199_       ,  Blocks.f_50610_)
    ,JUNGLE(        Blocks.f_50079_     , Blocks.f_50033_       , Blocks.f_50493_           , Blocks.f_50271_       ,  Blocks.f_50275_)
    ,OBSIDIAN(      Blocks.f_50080_     , Blocks.f_50723_       , Blocks.f_50080_           , Blocks.f_50739_, Blocks.f_50080_, Blocks.f_50723_)
    ,BASALT(        Blocks.f_50137_     , Blocks.f_50450_       , Blocks.f_152597_          , Blocks.f_50707_       ,  Blocks.f_50711_)
    ,END(           Blocks.f_50443_     , Blocks.f_50443_       , Blocks.f_50492_           , Blocks.f_50442_       ,  Blocks.f_50614_);
    // @on

    /**
     * Outer block
     */
    public final Block wall;

    /**
     * Light-producing block
     */
    public final Block light;

    /**
     * Floor covering
     */
    private final Block floor;

    /**
     * Stairs variant
     */
    public final Block stairs;

    /**
     * Rail variant
     */
    public final Block rail;

    /**
     * Same block as rail unless the six-argument constructor is used. Only OBSIDIAN uses it.
     */
    public final Block railPost;

    /**
     * @param wall  Outer block
     * @param light Light-producing block
     * @param floor Floor covering
     * @param stairs  Stairs variant
     * @param rail  Rail variant, also used as the rail post
     */
    RLTowerType(Block wall, Block light, Block floor, Block stairs, Block rail) {
        this(wall, light, floor, stairs, rail, rail);
    }

    /**
     *
     * @param wall  Outer block
     * @param light Light-producing block
     * @param floor Floor covering
     * @param stairs  Stairs variant
     * @param rail  Rail variant
     * @param railPost  Rail post variant
     */
    RLTowerType(Block wall, Block light, Block floor, Block stairs, Block rail, Block railPost) {
        this.wall = wall;
        this.light = light;
        this.floor = floor;
        this.stairs = stairs;
        this.rail = rail;
        this.railPost = railPost;
    }

    public BlockState floorState(){
        // Slab floors are placed as DOUBLE so they fill a whole block.
        return floor instanceof SlabBlock ?
                floor.m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE)
                : floor.m_49966_();
    }

    public BlockState floorDefaultState(){
        return floor instanceof SlabBlock ?
                Blocks.f_50405_.m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE)
                : floor.m_49966_();
    }

    /**
     * Slab floors match any double slab of the known slab floor kinds.
     */
    public boolean isFloorBlock(BlockState state){
        if (floor instanceof SlabBlock){
            // A slab floor accepts a double slab of any of these three blocks, so SANDSTONE's
            // floor also matches a double Blocks.f_50405_. Single slabs never match.
            return (state.m_60713_(Blocks.f_50405_) || state.m_60713_(Blocks.f_50406_) || state.m_60713_(Blocks.f_50409_))
                    && state.m_61143_(SlabBlock.f_56353_) == SlabType.DOUBLE;
        }
        // Non-slab floors need an exact block match.
        return state.m_60713_(floor);
    }

    /**
     * BASALT and END share COBBLESTONE's ordinal here.
     */
    public int holeOrdinal(){
        // Depends on declaration order: COBBLESTONE is ordinal 1, so BASALT (9) and END (10) both
        // return 1. Reordering the constants changes every result.
        return this == BASALT || this == END ? COBBLESTONE.ordinal() : this.ordinal();
    }

    public boolean spawnersIgnoreLight(){
        return this == OBSIDIAN || this == END || this == NETHERRACK;
    }

    public static RLTowerType byName(String name){
        for (RLTowerType t: values()){
            // Matching ignores case, so "end" finds END. A null name matches nothing.
            if (t.name().equalsIgnoreCase(name)) return t;
        }
        // Callers must handle null for unknown names.
        return null;
    }

    public static RLTowerType byOrdinal(int i){
        RLTowerType[] values = RLTowerType.values();
        // Out-of-range input, such as -1 or 11, falls back to COBBLESTONE, not NULL.
        return i >= 0 && i < values.length ? values[i] : COBBLESTONE;
    }
}
