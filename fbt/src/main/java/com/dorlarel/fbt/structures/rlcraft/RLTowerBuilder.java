package com.dorlarel.fbt.structures.rlcraft;

import com.dorlarel.fbt.BattleTowerGolemEntity;
import com.dorlarel.fbt.ForgottenBattleTowersEntities;
import com.dorlarel.fbt.config.FBTConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Builds RLCraft-style battle towers: the choice of tower material from the ground, the floor
 * layout, spawners, chests and the roof railing.
 */
public final class RLTowerBuilder {

	private RLTowerBuilder() {}

	/** Height surface towers are built up to. */
	public static final int SURFACE_TOP = 120;

	/** Offsets (x, z from the column centre) probed for the ground type and the area checks. */
	private static final int[][] CANDIDATES = {
			{4, -5}, {4, 0}, {4, 5}, {0, -5}, {0, 0}, {0, 5}, {-4, -5}, {-4, 0}, {-4, 5}};

	/** Largest allowed height difference between a probed ground block and the base height. */
	static final int MAX_HOLE_DEPTH_IN_BASE = 22;

	/** Why the last column was rejected; empty when it was accepted. */
	public static volatile String lastFail = "";

	/** {@link #chooseType(WorldGenLevel, RandomSource, int, int, int, RLTowerType, boolean)} without a
	 *  fallback, probing the surface. */
	public static RLTowerType chooseType(final WorldGenLevel level, final RandomSource random,
			final int ix, final int jy, final int kz) {
		return chooseType(level, random, ix, jy, kz, null, false);
	}

	/**
	 * Picks a tower material from the ground near the column, run through
	 * {@link FBTConfig#groundRules()}, or returns null if the ground is unfit. When a
	 * {@code fallback} is passed, it is used instead of the random default. {@code nether}
	 * probes the nearest cavern floor instead of the surface.
	 */
	public static RLTowerType chooseType(final WorldGenLevel level, final RandomSource random, final int ix,
			final int jy, final int kz, final RLTowerType fallback, final boolean nether) {
		// Every call rereads the rules; counts[i] counts the probes whose ground matched rule i
		// first, and countElse the probes that matched none.
		final List<FBTConfig.GroundRule> rules = FBTConfig.groundRules();
		final int[] counts = new int[rules.size()];
		int countElse = 0;
		// Any probe that fails a check returns null at once, so lastFail holds the reason from the
		// first failing probe only.
		for (final int[] pair : CANDIDATES) {
			final int x = ix + pair[0];
			final int z = kz + pair[1];
			final int checkBlockY = nether ? caveFloorNear(level, x, jy, z) : getSurfaceBlockHeight(level, x, z);
			if (checkBlockY == Integer.MIN_VALUE) { lastFail = "No cavern floor near y " + jy + " at " + x + " " + z; return null; }
			final BlockPos surface = new BlockPos(x, checkBlockY, z);
			final BlockState probed = level.m_8055_(surface);
			final BlockState above = level.m_8055_(surface.m_7494_());
			// When the block above is that block, or air the biome would turn to snow or ice, the
			// rules see that block instead of the probed one.
			final BlockState ground = (above.m_60713_(Blocks.f_50125_) || willGetSnowOrIce(level, surface, probed, above)) ? Blocks.f_50125_.m_49966_() : probed;
			int line = -1;
			// The first matching rule wins, so rule order decides overlapping matches.
			for (int i = 0; i < rules.size() && line < 0; i++)
				if (rules.get(i).matches().test(ground)) line = i;
			if (line >= 0) counts[line]++;
			else countElse++;
			// Abort if the ground is too far from the base height.
			if (Math.abs(checkBlockY - jy) > MAX_HOLE_DEPTH_IN_BASE) { lastFail = "Uneven Surface, diff " + Math.abs(checkBlockY - jy); return null; }
			// Abort on banned blocks in the three blocks above the ground,
			// or on holes or banned blocks in the five blocks below it.
			for (int y = 1; y <= 3; y++)
				if (isBanned(level.m_8055_(surface.m_6630_(y)))) { lastFail = "Surface banned block " + level.m_8055_(surface.m_6630_(y)) + " at " + surface.m_6630_(y); return null; }
			for (int y = 1; y <= 5; y++) {
				final BlockState below = level.m_8055_(surface.m_6625_(y));
				if (below.m_60795_() || isBanned(below)) { lastFail = "Depth check - banned block or hole " + below + " at " + surface.m_6625_(y); return null; }
			}
		}
		// This is reached only when all nine probes passed, so a stale reason from an earlier
		// column is cleared here.
		lastFail = "";
		// Strict > keeps the earlier rule on equal counts: 3, 3 and 3 unmatched picks rule 0. With
		// 5 matched and 4 unmatched the rule wins; with 4 matched and 5 unmatched it does not.
		int best = -1;
		for (int i = 0; i < counts.length; i++)
			if (counts[i] > 0 && (best < 0 || counts[i] > counts[best])) best = i;
		// Pick the most common rule match if it at least ties the unmatched probes.
		if (best >= 0 && counts[best] >= countElse) return rules.get(best).type();
		// Otherwise use the fallback, or a random default: 20% smoothstone, else cobblestone
		if (fallback != null) return fallback;
		// One value in five is 0, which gives the 20% share.
		return random.m_188503_(5) == 0 ? RLTowerType.SMOOTHSTONE : RLTowerType.COBBLESTONE;
	}

