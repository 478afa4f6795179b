package com.dorlarel.fbt;

import static net.minecraft.world.damagesource.DamageTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class GolemTest {
    final MinecraftServer server = LoadTest.server();
    final ServerLevel level = server.overworld();

    static BattleTowerGolemEntity golem(ServerLevel level, double x, double z) {
        BattleTowerGolemEntity golem = ForgottenBattleTowersEntities.GOLEM.get().create(level);
        golem.m_6034_(x, 65, z);
        level.m_7967_(golem);
        return golem;
    }

    static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(x, 65, z);
        level.m_7967_(player);
        return player;
    }

    static void fill(ServerLevel level, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    static long sounds(ServerLevel level, String id) {
        return level.sounds.stream().filter(s -> s.sound().location().toString().equals(id)).count();
    }

    static List<Integer> blastRadii(ServerLevel level) {
        return level.particles.stream().filter(p -> p.type() == ParticleTypes.f_123812_).map(p -> p.count()).toList();
    }

    DamageSource damage(ResourceKey<DamageType> type, Entity direct) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type), direct, direct);
    }

    static BlockPos anchor(BattleTowerGolemEntity golem) {
        CompoundTag tag = golem.saveWithoutId(new CompoundTag());
        return new BlockPos(tag.m_128451_("PosX"), tag.m_128451_("PosY"), tag.m_128451_("PosZ"));
    }

    @Test
    void golemTargetsNearPlayersHitsThemAndTurnsOnItsAttacker() {
        BattleTowerGolemEntity golem = golem(level, 0.5, 0.5);
        ServerPlayer player = player(level, 6.5, 0.5), attacker = player(level, 0.5, 40.5);
        server.tick();
        assertNull(golem.m_5448_());
        player.m_6034_(3.5, 65, 0.5);
        server.tick();
        assertSame(player, golem.m_5448_());
        assertEquals(10, player.getHealth());
        player.m_6034_(60.5, 65, 0.5);
        server.tick();
        assertSame(player, golem.m_5448_());
        assertTrue(golem.m_6469_(damage(MOB_ATTACK, attacker), 5));
        server.tick();
        assertSame(attacker, golem.m_5448_());
        assertEquals(495, golem.getHealth());
        assertEquals(1, sounds(level, "fbt:golemhurt"));
    }

    @Test
    void anchorIsTheFirstJoinBlockAcrossRejoinAndReload() {
        BattleTowerGolemEntity golem = golem(level, 0.5, 0.5), reloaded = ForgottenBattleTowersEntities.GOLEM.get().create(level);
        golem.m_6034_(5.5, 70, 5.5);
        level.m_7967_(golem);
        reloaded.load(golem.saveWithoutId(new CompoundTag()));
        level.m_7967_(reloaded);
        assertEquals(new BlockPos(0, 65, 0), anchor(golem));
        assertEquals(new BlockPos(0, 65, 0), anchor(reloaded));
    }

    @Test
    void rejectsFireDrowningFallPotionsCloudsAndPushes() {
        BattleTowerGolemEntity golem = golem(level, 0.5, 0.5);
        ServerPlayer player = player(level, 0.8, 0.5);
        for (DamageSource source : List.of(damage(f_268631_, null), damage(f_268722_, null), damage(f_268671_, null),
                damage(f_268565_, EntityType.POTION.create(level)), damage(f_268565_, EntityType.AREA_EFFECT_CLOUD.create(level)))) {
            assertFalse(golem.m_6469_(source, 5));
        }
        server.tick();
        assertEquals(0.5, golem.m_20185_());
        assertTrue(player.m_20185_() > 0.8);
        assertEquals(500, golem.getHealth());
        assertTrue(golem.m_6469_(damage(f_268565_, player), 5));
        assertEquals(495, golem.getHealth());
    }

    @Test
    void chargesTwentyTicksShootsThenCoolsDownSixty() {
        fill(level, 5, 65, -3, 5, 70, 3, Blocks.f_50069_);
        BattleTowerGolemEntity golem = golem(level, 0.5, 0.5);
        golem.m_6710_(player(level, 10.5, 0.5));
        List<Integer> charging = new ArrayList<>(), shots = new ArrayList<>();
        for (int t = 1; t <= 80; t++) {
            server.tick();
            if (golem.isCharging()) charging.add(t);
            for (Entity e : level.getAllEntities()) {
                if (e instanceof BattleTowerGolemFireBall) {
                    shots.add(t);
                    e.m_146870_();
                }
            }
        }
        assertEquals(List.of(20, 80), shots);
        assertEquals(IntStream.concat(IntStream.range(11, 20), IntStream.range(71, 80)).boxed().toList(), charging);
        assertEquals(2, sounds(level, "fbt:golemcharge"));
    }

    /** The target it sees takes the hit and the blast has radius 1 (FireballTest has 4 + 1 for a hidden one). */
    @Test
    void shootsPowerOneAtATargetItSees() {
        ServerPlayer player = player(level, 8.5, 0.5);
        golem(level, 0.5, 0.5).m_6710_(player);
        tick(server, 25);
        assertEquals(List.of(1), blastRadii(level));
        assertEquals(0, player.getHealth());
    }
}
