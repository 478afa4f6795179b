/*
 * Covers the golem's targeting, its damage immunities, its saved anchor position, and its
 * charge-and-shoot cycle, each run on a fresh server from GolemWorld. Ticks are advanced one at a
 * time so the tests can check targets, health and sounds between them.
 */
package com.dorlarel.fbt;

import static net.minecraft.world.damagesource.DamageTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class GolemTest extends GolemWorld {
    DamageSource damage(ResourceKey<DamageType> type, Entity direct) {
        // The damage type is looked up in the level's registries, and the given entity serves as
        // both the direct and the causing entity.
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type), direct, direct);
    }

    static BlockPos anchor(BattleTowerGolemEntity golem) {
        // The anchor is read back from the integer PosX, PosY and PosZ keys of the saved tag.
        CompoundTag tag = golem.saveWithoutId(new CompoundTag());
        return new BlockPos(tag.m_128451_("PosX"), tag.m_128451_("PosY"), tag.m_128451_("PosZ"));
    }

    @Test
    void golemTargetsNearPlayersHitsThemAndTurnsOnItsAttacker() {
        BattleTowerGolemEntity golem = golem(0.5, 0.5);
        ServerPlayer player = player(6.5, 0.5), attacker = player(0.5, 40.5);
        // A player 6 blocks away is not targeted. At 3 blocks the player is taken as the target
        // and hit, leaving 10 health.
        server.tick();
        assertNull(golem.m_5448_());
        player.m_6034_(3.5, 65, 0.5);
        server.tick();
        assertSame(player, golem.m_5448_());
        assertEquals(10, player.getHealth());
        player.m_6034_(60.5, 65, 0.5);
        // Moving the target 60 blocks away does not make the golem drop it.
        server.tick();
        assertSame(player, golem.m_5448_());
        // Damage from another player switches the target to that player, and 5 damage takes 500
        // health down to 495.
        assertTrue(golem.m_6469_(damage(MOB_ATTACK, attacker), 5));
        server.tick();
        assertSame(attacker, golem.m_5448_());
        assertEquals(495, golem.getHealth());
        assertEquals(1, sounds("fbt:golemhurt"));
    }

    @Test
    void anchorIsTheFirstJoinBlockAcrossRejoinAndReload() {
        BattleTowerGolemEntity golem = golem(0.5, 0.5), reloaded = ForgottenBattleTowersEntities.GOLEM.get().create(level);
        // Adding the golem again at (5.5, 5.5), or adding a copy loaded from its tag at (9.5,
        // 9.5), keeps (0, 65, 0), where it first joined.
        add(golem, 5.5, 5.5);
        reloaded.load(golem.saveWithoutId(new CompoundTag()));
        add(reloaded, 9.5, 9.5);
        assertEquals(new BlockPos(0, 65, 0), anchor(golem));
        assertEquals(new BlockPos(0, 65, 0), anchor(reloaded));
    }

    @Test
    void rejectsFireDrowningFallPotionsCloudsAndPushes() {
        BattleTowerGolemEntity golem = golem(0.5, 0.5);
        ServerPlayer player = player(0.8, 0.5);
        for (DamageSource source : List.of(damage(f_268631_, null), damage(f_268722_, null), damage(f_268671_, null),
                damage(f_268565_, EntityType.POTION.create(level)), damage(f_268565_, EntityType.AREA_EFFECT_CLOUD.create(level)))) {
            assertFalse(golem.m_6469_(source, 5));
        }
        server.tick();
        // A player overlapping at x 0.8 is pushed away while the golem stays at 0.5.
        assertEquals(0.5, golem.m_20185_());
        assertTrue(player.m_20185_() > 0.8);
        assertEquals(500, golem.getHealth());
        assertTrue(golem.m_6469_(damage(f_268565_, player), 5));
        assertEquals(495, golem.getHealth());
    }

    @Test
    void chargesTwentyTicksShootsThenCoolsDownSixty() {
        // A stone wall at x 5 stands between the golem and the player at x 10.5.
        fill(5, 65, -3, 5, 70, 3, Blocks.f_50069_);
        BattleTowerGolemEntity golem = golem(0.5, 0.5);
        golem.m_6710_(player(10.5, 0.5));
        List<Integer> charging = new ArrayList<>(), shots = new ArrayList<>();
        for (int t = 1; t <= 80; t++) {
            server.tick();
            if (golem.isCharging()) charging.add(t);
            for (Entity e : level.getAllEntities()) {
                if (e instanceof BattleTowerGolemFireBall) {
                    shots.add(t);
                    // Each fireball is discarded as soon as it is seen, so it is counted only once
                    // and never explodes.
                    e.m_146870_();
                }
            }
        }
        // Shots come at ticks 20 and 80, 60 ticks apart. isCharging is true for ticks 11 to 19 and
        // 71 to 79.
        assertEquals(List.of(20, 80), shots);
        assertEquals(IntStream.concat(IntStream.range(11, 20), IntStream.range(71, 80)).boxed().toList(), charging);
        // One charge sound is played for each of the two cycles.
        assertEquals(2, sounds("fbt:golemcharge"));
    }

    /** The target it sees takes the hit and the blast has radius 1 (FireballTest has 4 + 1 for a hidden one). */
    @Test
    void shootsPowerOneAtATargetItSees() {
        ServerPlayer player = player(8.5, 0.5);
        golem(0.5, 0.5).m_6710_(player);
        tick(25);
        // A single blast with radius 1.
        assertEquals(List.of(1), blastRadii());
        assertEquals(0, player.getHealth());
    }
}
