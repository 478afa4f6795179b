/*
 * Checks the collapse that follows a golem's death by ticking a server step by step. A tower is
 * placed and its golem is hit for 1000 by a new player. The test then reads the player's messages
 * and the level's recorded sounds, explosions and blocks. The parameterized case checks which
 * tower kinds and golem heights set the collapse off. The last case starts RLTowerDestroyer
 * directly to trace its blast heights and its finished flag.
 */
package com.dorlarel.fbt.structures.rlcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.dorlarel.fbt.BattleTowerGolemEntity;
import com.dorlarel.fbt.ForgottenBattleTowersEntities;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class TowerCollapseTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server and
     * level and sees only the sounds, explosions and messages it caused.
     */
    private final MinecraftServer server = new MinecraftServer(Path.of("target/no-config"), MinecraftServer.flatOverworld(), 0L);
    private final ServerLevel level = server.overworld();

    @Test
    void j9GolemDeathCollapsesTheTallTower() {
        place(level, "tall");
        // Relies on the golem being the level's first entity after placement; anything else there
        // first makes the cast throw.
        BattleTowerGolemEntity golem = (BattleTowerGolemEntity) level.getAllEntities().get(0);
        BlockPos at = golem.m_20183_();
        // Requires spawners in the 81 layers from 80 below at up to at's own layer, so the later
        // zero means they were removed rather than never built.
        assertTrue(count(at, -80, 0, true) > 0);
        ServerPlayer player = kill(golem);
        tick(1000);
        assertTrue(player.messages.get(0).getString().startsWith("A Battletower's Guardian has fallen!"));
        // Joins each sound's m_135815_() string with its y, so a name and height are matched as
        // one string; a y of 90.5 appends 90.5.
        List<String> sounds = level.sounds.stream().map(s -> s.sound().location().m_135815_() + s.y()).toList();
        assertTrue(sounds.contains("towerbreakstart" + (at.m_123342_() + 0.5)));
        assertEquals(6, sounds.stream().filter(s -> s.startsWith("towercrumble")).count());
        assertEquals(0, count(at, -80, 0, true));
        // all gone above the lowest blast, 35 below the golem
        assertEquals(0, count(at, -34, 8, false));
    }

    @ParameterizedTest
    @CsvSource({"tall,51,1", "tall,50,0", "deep,51,1", "obsidian,51,1", "nether,80,0", ",100,0"})
    void collapseNeedsOneOfTheThreeTowersAboveY50(String tower, int y, int collapses) {
        // Only the nether row uses the level under Level.f_46429_. An empty first CSV column
        // reaches the test as null, so the last row places no tower.
        ServerLevel at = "nether".equals(tower) ? server.levels.get(Level.f_46429_) : level;
        if (tower != null) place(at, tower);
        BattleTowerGolemEntity golem = ForgottenBattleTowersEntities.GOLEM.get().m_20615_(at);
        // An x and z of 36 lie in chunk 2 2 (blocks 32 to 47), where place() puts each tower.
        golem.m_6034_(36, y, 36);
        at.m_7967_(golem);
        // The killer gets one message when the tower collapses and none otherwise: a tall tower
        // with the golem at 51 collapses, but at 50 it does not.
        assertEquals(collapses, kill(golem).messages.size());
    }

    @Test
    void blastsStepDownSevenUntilY70ThenTheFinalSweepEndsTheWork() {
        BlockPos golem = new BlockPos(0, 90, 0);
        spawner(golem.m_6625_(80));
        spawner(golem.m_6625_(81));
        RLTowerDestroyer.start(level, golem);
        tick(600);
        // Blasts step down 7 from the golem's 90, giving 90, 83 and 76; the next would be 69,
        // below 70, so only three happen.
        assertEquals(List.of(90.0, 83.0, 76.0), level.explosions.stream().map(e -> e.y()).toList());
        // Of the two spawners placed above, exactly one is left in those two layers.
        assertEquals(1, count(golem, -81, -80, true));
        // the finished flag stops the later blasts, crumbles and the last sweep
        spawner(golem.m_6625_(40));
        // After 400 more ticks, no blast or sound is added, and the new spawner and the survivor
        // both remain.
        tick(400);
        assertEquals(3, level.explosions.size());
        assertEquals(4, level.sounds.size());
        assertEquals(2, count(golem, -81, 0, true));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    private void spawner(BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50085_.m_49966_(), 3);
    }

    /** Spawners, or else non-air blocks, in the 16 by 16 columns around at from fromDy to toDy. */
    private int count(BlockPos at, int fromDy, int toDy, boolean spawners) {
        int n = 0;
        // Each i picks a column offset from -8 to 7 on both axes and a layer from fromDy to toDy
        // inclusive. For example, i = 257 gives x offset -7, layer fromDy + 1 and z offset -8.
        for (int i = 0; i < 256 * (toDy - fromDy + 1); i++) {
            var state = level.m_8055_(at.m_7918_(i % 16 - 8, fromDy + i / 256, i / 16 % 16 - 8));
            n += (spawners ? state.m_60713_(Blocks.f_50085_) : !state.m_60795_()) ? 1 : 0;
        }
        return n;
    }

    private static void place(ServerLevel level, String tower) {
        // Looks up fbt:<tower>_battletower, so tall gives fbt:tall_battletower; a null start fails
        // the test at once.
        assertNotNull(level.placeStructure(BuiltInRegistries.registry(Registries.f_256944_).get(new ResourceLocation("fbt", tower + "_battletower")), new ChunkPos(2, 2)));
    }

    private static ServerPlayer kill(BattleTowerGolemEntity golem) {
        ServerLevel level = (ServerLevel) golem.m_9236_();
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        // The player fills both entity slots of the damage source, and its messages list is what
        // the collapse checks read.
        golem.m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.MOB_ATTACK), player, player), 1000);
        return player;
    }
}
