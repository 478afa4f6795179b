// Stand-in for Minecraft 1.20.1's LivingEntity: attributes, health, hurt, death, knockback, equipment, plain movement.
package net.minecraft.world.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final ItemStack[] equipment = new ItemStack[6];
    private float health;
    private float lastHurt;
    public int invulnerableTime;
    private int deathTime;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        Arrays.fill(equipment, ItemStack.f_41583_);
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_)
                .add(Attributes.f_22279_).add(Attributes.f_22284_);
    }

    /** Living entities keep their own values in plain fields here. */
    @Override
    protected void m_8097_() {
    }

    public double m_21133_(Attribute attribute) {
        // Only the base value is read, so no attribute modifiers from effects or equipment ever
        // apply here, unlike Minecraft's attribute instances.
        return attribute.sanitizeValue(attributes.getBaseValue(attribute));
    }

    public float getMaxHealth() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    @Override
    public boolean isPickable() {
        return !m_213877_();
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment[slot.ordinal()];
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment[slot.ordinal()] = stack;
    }

    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    /** A second hit within the invulnerability ticks only counts for what exceeds the first. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The amount reaches health unreduced: armor, absorption, shields and effects play no part
        // here, as they do in Minecraft.
        if (m_6673_(source) || m_9236_().m_5776_() || isDeadOrDying()) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            setHealth(health - (amount - lastHurt));
        } else {
            invulnerableTime = 20;
            setHealth(health - amount);
        }
        lastHurt = amount;
        Entity by = source.getEntity();
        if (by instanceof LivingEntity living) {
            lastHurtByMob = living;
            lastHurtByMobTimestamp = f_19797_;
        }
        if (by != null && !source.m_269533_(DamageTypeTags.f_268415_)) m_147240_(0.4, by.m_20185_() - m_20185_(), by.m_20189_() - m_20189_());
        SoundEvent sound = isDeadOrDying() ? m_5592_() : m_7975_(source);
        if (sound != null) m_5496_(sound, 1.0F, m_6100_());
        if (isDeadOrDying()) m_6667_(source);
        return true;
    }

    /** Drops and death messages are not stood in. */
    public void m_6667_(DamageSource source) {
    }

    /** Pushes away from (x, z), the direction towards the pusher; knockback resistance scales it down. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1 - m_21133_(Attributes.f_22278_);
        if (strength <= 0) return;
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        Vec3 m = m_20184_();
        // Minecraft also lifts an entity that stands on the ground; here vertical motion is left
        // as it was.
        m_20256_(new Vec3(m.f_82479_ / 2 - push.f_82479_, m.f_82480_, m.f_82481_ / 2 - push.f_82481_));
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        return to.distanceTo(from) <= 128 && ProjectileUtil.clipBlocks(m_9236_(), from, to).m_6662_() == HitResult.Type.MISS;
    }

    /** Dead entities are removed 20 ticks after dying; live ones think, move and push their neighbours. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (isDeadOrDying()) {
            if (++deathTime >= 20) m_146870_();
            return;
        }
        serverAiStep();
        travel();
        for (Entity other : m_9236_().m_6249_(this, m_20191_(), e -> e instanceof LivingEntity && e.isAlive())) {
            double dx = other.m_20185_() - m_20185_(), dz = other.m_20189_() - m_20189_(), d = Math.sqrt(dx * dx + dz * dz);
            if (d > 0.01) other.m_5997_(dx / d * 0.05, 0, dz / d * 0.05);
        }
    }

    protected void serverAiStep() {
    }

    /** Moves by the motion one axis at a time, never into a block that blocks motion; no gravity, no step sounds. */
    private void travel() {
        Vec3 m = m_20184_();
        if (m.length() < 1.0E-4) {
            m_20256_(Vec3.ZERO);
            return;
        }
        moveAxis(new Vec3(m.f_82479_, 0, 0));
        moveAxis(new Vec3(0, m.f_82480_, 0));
        moveAxis(new Vec3(0, 0, m.f_82481_));
        // Motion shrinks by a flat 0.6 each tick here, whatever lies below, whereas Minecraft's
        // friction depends on the block underfoot and on being airborne.
        m_20256_(m.m_82490_(0.6));
    }

    private void moveAxis(Vec3 d) {
        if (d.length() == 0) return;
        if (!free(d)) {
            Vec3 up = d.m_82520_(0, maxUpStep(), 0);
            if (d.f_82480_ != 0 || maxUpStep() <= 0 || !free(up)) return;
            d = up;
        }
        m_6034_(m_20185_() + d.f_82479_, m_20186_() + d.f_82480_, m_20189_() + d.f_82481_);
    }

    private boolean free(Vec3 d) {
        AABB b = m_20191_().move(d);
        for (int x = (int) Math.floor(b.minX); x <= (int) Math.floor(b.maxX - 1.0E-7); x++) {
            for (int y = (int) Math.floor(b.minY); y <= (int) Math.floor(b.maxY - 1.0E-7); y++) {
                for (int z = (int) Math.floor(b.minZ); z <= (int) Math.floor(b.maxZ - 1.0E-7); z++) {
                    if (m_9236_().m_8055_(new BlockPos(x, y, z)).blocksMotion()) return false;
                }
            }
        }
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only health is kept here; Minecraft also saves effects, attributes, hurt and death times
        // and more.
        tag.putFloat("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.contains("Health")) health = tag.getFloat("Health");
    }
}
