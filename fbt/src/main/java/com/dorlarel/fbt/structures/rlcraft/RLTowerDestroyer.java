/*
 * Schedules the demolition of a tower around a block position through
 * ForgottenBattleTowers.queueServerWork. start queues six blast tasks, a crumble sound before each
 * one, and a final sweep. All of them share one AtomicBoolean, so once finish has run, every later
 * task returns without acting. Each blast task explodes at its height, removes the tower blocks
 * reached by its own ray cast, then clears the 16 by 16 by 8 box above it.
 */
package com.dorlarel.fbt.structures.rlcraft;

import com.dorlarel.fbt.ForgottenBattleTowers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

// Tears a tower down from the golem's position: one explosion every few seconds, seven blocks
// lower each time, clearing the blocks above each blast, then a final sweep of what is left

public final class RLTowerDestroyer {

    private static final ResourceLocation TOWER_CRUMBLE = new ResourceLocation("fbt:towercrumble");
    /**
     * Delays passed to queueServerWork: the first blast at 300, then one every 100 after it, so
     * the sixth comes at 800 and the final sweep at 900.
     */
    private static final int INITIAL_DELAY = 15 * 20;
    private static final int FLOOR_DELAY = 5 * 20;
    private static final int FLOORS = 6;
    private static final float POWER = 10.0F;
    // resistance counted for the tower blocks, so the blast rays can break them
    private static final float TOWER_BLOCK_RESISTANCE = 6.0F;

    private RLTowerDestroyer() {}

    public static void start(ServerLevel level, BlockPos golemPos) {
        AtomicBoolean finished = new AtomicBoolean(false);
        for (int i = 0; i < FLOORS; i++) {
            final int floor = i;
            // Example: with the golem at y 130, blasts land at 130, 123, 116, 109, 102 and 95.
            // With the golem at y 90, the task for y 69 runs finish instead, and the tasks after
            // it skip.
            int y = golemPos.m_123342_() - 7 * floor;
            ForgottenBattleTowers.queueServerWork(INITIAL_DELAY + FLOOR_DELAY * i, () -> {
                if (finished.get()) return;
                if (y < 70) {
                    finish(level, golemPos, finished);
                    return;
                }
                level.m_254849_(null, golemPos.m_123341_(), y, golemPos.m_123343_(), POWER, Level.ExplosionInteraction.TNT);
                blastTowerBlocks(level, golemPos, y);
                cleanUpStragglerBlocks(level, golemPos, y);
            });
            // the crumble sound plays shortly before each blast
            ForgottenBattleTowers.queueServerWork(INITIAL_DELAY + FLOOR_DELAY * i - 50, () -> {
                if (finished.get()) return;
                SoundEvent crumble = ForgeRegistries.SOUND_EVENTS.getValue(TOWER_CRUMBLE);
                if (crumble != null) {
                    BlockPos at = golemPos.m_7918_(
                            level.f_46441_.m_188503_(15) - 7,
                            -7 * Math.max(0, level.f_46441_.m_188503_(FLOORS)),
                            level.f_46441_.m_188503_(15) - 7);
                    level.m_5594_(null, at, crumble, SoundSource.BLOCKS, 4F, 1F);
                }
            });
        }
        // Runs 100 after the last blast; if a blast below y 70 has already finished the work,
        // getAndSet makes this call do nothing.
        ForgottenBattleTowers.queueServerWork(INITIAL_DELAY + FLOOR_DELAY * FLOORS, () -> finish(level, golemPos, finished));
    }

