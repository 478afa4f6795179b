// Stand-in for Minecraft 1.20.1's Projectile: owner, hit filter and flight step.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public Entity m_19749_() {
        return owner;
    }

    /** Until it has left its owner's box, the projectile can't hit the owner. */
    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = owner == null || !owner.m_20191_().intersects(m_20191_());
        super.m_8119_();
    }

    protected boolean m_5603_(Entity target) {
        return target.isAlive() && target.isPickable() && (leftOwner || target != owner);
    }

    /** What a hit does is up to each projectile. */
    protected void m_6532_(HitResult hit) {
    }

    /** One flight step: test the move for a hit, post the impact event, then move by the motion. */
    protected void moveAndHit() {
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 m = m_20184_();
        m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
