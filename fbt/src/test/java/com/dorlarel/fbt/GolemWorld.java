/*
 * Each helper places its entity at y 65, just above the flat ground. The sound and particle
 * helpers read the test level's records, so tests can compare counts instead of listening for
 * events.
 */
package com.dorlarel.fbt;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;

/** A fresh server per test, with helpers to put golems, players and blocks in its flat overworld (ground at y 64). */
abstract class GolemWorld {
    final MinecraftServer server = LoadTest.server();
    final ServerLevel level = server.overworld();

    <T extends Entity> T add(T entity, double x, double z) {
        entity.m_6034_(x, 65, z);
        level.m_7967_(entity);
        return entity;
    }

    BattleTowerGolemEntity golem(double x, double z) {
        return add(ForgottenBattleTowersEntities.GOLEM.get().create(level), x, z);
    }

    ServerPlayer player(double x, double z) {
        return add(new ServerPlayer(level), x, z);
    }

    /**
     * Both corners are inclusive, so x0..x1 fills x1 - x0 + 1 columns, and a start greater than
     * its end fills nothing on that axis.
     */
    void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    long sounds(String id) {
        // Matches the full id string, such as "fbt:golemhurt", and counts every time it was
        // played.
        return level.sounds.stream().filter(s -> s.sound().location().toString().equals(id)).count();
    }

    List<Integer> blastRadii() {
        // Returns the count of each explosion particle record in order, which the tests read as
        // blast radii.
        return level.particles.stream().filter(p -> p.type() == ParticleTypes.f_123812_).map(p -> p.count()).toList();
    }
}