    // tower blocks the blast rays may remove, using TOWER_BLOCK_RESISTANCE instead of their own
    private static boolean isBlastProofTowerBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50080_) || state.m_60713_(Blocks.f_50723_) || state.m_60713_(Blocks.f_50739_);
    }

    private static void blastTowerBlocks(ServerLevel level, BlockPos golem, int y) {
        double cx = golem.m_123341_(), cy = y, cz = golem.m_123343_();
        // casts explosion-style rays from the blast centre and collects the tower blocks they reach
        // within 8 blocks of the golem, then removes them afterwards
        Set<BlockPos> hit = new HashSet<>();
        // Walks the 1352 cells on the surface of a 16 by 16 by 16 grid of directions, one ray per
        // cell; the check below skips the inner cells.
        for (int j = 0; j < 16; ++j) {
            for (int k = 0; k < 16; ++k) {
                for (int l = 0; l < 16; ++l) {
                    if (j != 0 && j != 15 && k != 0 && k != 15 && l != 0 && l != 15) continue;
                    double dx = j / 15.0F * 2.0F - 1.0F;
                    double dy = k / 15.0F * 2.0F - 1.0F;
                    double dz = l / 15.0F * 2.0F - 1.0F;
                    double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= len; dy /= len; dz /= len;
                    // Each ray starts with a strength of 7 to 13 and moves 0.3 blocks per step.
                    // Every step costs 0.225, plus (resistance + 0.3) * 0.3 in a non-empty block,
                    // so a step inside a tower block costs 0.225 + 1.89.
                    float strength = POWER * (0.7F + level.f_46441_.m_188501_() * 0.6F);
                    double px = cx, py = cy, pz = cz;
                    for (; strength > 0.0F; strength -= 0.22500001F) {
                        BlockPos p = BlockPos.m_274561_(px, py, pz);
                        if (!level.m_46739_(p)) break;
                        BlockState state = level.m_8055_(p);
                        boolean towerBlock = isBlastProofTowerBlock(state);
                        if (!state.m_60795_() || !state.m_60819_().m_76178_()) {
                            float resistance = towerBlock ? TOWER_BLOCK_RESISTANCE
                                    : Math.max(state.m_60734_().m_7325_(), state.m_60819_().m_76190_());
                            strength -= (resistance + 0.3F) * 0.3F;
                        }
                        if (strength <= 0.0F) break;
                        // Only tower blocks within 8 blocks of the golem in x and z are collected,
                        // but the ray still loses strength on everything it passes.
                        if (towerBlock && Math.abs(p.m_123341_() - golem.m_123341_()) <= 8 && Math.abs(p.m_123343_() - golem.m_123343_()) <= 8) {
                            hit.add(p);
                        }
                        px += dx * 0.3; py += dy * 0.3; pz += dz * 0.3;
                    }
                }
            }
        }
        // Removal waits until every ray has been cast, so each ray meets the same blocks whatever
        // order the rays run in.
        for (BlockPos p : hit) level.m_7471_(p, false);
    }

    private static void cleanUpStragglerBlocks(ServerLevel level, BlockPos golem, int blastY) {
        // Clears every non-air block of any kind, from -8 to 7 in x and z and from 1 to 8 above
        // the blast height.
        for (int x = -8; x < 8; ++x) {
            for (int z = -8; z < 8; ++z) {
                for (int y = 1; y < 9; ++y) {
                    BlockPos p = new BlockPos(golem.m_123341_() + x, blastY + y, golem.m_123343_() + z);
                    if (!level.m_8055_(p).m_60795_()) {
                        level.m_7471_(p, false);
                    }
                }
            }
        }
    }

    private static void finish(ServerLevel level, BlockPos golem, AtomicBoolean finished) {
        if (finished.getAndSet(true)) return;
        // removes the remaining blocks of this kind from the golem's height down to 80 blocks below
        int minY = Math.max(golem.m_123342_() - 80, 8);
        for (int x = golem.m_123341_() - 8; x < golem.m_123341_() + 8; x++) {
            for (int z = golem.m_123343_() - 8; z < golem.m_123343_() + 8; z++) {
                for (int y = golem.m_123342_(); y >= minY; y--) {
                    BlockPos p = new BlockPos(x, y, z);
                    if (level.m_8055_(p).m_60713_(Blocks.f_50085_)) {
                        level.m_7471_(p, false);
                    }
                }
            }
        }
    }
}
