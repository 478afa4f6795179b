/*
 * Registers the mod's entity, sound, structure, structure-piece and processor registries on the
 * mod event bus, along with its common config and a listener for config changes, then subscribes
 * itself to the game event bus. Code can call queueServerWork from anywhere to add a countdown
 * entry to a shared concurrent queue. At the end of each server tick, the tick handler lowers
 * every entry's count by one. It then removes the entries that reached zero and runs them in queue
 * order.
 */
package com.dorlarel.fbt;

import com.dorlarel.fbt.config.FBTConfig;
import com.dorlarel.fbt.structures.FBTStructures;
import com.dorlarel.fbt.structures.processors.FBTStructureProcessors;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("fbt")
public class ForgottenBattleTowers {
    /**
     * A concurrent queue lets work be added while the tick handler is iterating, without a
     * ConcurrentModificationException.
     */
    private static final Queue<Work> WORK_QUEUE = new ConcurrentLinkedQueue<>();

    public ForgottenBattleTowers() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ForgottenBattleTowersEntities.REGISTRY.register(bus);
        ForgottenBattleTowersSounds.REGISTRY.register(bus);
        FBTStructures.STRUCTURE_TYPES.register(bus);
        FBTStructures.PIECE_TYPES.register(bus);
        FBTStructureProcessors.PROCESSORS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, FBTConfig.SPEC, "fbt-common.toml");
        bus.addListener(FBTConfig::onConfigChange);
        MinecraftForge.EVENT_BUS.register(this);
    }

    /** Runs the work on the server thread once the given number of server ticks have passed. */
    public static void queueServerWork(int ticks, Runnable work) {
        WORK_QUEUE.add(new Work(work, ticks));
    }

    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both the START and END phases, so this check makes each tick
        // count down only once.
        if (event.phase == TickEvent.Phase.END) {
            List<Work> due = new ArrayList<>();
            for (Work work : WORK_QUEUE) {
                // The decrement happens before the test, so work queued with 3 ticks reaches 0 and
                // runs during the third END phase after it was queued.
                if (--work.ticksLeft == 0) {
                    due.add(work);
                }
            }
            // Taken out before running, so work queued by a running task waits for a later tick.
            WORK_QUEUE.removeAll(due);
            due.forEach(work -> work.action.run());
        }
    }

    private static final class Work {
        private final Runnable action;
        private int ticksLeft;

        private Work(Runnable action, int ticksLeft) {
            this.action = action;
            this.ticksLeft = ticksLeft;
        }
    }
}