	private static boolean willGetSnowOrIce(final WorldGenLevel world, final BlockPos surface, final BlockState probed, final BlockState above) {
		// Only an open block above the ground can receive snow or ice.
		if (!above.m_60795_()) return false;
		return world.m_204166_(surface.m_7494_()).m_203334_().m_198904_(surface.m_7494_());
	}

	/** Scans up from y 51 to the first air or foliage block and returns the block below it,
	 *  bounded by the build height. */
	private static int getSurfaceBlockHeight(final WorldGenLevel world, final int x, final int z) {
		// The first block read is y 51. If it is already air or foliage, 50 is returned even when
		// the real ground lies lower.
		int h = 50;
		BlockState state;
		do {
			h += 1;
			state = world.m_8055_(new BlockPos(x, h, z));
		} while (!state.m_60795_() && !isFoliage(state) && h < world.m_151558_());
		return h - 1;
	}

	/**
	 * The nearest y to {@code jy}, searching outward up to {@link #MAX_HOLE_DEPTH_IN_BASE} blocks,
	 * that has air above it and solid ground below; Integer.MIN_VALUE if there is none.
	 */
	public static int caveFloorNear(final WorldGenLevel level, final int x, final int jy, final int z) {
		// The order is jy, jy - 1, jy + 1, jy - 2, jy + 2 and so on. For jy 40 with floors at 37
		// and 43, 37 is found first. The y range check keeps y + 1 inside the build height.
		for (int d = 0; d <= MAX_HOLE_DEPTH_IN_BASE; d++)
			for (final int y : d == 0 ? new int[]{jy} : new int[]{jy - d, jy + d})
				if (y > level.m_141937_() && y < level.m_151558_() - 1
						&& level.m_8055_(new BlockPos(x, y + 1, z)).m_60795_() && solidDown(level, x, y, z))
					return y;
		return Integer.MIN_VALUE;
	}

	/** The block at y and the five below it are neither air nor fluid. */
	private static boolean solidDown(final WorldGenLevel world, final int x, final int y, final int z) {
		// Six blocks in all, from y down to y - 5; a non-empty fluid state counts as a hole.
		for (int d = 0; d <= 5; d++) {
			final BlockState s = world.m_8055_(new BlockPos(x, y - d, z));
			if (s.m_60795_() || !s.m_60819_().m_76178_()) return false;
		}
		return true;
	}

	/** Returns the block below the first air block above y 50, bounded by the build height. */
	public static int getSpawnHeight(final WorldGenLevel level, final int x, final int z) {
		// Unlike getSurfaceBlockHeight this stops only at air, so foliage counts as ground.
		int h = 50;
		while (!level.m_8055_(new BlockPos(x, h += 1, z)).m_60795_() && h < level.m_151558_()) ;
		return h - 1;
	}

	private static boolean isFoliage(final BlockState s) {
		return s.m_60713_(Blocks.f_50125_) || s.m_60713_(Blocks.f_50034_) || s.m_60713_(Blocks.f_50035_) || s.m_60713_(Blocks.f_50036_) || s.m_204336_(BlockTags.f_13106_) || s.m_204336_(BlockTags.f_13035_);
	}

	private static boolean isBuildable(final BlockState s) {
		return s.m_60713_(Blocks.f_50069_) || s.m_60713_(Blocks.f_50122_) || s.m_60713_(Blocks.f_50228_) || s.m_60713_(Blocks.f_50334_)
				|| s.m_60713_(Blocks.f_50440_) || s.m_60713_(Blocks.f_49992_) || s.m_60713_(Blocks.f_49993_) || s.m_60713_(Blocks.f_50062_)
				|| s.m_60713_(Blocks.f_50063_) || s.m_60713_(Blocks.f_50064_) || s.m_60713_(Blocks.f_49994_) || s.m_60713_(Blocks.f_50493_)
				|| s.m_60713_(Blocks.f_50546_) || s.m_60713_(Blocks.f_50599_);
	}

