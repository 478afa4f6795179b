// Stand-in for Minecraft 1.20.1's HurtByTargetGoal: targets whoever last hurt the mob, at any distance.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    /** Only a new hurt counts. */
    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        // Vanilla also refuses a player attacker while the universalAnger game rule is on.
        if (f_26135_.getLastHurtByMobTimestamp() == timestamp || !canAttack(attacker)) return false;
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isInstance(attacker)) return false;
        }
        return true;
    }

    @Override
    public void m_8056_() {
        targetMob = f_26135_.getLastHurtByMob();
        f_26135_.m_6710_(targetMob);
        timestamp = f_26135_.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        super.m_8056_();
    }
}
