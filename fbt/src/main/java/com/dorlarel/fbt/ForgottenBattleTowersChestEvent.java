/*
 * Lets battle tower golems guard chests. A right or left click on a chest block makes each golem
 * within ten blocks target the clicking player, and the click is cancelled only when at least one
 * golem was found. A fishing hook that hits a golem makes that golem target the hook's owner
 * instead, and the impact is cancelled. The handlers run at low priority and skip events that are
 * already cancelled, so earlier listeners can veto them.
 */
package com.dorlarel.fbt;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ForgottenBattleTowersChestEvent {

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onChestOpened(PlayerInteractEvent.RightClickBlock event) {
        if (!event.isCanceled()) {
            Level level = event.getLevel();
            BlockPos pos = event.getPos();
            Player player = event.getEntity();

            BlockState state = level.m_8055_(pos);

            // The check is instanceof, so subclasses of ChestBlock trigger the golems too.
            if (state.m_60734_() instanceof ChestBlock) {
                event.setCanceled(notifyEntitiesNearby(level, pos, player));
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onChestAttacked(PlayerInteractEvent.LeftClickBlock event) {
        if (!event.isCanceled()) {
            Level level = event.getLevel();
            BlockPos pos = event.getPos();
            Player player = event.getEntity();

            BlockState state = level.m_8055_(pos);

            if (state.m_60734_() instanceof ChestBlock) {
                event.setCanceled(notifyEntitiesNearby(level, pos, player));
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onFishingHookImpact(ProjectileImpactEvent event) {
        if (!event.isCanceled()) {
            if (event.getRayTraceResult() instanceof EntityHitResult hit && hit.m_82443_() instanceof BattleTowerGolemEntity golem && event.getProjectile() instanceof FishingHook hook) {
                // A hook with no owner impacts normally; only an owned hook gives the golem a
                // target and cancels the event.
                if (hook.m_37168_() == null) {
                    return;
                }

                golem.setTargetChest(hook.m_37168_());
                event.setCanceled(true);
            }
        }
    }

    private static boolean notifyEntitiesNearby(Level level, BlockPos chestPos, Player player) {
        // The box is the chest's one-block cube grown by ten on every side, so it spans 21 blocks
        // per axis. For example, a chest at x=0 covers golems from x=-10 to x=11.
        AABB area = new AABB(chestPos).m_82400_(10.0); // 10-block radius
        boolean found = false;
        // Every golem in the box is retargeted, not just the nearest one. found becomes true at
        // the first golem and decides whether the click is cancelled.
        for (BattleTowerGolemEntity golem : level.m_45976_(BattleTowerGolemEntity.class, area)) {
            golem.setTargetChest(player);
            found = true;
        }
        return found;
    }
}
