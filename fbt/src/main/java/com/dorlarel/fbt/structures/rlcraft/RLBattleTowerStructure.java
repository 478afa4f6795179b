/*
 * Decides, from sampled noise columns only, whether a chunk gets a tower and at what height. The
 * site is the chunk corner plus 8 in x and z. Overworld towers measure the top of the solid column
 * there, and nether towers search for a cave floor. The nine CANDIDATES columns must then lie
 * within 22 blocks of that height, each with five usable blocks beneath it. A passing site becomes
 * one RLBattleTowerPiece through stub.
 */
package com.dorlarel.fbt.structures.rlcraft;

import com.dorlarel.fbt.structures.FBTStructures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

// Marks where a tower goes: checks the ground at the chunk centre and at 9 candidate columns
// around it, then places a single piece that does the actual build
public class RLBattleTowerStructure extends Structure {
    /**
     * Every field has a default, so a structure definition may give only the base settings; a
     * floors value outside 0-30 fails decoding.
     */
    public static final Codec<RLBattleTowerStructure> CODEC = RecordCodecBuilder.create(i -> i.group(
            Structure.m_226567_(i),
            Codec.BOOL.fieldOf("underground").orElse(false).forGetter(s -> s.underground),
            Codec.intRange(0, 30).fieldOf("floors").orElse(0).forGetter(s -> s.floors),
            Codec.STRING.fieldOf("tower_type").orElse("").forGetter(s -> s.towerType),
            Codec.STRING.fieldOf("fallback_type").orElse("").forGetter(s -> s.fallbackType),
            Codec.BOOL.fieldOf("nether").orElse(false).forGetter(s -> s.nether)
    ).apply(i, RLBattleTowerStructure::new));

    /**
     * x/z offsets from the site: a 3 by 3 grid spaced 4 blocks apart in x and 5 in z, including
     * the site itself.
     */
    private static final int[][] CANDIDATES = {
            {4, -5}, {4, 0}, {4, 5}, {0, -5}, {0, 0}, {0, 5}, {-4, -5}, {-4, 0}, {-4, 5}
    };

    public final boolean underground;
    public final int floors;
    public final String towerType, fallbackType;
    public final boolean nether;

    private static final int NETHER_MIN_AIR = 12;
    private static final int NETHER_MIN_Y = 33;

    public RLBattleTowerStructure(Structure.StructureSettings settings, boolean underground, int floors,
                                  String towerType, String fallbackType, boolean nether) {
        super(settings);
        this.underground = underground;
        this.floors = floors;
        this.towerType = towerType;
        this.fallbackType = fallbackType;
        this.nether = nether;
    }