	private static boolean isBanned(final BlockState s) {
		return s.m_60713_(Blocks.f_50111_) || s.m_204336_(BlockTags.f_13037_) || s.m_60713_(Blocks.f_50180_) || s.m_60713_(Blocks.f_50181_)
				|| s.m_60713_(Blocks.f_50128_) || s.m_60713_(Blocks.f_50133_) || s.m_60713_(Blocks.f_49991_);
	}

	public static void generate(final WorldGenLevel world, final RandomSource random, final int ix, final int jy, final int kz, final RLTowerType towerChosen, final boolean underground) {
		generate(world, random, ix, jy, kz, towerChosen, underground, 0);
	}

	public static void generate(final WorldGenLevel world, final RandomSource random, final int ix, final int jy, final int kz, final RLTowerType towerChosen, final boolean underground, final int spawnerFloors) {
		// Tower Build Settings
		final Block towerWallBlock = towerChosen.wall, towerLightBlock = towerChosen.light;
		// Underground towers start 70 below jy but never under y 15: jy 60 starts at 15, jy 100 at
		// 30.
		final int startingHeight = underground ? Math.max(jy - 70, 15) : jy - 6;
		// With spawner floors the height is exact: spawnerFloors 3 gives 28 blocks, so four
		// passes, the last one being the golem or roof floor.
		final int maximumHeight = spawnerFloors > 0 ? startingHeight + 7 * (spawnerFloors + 1) :
				underground ? jy + 7 : SURFACE_TOP;
		int floor = 1;
		boolean topFloor = false;
		int roofHeight = startingHeight;
		// Each pass builds one seven-block floor. A surface tower at jy 70 starts at 64 and runs
		// passes at 64, 71, ... 113, eight in all. If startingHeight already reaches
		// maximumHeight, no floor is built and the railing sits at startingHeight + 7.
		for (int builderHeight = startingHeight; builderHeight < maximumHeight; builderHeight += 7) {
			roofHeight = builderHeight;
			// This is true only on the last pass.
			if (builderHeight + 7 >= maximumHeight) topFloor = true;
			// Layer 5 of each floor is the floor slab; layers 0 to 4 and 6 are the open room
			// around it.
			for (int floorIterator = 0; floorIterator < 7; floorIterator++) {
				// The first floor starts at its fifth layer
				if (floor == 1 && floorIterator < 4) floorIterator = 4;
				for (int xIterator = -7; xIterator < 7; xIterator++) {
					for (int zIterator = -7; zIterator < 7; zIterator++) {
						// Decide which block goes at this point of the footprint
						final int iCurrent = xIterator + ix, jCurrent = floorIterator + builderHeight, zCurrent = zIterator + kz;
						if (zIterator == -7) {
							if (xIterator > -5 && xIterator < 4) buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
						} else if (zIterator == -6 || zIterator == -5) {
							if (xIterator == -5 || xIterator == 4) buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
							else if (zIterator == -6) {
								// The stair climbs east one block per layer along row -6: layers 0
								// to 5 use x -2 to 3, and layer 6 wraps to x -3.
								if (xIterator == (floorIterator + 1) % 7 - 3) {
									// The first floor of an underground tower gets no stair, and
									// that cell keeps its existing block.
									if (!underground || floor != 1) set(world, iCurrent, jCurrent, zCurrent, stairs(towerChosen));
									if (floorIterator == 5) set(world, iCurrent - 7, jCurrent, zCurrent, towerChosen.floorDefaultState());
									// On the top floor the last stair step is capped with wall, so
									// the stairwell ends there.
									if (floorIterator == 6 && topFloor) buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
								} else if (xIterator < 4 && xIterator > -5) setAir(world, iCurrent, jCurrent, zCurrent);
							} else if (zIterator == -5 && xIterator > -5 && xIterator < 5) {
								// The inner wall beside the stair row has one-block openings at
								// its ends on layers 0 and 6, and floor blocks there on layer 5.
								if ((floorIterator == 0 || floorIterator == 6) && (xIterator == -4 || xIterator == 3)) setAir(world, iCurrent, jCurrent, zCurrent);
								else if (floorIterator == 5 && (xIterator == 3 || xIterator == -4)) buildFloorPiece(world, iCurrent, jCurrent, zCurrent, towerChosen);
								else buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
							}
						} else if (zIterator == -4 || zIterator == -3 || zIterator == 2 || zIterator == 3) {
							if (xIterator == -6 || xIterator == 5) buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
							else if (xIterator > -6 && xIterator < 5) {
								// Clearing skips chests, because the chests of the floor below
								// stand in row 3 on this floor's layer 0.
								if (floorIterator == 5) buildFloorPiece(world, iCurrent, jCurrent, zCurrent, towerChosen);
								else if (!world.m_8055_(new BlockPos(iCurrent, jCurrent, zCurrent)).m_60713_(Blocks.f_50087_)) setAir(world, iCurrent, jCurrent, zCurrent);
							}
						} else if (zIterator > -3 && zIterator < 2) {
							if (xIterator == -7 || xIterator == 6) {
								// Surface towers get a two-wide, four-high doorway in the middle
								// of both x sides.
								if (((floorIterator >= 0 && floorIterator <= 3) && (xIterator == -7 || xIterator == 6) && !underground) && (zIterator == -1 || zIterator == 0)) setAir(world, iCurrent, jCurrent, zCurrent);
								else buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
							} else if (xIterator > -7 && xIterator < 6) {
								if (floorIterator == 5) buildFloorPiece(world, iCurrent, jCurrent, zCurrent, towerChosen);
								else setAir(world, iCurrent, jCurrent, zCurrent);
							}
						} else if (zIterator == 4) {
							if (xIterator == -5 || xIterator == 4) buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
							else if (xIterator > -5 && xIterator < 4) {
								if (floorIterator == 5) buildFloorPiece(world, iCurrent, jCurrent, zCurrent, towerChosen);
								else setAir(world, iCurrent, jCurrent, zCurrent);
							}
						} else if (zIterator == 5) {
							if (xIterator == -4 || xIterator == -3 || xIterator == 2 || xIterator == 3) buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
							else if (xIterator > -3 && xIterator < 2) {
								if (floorIterator == 5) buildFloorPiece(world, iCurrent, jCurrent, zCurrent, towerChosen);
								else buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
							}
						} else if (zIterator == 6) {
							if (xIterator > -3 && xIterator < 2) buildWallPiece(world, iCurrent, jCurrent, zCurrent, towerWallBlock, floor, floorIterator);
						}
					}
				}
			}
			// This closes the row -5 opening at x 3 on this pass's layer 0 and on the layer below
			// it. It applies only when the second pass really has floor 2, which is not the case
			// after the floor skip below.
			if (floor == 2) {
				set(world, ix + 3, builderHeight, kz - 5, towerWallBlock.m_49966_());
				set(world, ix + 3, builderHeight - 1, kz - 5, towerWallBlock.m_49966_());
			}
			// Surface towers get the golem on the top floor, underground towers on the first floor
			if (underground && floor == 1 || !underground && topFloor) {
				// && binds tighter than ||. A golem floor therefore never gets spawners.
				if (towerChosen != RLTowerType.NULL) spawnGolem(world, random, ix + 0.5, builderHeight + 6, kz + 0.5, towerChosen == RLTowerType.OBSIDIAN);
			}
			// Put two spawners on each floor
			else if (towerChosen == RLTowerType.OBSIDIAN && spawnerFloors > 0 && floor >= spawnerFloors - 1) {
				// Only the last two numbered floors below the golem get elite spawners, and the
				// highest of them uses the first type. With spawnerFloors 3, floors 2 and 3 get
				// them.
				final EntityType<?> elite = floor == spawnerFloors ? EntityType.f_20497_ : EntityType.f_20524_;
				placeEliteSpawner(world, random, new BlockPos(ix + 2, builderHeight + 6, kz + 2), elite);
				placeEliteSpawner(world, random, new BlockPos(ix - 3, builderHeight + 6, kz + 2), elite);
			} else if (towerChosen != RLTowerType.NULL) {
				final boolean anyLight = towerChosen.spawnersIgnoreLight();
				placeSpawner(world, random, new BlockPos(ix + 2, builderHeight + 6, kz + 2), anyLight);
				placeSpawner(world, random, new BlockPos(ix - 3, builderHeight + 6, kz + 2), anyLight);
			} else {
				// NULL towers leave the spawner spots empty and also get no golem, loot, holes or
				// railing.
				setAir(world, ix + 2, builderHeight + 6, kz + 2);
				setAir(world, ix - 3, builderHeight + 6, kz + 2);
			}
			set(world, ix, builderHeight + 6, kz + 3, towerChosen.floorDefaultState());
			set(world, ix - 1, builderHeight + 6, kz + 3, towerChosen.floorDefaultState());
			// Increase tower quality level on each floor
			// Towers starting close to SURFACE_TOP skip a floor number, so their floors get better loot
			if (spawnerFloors == 0 && builderHeight + 56 >= SURFACE_TOP && floor == 1) floor = 2;
			// Place two adjacent chests and give them loot
			// NULL towers get chests without loot
			ResourceLocation loot = null;
			if (towerChosen != RLTowerType.NULL) {
				// Surface floors use their number, and the top floor uses 10. Underground, floor 1
				// (the golem floor) uses 10, then 11 - floor: floor 2 uses 9, floor 3 uses 8. When
				// a surface tower of at most eight passes starts at y 64 or higher, its first pass
				// has already been renumbered to floor 2 here.
				final int stage = !underground ? topFloor ? 10 : floor : floor == 1 ? 10 : Math.abs(11 - floor);
				loot = lootTableForStage(stage, lootFolder(world));
				// The top floor of a surface obsidian tower has its own loot table.
				if (towerChosen == RLTowerType.OBSIDIAN && topFloor && !underground)
					loot = new ResourceLocation("fbt", "chests/obsidian_last_floor");
			}
			for (int chest = 0; chest < 2; chest++) {
				// Chests stand on the blocks set at builderHeight + 6, so they sit on this floor's
				// top layer.
				final BlockPos chestPos = new BlockPos(ix - chest, builderHeight + 7, kz + 3);
				set(world, chestPos.m_123341_(), chestPos.m_123342_(), chestPos.m_123343_(), Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH).m_61124_(ChestBlock.f_51479_, chest == 1 ? ChestType.LEFT : ChestType.RIGHT));
				// The loot table is attached without filling the chest.
				if (loot != null) RandomizableContainerBlockEntity.m_222766_(world, random, chestPos, loot);
			}
			// Add light blocks inside tower
			if (towerLightBlock == Blocks.f_50082_) {
				// The wall torch faces south.
				final BlockState torch = Blocks.f_50082_.m_49966_().m_61124_(WallTorchBlock.f_58119_, Direction.SOUTH);
				set(world, ix + 3, builderHeight + 2, kz - 6, torch);
				set(world, ix - 4, builderHeight + 2, kz - 6, torch);
				set(world, ix + 1, builderHeight + 2, kz - 4, torch);
				set(world, ix - 2, builderHeight + 2, kz - 4, torch);
			} else {
				final BlockState light = towerLightBlock.m_49966_();
				set(world, ix + 3, builderHeight + 2, kz - 6, light);
				set(world, ix - 4, builderHeight + 2, kz - 6, light);
				set(world, ix + 1, builderHeight + 2, kz - 4, light);
				set(world, ix - 2, builderHeight + 2, kz - 4, light);
			}
			// Place some holes in the floor for variation
			if (towerChosen != RLTowerType.NULL) {
				// floor 2 gives exactly holeOrdinal holes. A negative result gives none. Obsidian
				// floor 10 with ordinal 3 would be 35.
				int holes = floor * 4 + towerChosen.holeOrdinal() - 8;
				// Obsidian towers get at most 35 holes per floor.
				if (towerChosen == RLTowerType.OBSIDIAN) holes = Math.min(holes, 35);
				// No holes on the top floor; it is the last loop pass
				if (topFloor) continue;
				// Picks can repeat or land on non-floor blocks, so fewer holes than the count may
				// appear.
				for (int i = 0; i < holes; i++) {
					// x offset -6..5.
					int holeX = 5 - random.m_188503_(12);
					final int holeY = builderHeight + 5;
					// z offset -4..5.
					int holeZ = 5 - random.m_188503_(10);

					// Rows -4 and -3 keep their floor from x -4 to 3, except columns 1 and -2.
					if (holeZ < -2 && holeX < 4 && holeX > -5 && holeX != 1 && holeX != -2) continue;

					holeX += ix;
					holeZ += kz;

					final BlockPos hole = new BlockPos(holeX, holeY, holeZ);
					// Only floor blocks become holes, and never under a spawner.
					if (towerChosen.isFloorBlock(world.m_8055_(hole)) && !world.m_8055_(hole.m_7494_()).m_60713_(Blocks.f_50085_)) setAir(world, holeX, holeY, holeZ);
				}
			}
			// Floor is raised each loop
			floor++;
		}
		// Aesthetics
		if (towerChosen != RLTowerType.NULL) buildRailing(world, ix, roofHeight + 7, kz, towerChosen.rail, towerChosen.railPost);
		// This runs after the railing, since it replaces blocks the railing placed.
		if (towerChosen == RLTowerType.OBSIDIAN) markTallestColumns(world, ix, roofHeight + 7, kz);
	}

	/** Rows follow the tower footprint exactly ('#' = tower block, '.' = floor, ' ' = outside). */
	private static final String[] TOP_OUTLINE = {
			"   ########   ", "  #.#......#  ",
			"  #.######.#  ", " #..........# ",
			" #..........# ", "#............#",
			"#............#", "#............#",
			"#............#", " #..........# ",
			" #..........# ", "  #........#  ",
			"   ########   ", "     ####     "
	};

	/**
	 * Roof railing on the outer edge blocks of the footprint: single rails on straight edges,
	 * posts of height 2 at the outer corners and 3 at the ends of the long sides. Afterwards
	 * every placed block is shaped by its neighbours.
	 */
	private static void buildRailing(final WorldGenLevel world, final int ix, final int y, final int kz,
			final Block rail, final Block post) {
		// Every placed position is kept for the reshaping pass.
		final List<BlockPos> placed = new ArrayList<>();
		for (int z = -7; z < 7; z++) {
			for (int x = -7; x < 7; x++) {
				// Only footprint blocks with an outside neighbour, diagonals included, get
				// railing.
				if (!outlineIs(x, z, '#') || !touchesOutside(x, z)) continue;
				// Singles on the straight edges, columns at the outer corners
				int height = 1;
				// These two checks use only straight neighbours, so a block is a corner only when
				// it is open on both axes.
				final boolean outsideX = outlineIs(x - 1, z, ' ') || outlineIs(x + 1, z, ' ');
				final boolean outsideZ = outlineIs(x, z - 1, ' ') || outlineIs(x, z + 1, ' ');
				if (outsideX && outsideZ) height = isEndOfLongSide(x, z) ? 3 : 2;
				for (int h = 0; h < height; h++) {
					final BlockPos p = new BlockPos(ix + x, y + h, kz + z);
					// The bottom block is the rail; the blocks stacked above it are posts.
					world.m_7731_(p, (h == 0 ? rail : post).m_49966_(), 2);
					placed.add(p);
				}
			}
		}
		// Second pass: update each placed block's shape from its finished neighbours.
		for (final BlockPos p : placed) {
			// Default states ignore neighbours. Reshaping after every block is down lets earlier
			// blocks join ones placed later in the scan.
			final BlockState state = world.m_8055_(p);
			final BlockState shaped = Block.m_49931_(state, world, p);
			if (shaped != state) world.m_7731_(p, shaped, 2);
		}
	}

	private static boolean outlineIs(final int x, final int z, final char c) {
		// Anything beyond the 14 by 14 grid counts as outside.
		if (x < -7 || x > 6 || z < -7 || z > 6) return c == ' ';
		return TOP_OUTLINE[z + 7].charAt(x + 7) == c;
	}

	/** Whether any neighbour, diagonals included, lies outside the footprint. */
	private static boolean touchesOutside(final int x, final int z) {
		// Centre included, but the centre is '#' whenever this is called.
		for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++)
			if (outlineIs(x + dx, z + dz, ' ')) return true;
		return false;
	}

	/** Replaces the obsidian in the three-high railing columns at the ends of the long sides. */
	private static void markTallestColumns(final WorldGenLevel world, final int ix, final int topY, final int kz) {
		for (int z = -7; z < 7; z++) for (int x = -7; x < 7; x++) {
			if (!outlineIs(x, z, '#') || !isEndOfLongSide(x, z)) continue;
			// The scan covers the two posts and the railing base only, so the wall below keeps its
			// obsidian.
			for (int y = topY + 2; y >= topY; y--) {
				final BlockPos p = new BlockPos(ix + x, y, kz + z);
				if (!world.m_8055_(p).m_60713_(Blocks.f_50080_)) continue;
				world.m_7731_(p, Blocks.f_50723_.m_49966_(), 2);
			}
		}
	}

	private static boolean isEndOfLongSide(final int x, final int z) {
		// These are the first and last '#' of the outline's outermost rows and columns, where the
		// three-high posts stand.
		return (z == -7 && (x == -4 || x == 3)) || (z == 6 && (x == -2 || x == 1))
				|| ((x == -7 && (z == -2 || z == 1)) || (x == 6 && (z == -2 || z == 1)));
	}

	/** Loot table for a floor stage inside the given folder; stage 10 and up is the last floor. */
	private static ResourceLocation lootTableForStage(int stage, final String folder) {
		// Stages below 1 use floor1. This happens underground once 11 - floor reaches 0.
		if (stage < 1) stage = 1;
		// For example, stage 3 in the nether gives fbt:chests/nether/floor3.
		if (stage >= 10) return new ResourceLocation("fbt", folder + "last_floor");
		return new ResourceLocation("fbt", folder + "floor" + stage);
	}

	/** Loot folder for the tower's dimension: overworld at chests/, nether at chests/nether/ and the
	 *  end at chests/end/. */
	private static String lootFolder(final WorldGenLevel world) {
		final ResourceKey<Level> dim = world.m_6018_().m_46472_();
		if (dim == Level.f_46429_) return "chests/nether/";
		if (dim == Level.f_46430_) return "chests/end/";
		return "chests/";
	}

	/** Spawner mob mix: 30% / 40% / 30%. */
	private static EntityType<?> getMobType(final RandomSource random) {
		// Values 0-2 and 7-9 each give 30%, and 3-6 gives the remaining 40%.
		return switch (random.m_188503_(10)) {
			case 0, 1, 2 -> EntityType.f_20524_;
			case 7, 8, 9 -> EntityType.f_20554_;
			default -> EntityType.f_20501_;
		};
	}

	/** Spawn rules that allow any block and sky light level. */
	private static CompoundTag anyLightSpawnRules() {
		final CompoundTag rules = new CompoundTag();
		// 0..15 covers every light level, so light never blocks a spawn.
		rules.m_128365_("block_light_limit", lightRange(0, 15));
		rules.m_128365_("sky_light_limit", lightRange(0, 15));
		return rules;
	}

	private static CompoundTag lightRange(final int min, final int max) {
		final CompoundTag range = new CompoundTag();
		range.m_128405_("min_inclusive", min);
		range.m_128405_("max_inclusive", max);
		return range;
	}

	/** Places a spawner with a random tower mob; with {@code anyLight} the mob spawns at any light level. */
	private static void placeSpawner(final WorldGenLevel world, final RandomSource random, final BlockPos pos, final boolean anyLight) {
		set(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), Blocks.f_50085_.m_49966_());
		// When the block there has no spawner block entity, the block stays but the mob is never
		// set.
		if (world.m_7702_(pos) instanceof final SpawnerBlockEntity spawner) {
			final EntityType<?> mob = getMobType(random);
			if (!anyLight) {
				spawner.m_252803_(mob, random);
				return;
			}
			// The mob and its light rules are written as SpawnData NBT and loaded into the
			// spawner.
			final CompoundTag entity = new CompoundTag();
			entity.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(mob).toString());
			final CompoundTag data = new CompoundTag();
			data.m_128365_("entity", entity);
			data.m_128365_("custom_spawn_rules", anyLightSpawnRules());
			final CompoundTag tag = new CompoundTag();
			tag.m_128365_("SpawnData", data);
			spawner.m_59801_().m_151328_(null, pos, tag);
		}
	}

	/** Places a spawner of armed and tagged elite mobs of the given type, spawning at any light level. */
	private static void placeEliteSpawner(final WorldGenLevel world, final RandomSource random, final BlockPos pos, final EntityType<?> type) {
		set(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), Blocks.f_50085_.m_49966_());
		if (world.m_7702_(pos) instanceof final SpawnerBlockEntity spawner) {
			final String id = ForgeRegistries.ENTITY_TYPES.getKey(type).toString();
			final ListTag potentials = new ListTag();
			CompoundTag first = null;
			// Six equally weighted gear variants
			for (int i = 0; i < 6; i++) {
				// Each variant rolls its own armour and weapon.
				final CompoundTag entity = eliteEntity(id, random);
				final CompoundTag data = new CompoundTag();
				data.m_128365_("entity", entity);
				data.m_128365_("custom_spawn_rules", anyLightSpawnRules());
				// SpawnData is taken from the first variant, so the spawner has a current entity
				// before its first spawn.
				if (first == null) first = data.m_6426_();
				final CompoundTag entry = new CompoundTag();
				entry.m_128405_("weight", 1);
				entry.m_128365_("data", data);
				potentials.add(entry);
			}
			final CompoundTag tag = new CompoundTag();
			tag.m_128365_("SpawnPotentials", potentials);
			tag.m_128365_("SpawnData", first);
			spawner.m_59801_().m_151328_(null, pos, tag);
		}
	}

	private static final String[] ARMOR_PIECES = {"boots", "leggings", "chestplate", "helmet"};
	private static final String[] WEAPONS = {"iron_sword", "diamond_sword", "iron_axe", "diamond_axe"};

	/** Entity NBT for an elite: iron or diamond armour per piece, a random weapon and the elite tags. */
	private static CompoundTag eliteEntity(final String id, final RandomSource random) {
		final CompoundTag entity = new CompoundTag();
		entity.m_128359_("id", id);
		// ArmorItems runs feet to head, matching ARMOR_PIECES. Each piece is rolled on its own.
		final ListTag armor = new ListTag();
		for (final String piece : ARMOR_PIECES)
			armor.add(item("minecraft:" + (random.m_188499_() ? "iron_" : "diamond_") + piece));
		entity.m_128365_("ArmorItems", armor);
		final ListTag hands = new ListTag();
		hands.add(item("minecraft:" + WEAPONS[random.m_188503_(WEAPONS.length)]));
		// The empty compound keeps the off hand empty.
		hands.add(new CompoundTag());
		entity.m_128365_("HandItems", hands);
		final ListTag tags = new ListTag();
		tags.add(StringTag.m_129297_("fbt_blight"));
		tags.add(StringTag.m_129297_("fbt_infernal"));
		tags.add(StringTag.m_129297_("fbt_keep_gear"));
		entity.m_128365_("Tags", tags);
		return entity;
	}

	private static CompoundTag item(final String itemId) {
		final CompoundTag stack = new CompoundTag();
		stack.m_128359_("id", itemId);
		stack.m_128344_("Count", (byte) 1);
		return stack;
	}

	/** Spawns the persistent tower golem; elite golems get the elite tags. */
	private static void spawnGolem(final WorldGenLevel world, final RandomSource random, final double x, final double y, final double z, final boolean elite) {
		final BattleTowerGolemEntity golem = ForgottenBattleTowersEntities.GOLEM.get().m_20615_(world.m_6018_());
		// No golem is placed when the entity cannot be created.
		if (golem == null) return;
		if (elite) {
			golem.m_20049_("fbt_blight");
			golem.m_20049_("fbt_infernal");
			golem.m_20049_("fbt_breaks_obsidian");
		}
		// The x and z arguments are already block centres; only the yaw is random.
		golem.m_7678_(x, y, z, random.m_188501_() * 360F, 0F);
		golem.m_21530_();
		// This initialises the golem as a structure spawn before it is added to the world.
		golem.m_6518_(world, world.m_6436_(golem.m_20183_()), MobSpawnType.STRUCTURE, null, null);
		world.m_47205_(golem);
	}

	private static BlockState stairs(final RLTowerType configuration) {
		return configuration.stairs.m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST).m_61124_(StairBlock.f_56842_, Half.BOTTOM).m_61124_(StairBlock.f_56843_, StairsShape.STRAIGHT);
	}

	private static void buildFloorPiece(final WorldGenLevel world, final int i, final int j, final int k, final RLTowerType configuration) {
		set(world, i, j, k, configuration.floorState());
	}

	private static void buildWallPiece(final WorldGenLevel world, final int i, final int j, final int k, final Block wall, final int floor, final int floorIterator) {
		// Put wall down
		set(world, i, j, k, wall.m_49966_());
		// Under the lowest floor, fill down with wall until a buildable block is found
		if (floor == 1 && floorIterator == 4) fillTowerBaseToGround(world, i, j, k, wall);
	}

	/**
	 * Everything that is not buildable is replaced, air and fluids included, until the scan
	 * reaches a buildable block or y 1.
	 */
	private static void fillTowerBaseToGround(final WorldGenLevel world, final int i, final int j, final int k, final Block blocktype) {
		// Stop at y 0 so the tower base doesnt fall forever
		for (int y = j - 1; y > 0; y--) {
			if (!isBuildable(world.m_8055_(new BlockPos(i, y, k)))) {
				set(world, i, y, k, blocktype.m_49966_());
			} else {
				break;
			}
		}
	}

	private static void setAir(final WorldGenLevel world, final int x, final int y, final int z) {
		set(world, x, y, z, Blocks.f_50016_.m_49966_());
	}

	/* Places a block with flag 2 (send to clients). */
	private static void set(final WorldGenLevel world, final int x, final int y, final int z, final BlockState state) {
		world.m_7731_(new BlockPos(x, y, z), state, 2);
	}
}
