/*
 * Forge event handlers let golems guard chests. A right or left click on any chest makes every
 * golem within 10 blocks take the clicking player as its chest target, and the click is cancelled
 * only when at least one golem was found. A fishing hook that hits a golem hands the golem
 * whatever the hook's m_37168_ returns, and that impact is cancelled. All three handlers run at
 * LOW priority and return at once if another handler already cancelled the event.
 */
package com.dorlarel.fbt;

import java.util.List;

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
    /**
     * LOW priority lets higher-priority handlers cancel the click first; a click they cancelled
     * then alerts no golem.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onChestOpened(PlayerInteractEvent.RightClickBlock event) {
        if (event.isCanceled()) return;
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();

        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof ChestBlock chestBlock) {
            // The result is true only if a golem reacted, so a chest with no golem in range
            // behaves normally.
            event.setCanceled(notifyEntitiesNearby(level, pos, player));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onChestAttacked(PlayerInteractEvent.LeftClickBlock event) {
        if (event.isCanceled()) return;
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();

        BlockState state = level.m_8055_(pos);
        if(state.m_60734_() instanceof ChestBlock) {
            event.setCanceled(notifyEntitiesNearby(level, pos, player));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onFishingHookImpact(ProjectileImpactEvent event) {
        if(event.isCanceled())return;

        // Only entity hits on a golem count; any other impact passes through untouched.
        if (event.getRayTraceResult() instanceof EntityHitResult hit && hit.m_82443_() instanceof BattleTowerGolemEntity golem) {
            //Check if the projectile is a FishingHook
            if(event.getProjectile() instanceof FishingHook hook){
                // With a null value, the golem keeps its target and the impact goes on as usual.
                if(hook.m_37168_() == null)return;
                golem.setTargetChest(hook.m_37168_());

                // Cancelling here stops the hook's normal impact handling on the golem.
                event.setCanceled(true);
            }
        }
    }

    private static boolean notifyEntitiesNearby(Level level, BlockPos chestPos, Player player) {
        // The chest's one-block box is grown by 10 on each side, giving a 21-block cube centred on
        // the chest.
        AABB box = new AABB(chestPos).m_82400_(10);
        boolean flag = false;
        List<BattleTowerGolemEntity> entities = level.m_45976_(BattleTowerGolemEntity.class, box);
        for (BattleTowerGolemEntity entity : entities) {
            entity.setTargetChest(player);
            flag = true;
        }
        // This is true exactly when the list was non-empty, since every golem found is given the
        // player.
        return flag;
    }
}