    @Override
    protected Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext ctx) {
        int x = ctx.f_226628_().m_45604_() + 8;
        int z = ctx.f_226628_().m_45605_() + 8;
        NoiseColumn centre = column(ctx, x, z);
        if (nether) return netherSite(ctx, centre, x, z);
        int y = firstAirFrom51(centre, ctx);
        // ground too low, or the topmost floors would pass the build-height limit
        if (y <= 49) return Optional.empty();
        // Example: ground at y 70 with 4 floors gives 64 + 35 + 3 = 102, which must stay below the
        // limit from m_151558_.
        if (floors > 0 && y - 6 + 7 * (floors + 1) + 3 >= ctx.f_226629_().m_151558_()) return Optional.empty();
        // surface towers with the default floor count are kept off high ground
        if (floors == 0 && !underground && y - 6 >= RLTowerBuilder.SURFACE_TOP) return Optional.empty();
        for (int[] c : CANDIDATES) {
            NoiseColumn column = column(ctx, x + c[0], z + c[1]);
            int h = firstAirFrom51(column, ctx);
            // Each candidate is measured with the same upward scan as the centre; one landing more
            // than 22 blocks away, for example at 93 when the centre is 70, rejects the whole
            // chunk.
            if (Math.abs(h - y) > RLTowerBuilder.MAX_HOLE_DEPTH_IN_BASE) return Optional.empty();
            // the five blocks under each candidate must be neither air nor lava
            for (int d = 1; d <= 5; d++) {
                BlockState below = column.m_183556_(h - d);
                if (below.m_60795_() || below.m_60713_(Blocks.f_49991_)) return Optional.empty();
            }
        }
        return Optional.of(stub(ctx, x, y, z));
    }

    // one piece covering the whole chunk column, carrying the tower's settings
    private Structure.GenerationStub stub(Structure.GenerationContext ctx, int x, int y, int z) {
        // The seed is drawn once here and stored in the piece, so the piece can rebuild the same
        // random whenever it is placed.
        long seed = ctx.f_226626_().m_188505_();
        BoundingBox box = new BoundingBox(ctx.f_226628_().m_45604_(), ctx.f_226629_().m_141937_(),
                ctx.f_226628_().m_45605_(), ctx.f_226628_().m_45608_(), ctx.f_226629_().m_151558_() - 1,
                ctx.f_226628_().m_45609_());
        return new Structure.GenerationStub(new BlockPos(x, y, z),
                builder -> builder.m_142679_(new RLBattleTowerPiece(box, x, y, z, underground, seed, floors,
                        towerType, fallbackType, nether)));
    }

    // nether towers need a solid floor with open air above it at the centre, and solid ground
    // within 22 blocks of that height at every candidate column
    private Optional<Structure.GenerationStub> netherSite(Structure.GenerationContext ctx, NoiseColumn centre,
                                                          int x, int z) {
        // A configured 0 counts as one floor here, matching netherMaxGround.
        int floors = Math.max(1, this.floors);
        int maxY = netherMaxGround(floors);
        int centreY = Integer.MIN_VALUE;
        // Scans upward and stops at the first height that is solid for six blocks down and has
        // NETHER_MIN_AIR open blocks above it, so the lowest fitting floor wins.
        for (int h = NETHER_MIN_Y; h <= maxY && centreY == Integer.MIN_VALUE; h++) {
            if (solidDown(centre, h) && airAbove(centre, h, NETHER_MIN_AIR)) centreY = h;
        }
        if (centreY == Integer.MIN_VALUE) return Optional.empty();
        for (int[] c : CANDIDATES) {
            NoiseColumn column = column(ctx, x + c[0], z + c[1]);
            int h = Integer.MIN_VALUE;
            // search outward from the centre height, alternating below and above
            for (int d = 0; d <= RLTowerBuilder.MAX_HOLE_DEPTH_IN_BASE && h == Integer.MIN_VALUE; d++) {
                // Example with centreY 60: tries 60, then 59 and 61, then 58 and 62; once the
                // lower height matches, the break skips the upper one.
                for (int t : (d == 0 ? new int[]{centreY} : new int[]{centreY - d, centreY + d})) {
                    if (h != Integer.MIN_VALUE) break;
                    if (column.m_183556_(t + 1).m_60795_() && solidDown(column, t)) h = t;
                }
            }
            if (h == Integer.MIN_VALUE) return Optional.empty();
            for (int d = 1; d <= 5; d++) {
                BlockState below = column.m_183556_(h - d);
                if (below.m_60795_() || below.m_60713_(Blocks.f_49991_)) return Optional.empty();
            }
        }
        // The piece receives centreY as its y, which it later passes to caveFloorNear.
        return Optional.of(stub(ctx, x, centreY, z));
    }

    // highest ground a nether tower with this many floors can stand on
    public static int netherMaxGround(int floors) {
        // Example: 4 floors give 120 - (35 + 3 - 6) = 88, and 0 or 1 floor gives 109.
        return 120 - (7 * (Math.max(1, floors) + 1) + 3 - 6);
    }

    private static boolean isSolid(BlockState s) {
        return !s.m_60795_() && s.m_60819_().m_76178_();
    }

    private static boolean solidDown(NoiseColumn column, int h) {
        for (int d = 0; d <= 5; d++) if (!isSolid(column.m_183556_(h - d))) return false;
        return true;
    }

    private static boolean airAbove(NoiseColumn column, int h, int blocks) {
        for (int d = 1; d <= blocks; d++) if (!column.m_183556_(h + d).m_60795_()) return false;
        return true;
    }

    private static NoiseColumn column(Structure.GenerationContext ctx, int x, int z) {
        // Samples the generator's noise column at x/z, so every check reads predicted terrain
        // rather than placed blocks.
        return ctx.f_226622_().m_214184_(x, z, ctx.f_226629_(), ctx.f_226624_());
    }

    // top of the solid column, scanning up from y 51; returns 50 if y 51 is already air
    private static int firstAirFrom51(NoiseColumn column, Structure.GenerationContext ctx) {
        // Example: non-air from 51 through 70 with air at 71 stops the loop at 71 and returns 70;
        // a column with no air below max returns max - 1.
        int max = ctx.f_226629_().m_151558_() - 1;
        int h = 50;
        while (++h < max && !column.m_183556_(h).m_60795_()) { }
        return h - 1;
    }

    @Override
    public StructureType<?> m_213658_() {
        return FBTStructures.RLCRAFT_BATTLETOWER.get();
    }
}
