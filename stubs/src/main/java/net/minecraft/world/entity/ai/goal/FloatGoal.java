// Stand-in for Minecraft 1.20.1's FloatGoal: a mob in water rises.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // Vanilla also rises in lava; this stub checks only water.
        return mob.m_20069_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        mob.m_20256_(mob.m_20184_().m_82520_(0, 0.04, 0));
    }
}
