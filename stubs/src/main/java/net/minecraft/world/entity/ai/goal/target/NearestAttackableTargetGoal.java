// Stand-in for Minecraft 1.20.1's NearestAttackableTargetGoal: targets the nearest entity of a class within the follow distance.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected LivingEntity target;

    /** mustReach needs pathfinding, which is not stood in, so it is not checked. */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        super(mob, mustSee);
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        double range = m_7623_(), nearest = range * range;
        target = null;
        for (T candidate : f_26135_.m_9236_().m_45976_(targetType, f_26135_.m_20191_().m_82400_(range))) {
            double distance = f_26135_.m_20280_(candidate);
            if (distance <= nearest && canAttack(candidate) && (!mustSee || f_26135_.m_21574_().m_148306_(candidate))) {
                nearest = distance;
                target = candidate;
            }
        }
        return target != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(target);
        super.m_8056_();
    }
}
