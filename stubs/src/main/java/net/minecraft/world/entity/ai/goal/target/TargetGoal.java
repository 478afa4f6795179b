// Stand-in for Minecraft 1.20.1's TargetGoal: keeps a target while it lives, stays within the follow distance and is seen.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;
    protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    protected double m_7623_() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    protected boolean canAttack(LivingEntity target) {
        // Vanilla also applies targeting conditions, such as peaceful difficulty and invisibility.
        return target != null && target != f_26135_ && target.isAlive() && target.m_9236_() == f_26135_.m_9236_();
    }

    /** An unseen target is dropped after unseenMemoryTicks. */
    @Override
    public boolean canContinueToUse() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : targetMob;
        double range = m_7623_();
        // Vanilla also drops a target on the same team, or a creative or spectator player; this
        // stub checks neither.
        if (!canAttack(target) || f_26135_.m_20280_(target) > range * range) return false;
        if (mustSee) {
            if (f_26135_.m_21574_().m_148306_(target)) {
                unseenTicks = 0;
            } else if (++unseenTicks > unseenMemoryTicks) {
                return false;
            }
        }
        f_26135_.m_6710_(target);
        return true;
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        targetMob = null;
    }
}
