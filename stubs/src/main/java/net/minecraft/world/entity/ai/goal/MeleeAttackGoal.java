// Stand-in for Minecraft 1.20.1's MeleeAttackGoal: walks straight at the target and hits it once within reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = f_25540_.m_5448_();
        // Vanilla also needs a path to the target or the target within reach, and rechecks at most
        // every 20 ticks; this stub needs only a live target.
        return target != null && target.isAlive();
    }

    @Override
    public void m_8056_() {
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        f_25540_.m_20256_(new Vec3(0, f_25540_.m_20184_().f_82480_, 0));
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Out of reach it walks towards a target it sees (or any, if told to follow unseen); in reach it hits every 20 ticks. */
    @Override
    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null) return;
        double distance = f_25540_.m_20280_(target), reach = m_6639_(target);
        if (distance > reach && (followingTargetEvenIfNotSeen || f_25540_.m_21574_().m_148306_(target))) {
            double speed = speedModifier * f_25540_.m_21133_(Attributes.f_22279_);
            Vec3 step = new Vec3(target.m_20185_() - f_25540_.m_20185_(), 0, target.m_20189_() - f_25540_.m_20189_()).m_82541_().m_82490_(speed);
            f_25540_.m_20256_(new Vec3(step.f_82479_, f_25540_.m_20184_().f_82480_, step.f_82481_));
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (distance <= reach && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            // Vanilla also swings the main hand before hitting.
            f_25540_.doHurtTarget(target);
        }
    }

    protected double m_6639_(LivingEntity target) {
        float width = f_25540_.m_20205_();
        return width * 2.0F * width * 2.0F + target.m_20205_();
    }
}
