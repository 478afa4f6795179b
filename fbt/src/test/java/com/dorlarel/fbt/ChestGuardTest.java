/*
 * Checks that golems turn on a player who clicks a chest near them, and on the owner of a fishing
 * hook that strikes one. Each case also checks which clicks and hooks are ignored. Events go
 * straight to the Forge bus, and GolemWorld supplies the world, counts sounds and advances ticks.
 */
package com.dorlarel.fbt;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.Test;

class ChestGuardTest extends GolemWorld {
    BlockPos chest(int x, int z) {
        fill(x, 65, z, x, 65, z, Blocks.f_50087_);
        return new BlockPos(x, 65, z);
    }

    /**
     * Returns true when some handler cancelled the event, which is how these tests tell that a
     * click was taken.
     */
    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    @Test
    void chestClickAndFishingHookSetGolemsOnThePlayer() {
        BattleTowerGolemEntity near = golem(0.5, 0.5), other = golem(8.5, 0.5), fished = golem(40.5, 0.5);
        ServerPlayer player = player(4.5, 20.5), angler = player(40.5, 8.5);
        // A chest at (4, 5) is close enough to the golems at x 0.5 and 8.5. Both take the player
        // as their target, and each plays one special sound.
        assertTrue(post(new RightClickBlock(player, chest(4, 5))));
        assertSame(player, near.m_5448_());
        assertSame(player, other.m_5448_());
        assertEquals(2, sounds("fbt:golemspecial"));
        FishingHook hook = new FishingHook(angler, level);
        hook.m_20256_(new Vec3(0, 0, -1));
        level.m_7967_(hook);
        // The hook starts 8 blocks from the golem at z 0.5 and moves 1 block per tick, so 8 ticks
        // are enough to reach it.
        tick(8);
        assertSame(angler, fished.m_5448_());
        // The hook keeps its velocity, so the strike only changes the golem's target and does not
        // deflect the hook.
        assertEquals(new Vec3(0, 0, -1), hook.m_20184_());
    }

    @Test
    void onlyUncancelledClicksOnChestsWithGolemsNearAndHooksWithAnglersAreTaken() {
        BattleTowerGolemEntity golem = golem(0.5, 0.5);
        ServerPlayer player = player(0.5, 30.5);
        BlockPos chest = chest(5, 5);
        // A chest at (12, 12) has no golem close enough, so the event is left uncancelled.
        assertFalse(post(new RightClickBlock(player, chest(12, 12))));
        // (5, 64, 5) is ground rather than a chest, so the click is ignored.
        assertFalse(post(new LeftClickBlock(player, new BlockPos(5, 64, 5))));
        LeftClickBlock cancelled = new LeftClickBlock(player, chest);
        cancelled.setCanceled(true);
        post(cancelled);
        // This hook has no owner, so a hit on the golem does not set a target.
        assertFalse(ForgeEventFactory.onProjectileImpact(new FishingHook(EntityType.FISHING_BOBBER, level), new EntityHitResult(golem, Vec3.ZERO)));
        assertNull(golem.m_5448_());
        assertTrue(post(new LeftClickBlock(player, chest)));
        // A second click is still cancelled. Because the golem already targets the player, the
        // sound count stays at 1.
        assertTrue(post(new LeftClickBlock(player, chest)));
        assertSame(player, golem.m_5448_());
        assertEquals(1, sounds("fbt:golemspecial"));
        // Once the target is cleared, the next click sets it again and plays the sound a second
        // time.
        golem.m_6710_(null);
        server.tick();
        assertTrue(post(new RightClickBlock(player, chest)));
        assertEquals(2, sounds("fbt:golemspecial"));
    }
}
