package com.dorlarel.fbt;

import static com.dorlarel.fbt.GolemTest.golem;
import static com.dorlarel.fbt.GolemTest.player;
import static com.dorlarel.fbt.GolemTest.sounds;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ChestGuardTest {
    static BlockPos chest(ServerLevel level, int x, int z) {
        BlockPos pos = new BlockPos(x, 65, z);
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3);
        return pos;
    }

    @Test
    void chestClickAndFishingHookSetGolemsOnThePlayer() {
        MinecraftServer server = LoadTest.server();
        ServerLevel level = server.overworld();
        BattleTowerGolemEntity near = golem(level, 0.5, 0.5), other = golem(level, 8.5, 0.5), fished = golem(level, 40.5, 0.5);
        ServerPlayer player = player(level, 4.5, 20.5), angler = player(level, 40.5, 8.5);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, chest(level, 4, 5))));
        assertSame(player, near.m_5448_());
        assertSame(player, other.m_5448_());
        assertEquals(2, sounds(level, "fbt:golemspecial"));
        FishingHook hook = new FishingHook(angler, level);
        hook.m_20256_(new Vec3(0, 0, -1));
        level.m_7967_(hook);
        GolemTest.tick(server, 8);
        assertSame(angler, fished.m_5448_());
        assertEquals(new Vec3(0, 0, -1), hook.m_20184_());
    }

    @Test
    void onlyUncancelledClicksOnChestsWithGolemsNearAreTaken() {
        MinecraftServer server = LoadTest.server();
        ServerLevel level = server.overworld();
        BattleTowerGolemEntity golem = golem(level, 0.5, 0.5);
        ServerPlayer player = player(level, 0.5, 30.5);
        BlockPos chest = chest(level, 5, 5);
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, chest(level, 12, 12))));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, new BlockPos(5, 64, 5))));
        PlayerInteractEvent.LeftClickBlock cancelled = new PlayerInteractEvent.LeftClickBlock(player, chest);
        cancelled.setCanceled(true);
        MinecraftForge.EVENT_BUS.post(cancelled);
        assertNull(golem.m_5448_());
        for (int clicks = 1; clicks <= 2; clicks++) {
            assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, chest)));
            assertSame(player, golem.m_5448_());
        }
        assertEquals(1, sounds(level, "fbt:golemspecial"));
        golem.m_6710_(null);
        server.tick();
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, chest)));
        assertEquals(2, sounds(level, "fbt:golemspecial"));
    }

    @Test
    void hookWithoutAnAnglerLeavesTheGolemAlone() {
        ServerLevel level = LoadTest.server().overworld();
        BattleTowerGolemEntity golem = golem(level, 0.5, 0.5);
        assertFalse(ForgeEventFactory.onProjectileImpact(new FishingHook(EntityType.FISHING_BOBBER, level), new EntityHitResult(golem, golem.m_20182_())));
        assertNull(golem.m_5448_());
    }
}
