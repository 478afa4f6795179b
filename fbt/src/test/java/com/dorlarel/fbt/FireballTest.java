/*
 * Tests the golem's fireball blast in a flat world. It covers which blocks break, how entities are
 * damaged and pushed, and how the mobGriefing rule is respected. A static listener records every
 * entity affected by a detonation. blastRadii reads the blast size back from the explosion
 * particles.
 */
package com.dorlarel.fbt;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class FireballTest extends GolemWorld {
    /**
     * Filled from the static listener across all tests in this class and never cleared, so checks
     * only ask whether it contains an entity.
     */
    static final List<Entity> DETONATED = new ArrayList<>();

    static {
        MinecraftForge.EVENT_BUS.addListener((ExplosionEvent.Detonate e) -> DETONATED.addAll(e.getAffectedEntities()));
    }

    List<Block> at(int... xyz) {
        List<Block> blocks = new ArrayList<>();
        // Reads the coordinates as consecutive x, y, z triples, so at(4, 65, 0, 4, 66, 0) returns
        // two blocks in that order.
        for (int i = 0; i < xyz.length; i += 3) blocks.add(level.m_8055_(new BlockPos(xyz[i], xyz[i + 1], xyz[i + 2])).m_60734_());
        return blocks;
    }

    /** Drops a power 1 fireball of the golem's from y 70 onto (10, 64, 0); a block hit explodes around (10, 65, 0). */
    void drop(BattleTowerGolemEntity golem) {
        BattleTowerGolemFireBall fireball = new BattleTowerGolemFireBall(level, golem, 1);
        fireball.m_6034_(10.5, 70, 0.5);
        fireball.m_20256_(new Vec3(0, -1, 0));
        level.m_7967_(fireball);
        // Falling 1 block per tick from y 70, the fireball reaches the ground within 8 ticks.
        tick(8);
    }

    @Test
    void chestAlarmMakesTheGolemBlastTheStoneRoomButNotItsObsidian() {
        // A stone shell with hollow air inside, cut in two by a stone wall at x 4 that has two
        // obsidian blocks in it. The golem stands on one side and the player on the other, hidden
        // from it.
        fill(-6, 64, -6, 12, 72, 6, f_50069_);
        fill(-5, 65, -5, 11, 71, 5, f_50016_);
        fill(4, 65, -5, 4, 71, 5, f_50069_);
        fill(4, 66, 0, 4, 67, 0, f_50080_);
        fill(2, 65, 3, 2, 65, 3, f_50087_);
        BattleTowerGolemEntity golem = golem(0.5, 0.5);
        ServerPlayer player = player(6.5, 0.5);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new BlockPos(2, 65, 3))));
        assertSame(player, golem.m_5448_());
        // The golem charges for 20 ticks, so no fireball exists after 19 ticks and one appears on
        // the 20th.
        tick(19);
        assertTrue(level.getAllEntities().stream().noneMatch(e -> e instanceof BattleTowerGolemFireBall));
        server.tick();
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof BattleTowerGolemFireBall));
        tick(5);
        // Because the target is behind a wall, the blast has radius 5.
        assertEquals(List.of(5), blastRadii());
        // Wall blocks at (4, 65, 0) and (4, 69, 2) become air, the stone at (4, 71, 4) stays, and
        // both obsidian blocks survive.
        assertEquals(List.of(f_50016_, f_50016_, f_50069_, f_50080_, f_50080_), at(4, 65, 0, 4, 69, 2, 4, 71, 4, 4, 66, 0, 4, 67, 0));
        assertEquals(0, player.getHealth());
        assertTrue(DETONATED.contains(player));
        // The blast pushes the player in +x, away from the wall.
        assertTrue(player.m_20184_().f_82479_ > 0);
        assertEquals(1, sounds("minecraft:entity.generic.explode"));
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void blastBreaksHardnessAbove0UpTo4_5AndObsidianForAnObsidianGolem(boolean breaksObsidian) {
        BattleTowerGolemEntity golem = golem(0.5, 0.5);
        if (breaksObsidian) golem.m_20049_("fbt_breaks_obsidian");
        // Six spots next to the impact point (10, 65, 0), each filled with a different block from
        // the list below.
        int[] spots = {11, 65, 0, 10, 65, 1, 10, 65, -1, 11, 66, 0, 9, 66, 0, 10, 66, 1};
        Block[] blocks = {f_50069_, f_50085_, BEDROCK, f_50111_, f_50080_, f_50723_};
        for (int i = 0; i < blocks.length; i++) fill(spots[3 * i], spots[3 * i + 1], spots[3 * i + 2], spots[3 * i], spots[3 * i + 1], spots[3 * i + 2], blocks[i]);
        drop(golem);
        Block obsidian = breaksObsidian ? f_50016_ : f_50080_, crying = breaksObsidian ? f_50016_ : f_50723_;
        // Only the stone breaks for every golem. The obsidian and crying obsidian spots become air
        // only when the golem has the fbt_breaks_obsidian tag.
        assertEquals(List.of(f_50016_, f_50085_, BEDROCK, f_50111_, obsidian, crying), at(spots));
        // The ground block under the impact is also removed.
        assertEquals(List.of(f_50016_), at(10, 64, 0));
    }

    @Test
    void withoutMobGriefingNoBlockBreaksButEntitiesAreHurt() {
        level.getGameRules().set(GameRules.RULE_MOBGRIEFING, false);
        ServerPlayer hit = player(10.5, 0.5), near = player(20.5, 0.5);
        drop(golem(0.5, 0.5));
        assertEquals(0, hit.getHealth());
        // A direct call with no source entity, centred on the second player.
        ForgottenBattleTowersExplosion.explodeCircle(level, null, new BlockPos(20, 64, 2), 3, 5, 4.5, e -> true);
        // The second player is hurt but not killed.
        assertEquals(15, near.getHealth());
        assertNotEquals(Vec3.ZERO, near.m_20184_());
        // The ground row from x 8 to 22 keeps its block through both blasts because mobGriefing is
        // off.
        for (int x = 8; x <= 22; x++) assertEquals(List.of(f_50440_), at(x, 64, 0));
    }
}
