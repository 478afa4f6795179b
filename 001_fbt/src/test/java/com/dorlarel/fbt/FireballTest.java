package com.dorlarel.fbt;

import static com.dorlarel.fbt.GolemTest.fill;
import static com.dorlarel.fbt.GolemTest.golem;
import static com.dorlarel.fbt.GolemTest.player;
import static com.dorlarel.fbt.GolemTest.sounds;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class FireballTest {
    static final List<Entity> DETONATED = new ArrayList<>();

    static {
        MinecraftForge.EVENT_BUS.addListener((ExplosionEvent.Detonate e) -> DETONATED.addAll(e.getAffectedEntities()));
    }

    static Block at(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    /** A fireball of the golem's dropped straight down from y 70 onto (10, 64, 0). */
    static void drop(MinecraftServer server, BattleTowerGolemEntity golem, float power) {
        BattleTowerGolemFireBall fireball = new BattleTowerGolemFireBall(golem.m_9236_(), golem, power);
        fireball.m_6034_(10.5, 70, 0.5);
        fireball.m_20256_(new Vec3(0, -1, 0));
        golem.m_9236_().m_7967_(fireball);
        GolemTest.tick(server, 8);
    }

    @Test
    void chestAlarmMakesTheGolemBlastTheStoneRoomButNotItsObsidian() {
        MinecraftServer server = LoadTest.server();
        ServerLevel level = server.overworld();
        fill(level, -6, 64, -6, 12, 72, 6, Blocks.f_50069_);
        fill(level, -5, 65, -5, 11, 71, 5, Blocks.f_50016_);
        fill(level, 4, 65, -5, 4, 71, 5, Blocks.f_50069_);
        fill(level, 4, 66, 0, 4, 67, 0, Blocks.f_50080_);
        level.m_7731_(new BlockPos(2, 65, 3), Blocks.f_50087_.m_49966_(), 3);
        BattleTowerGolemEntity golem = golem(level, 0.5, 0.5);
        ServerPlayer player = player(level, 6.5, 0.5);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new BlockPos(2, 65, 3))));
        assertSame(player, golem.m_5448_());
        GolemTest.tick(server, 19);
        assertTrue(level.getAllEntities().stream().noneMatch(e -> e instanceof BattleTowerGolemFireBall));
        server.tick();
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof BattleTowerGolemFireBall));
        GolemTest.tick(server, 5);
        assertEquals(Blocks.f_50016_, at(level, 4, 65, 0));
        assertEquals(Blocks.f_50016_, at(level, 4, 69, 2));
        assertEquals(Blocks.f_50069_, at(level, 4, 71, 4));
        assertEquals(Blocks.f_50080_, at(level, 4, 66, 0));
        assertEquals(Blocks.f_50080_, at(level, 4, 67, 0));
        assertEquals(0, player.getHealth());
        assertTrue(DETONATED.contains(player));
        assertTrue(player.m_20184_().f_82479_ > 0);
        assertEquals(1, sounds(level, "minecraft:entity.generic.explode"));
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void blastBreaksUpToHardness4_5AndObsidianOnlyForAnObsidianGolem(boolean breaksObsidian) {
        MinecraftServer server = LoadTest.server();
        ServerLevel level = server.overworld();
        BattleTowerGolemEntity golem = golem(level, 0.5, 0.5);
        if (breaksObsidian) golem.m_20049_("fbt_breaks_obsidian");
        Map<BlockPos, Block> blocks = Map.of(new BlockPos(11, 65, 0), Blocks.f_50069_, new BlockPos(9, 65, 0), Blocks.f_50033_,
                new BlockPos(10, 65, 1), Blocks.f_50085_, new BlockPos(10, 65, -1), Blocks.BEDROCK, new BlockPos(11, 66, 0), Blocks.f_50111_,
                new BlockPos(9, 66, 0), Blocks.f_50080_, new BlockPos(10, 66, 1), Blocks.f_50723_);
        blocks.forEach((pos, block) -> level.m_7731_(pos, block.m_49966_(), 3));
        drop(server, golem, 1);
        for (int i = 0; i < 2; i++) assertEquals(Blocks.f_50016_, at(level, 11 - 2 * i, 65, 0));
        assertEquals(Blocks.f_50085_, at(level, 10, 65, 1));
        assertEquals(Blocks.BEDROCK, at(level, 10, 65, -1));
        assertEquals(Blocks.f_50111_, at(level, 11, 66, 0));
        assertEquals(breaksObsidian ? Blocks.f_50016_ : Blocks.f_50080_, at(level, 9, 66, 0));
        assertEquals(breaksObsidian ? Blocks.f_50016_ : Blocks.f_50723_, at(level, 10, 66, 1));
        assertEquals(Blocks.f_50016_, at(level, 10, 64, 0));
    }

    @Test
    void withoutMobGriefingNoBlockBreaksButEntitiesAreHurt() {
        MinecraftServer server = LoadTest.server();
        ServerLevel level = server.overworld();
        level.getGameRules().set(GameRules.RULE_MOBGRIEFING, false);
        ServerPlayer hit = player(level, 10.5, 0.5), near = player(level, 20.5, 0.5);
        drop(server, golem(level, 0.5, 0.5), 1);
        assertEquals(0, hit.getHealth());
        ForgottenBattleTowersExplosion.explodeCircle(level, null, new BlockPos(20, 64, 2), 3, 5, 4.5, e -> true);
        assertEquals(15, near.getHealth());
        assertNotEquals(Vec3.ZERO, near.m_20184_());
        for (int x = 8; x <= 22; x++) assertEquals(Blocks.f_50440_, at(level, x, 64, 0));
    }
}
