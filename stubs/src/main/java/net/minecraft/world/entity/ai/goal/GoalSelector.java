// Stand-in for Minecraft 1.20.1's GoalSelector: runs goals by priority, a lower number winning a shared flag.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.m_8041_();
        }
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);
    private int ticks;

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Stops goals that can't go on, starts usable ones whose flags are free or held by a lesser interruptable goal, then ticks. */
    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.canContinueToUse()) e.stop();
        }
        for (Entry e : goals) {
            if (e.running || !e.goal.getFlags().stream().allMatch(f -> replaceable(locks.get(f), e)) || !e.goal.m_8036_()) continue;
            for (Goal.Flag f : e.goal.getFlags()) {
                Entry old = locks.put(f, e);
                if (old != null && old.running) old.stop();
            }
            e.running = true;
            e.goal.m_8056_();
        }
        ticks++;
        for (Entry e : goals) {
            if (e.running && (e.goal.m_183429_() || ticks % 2 == 0)) e.goal.m_8037_();
        }
    }

    private static boolean replaceable(Entry holder, Entry candidate) {
        return holder == null || !holder.running || holder.priority > candidate.priority && holder.goal.isInterruptable();
    }
}
