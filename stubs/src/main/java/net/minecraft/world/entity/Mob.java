// Stand-in for Minecraft 1.20.1's Mob: goal and target selectors, target, persistence, spawn setup, sensing.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean noAi;
    private int ambientSoundDelay = 80;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData groupData, CompoundTag tag) {
        return groupData;
    }

    protected boolean m_8028_() {
        return false;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) m_5496_(sound, 1.0F, m_6100_());
    }

    /** Hits with the ATTACK_DAMAGE attribute as mob_attack damage. */
    public boolean doHurtTarget(Entity target) {
        DamageSource source = new DamageSource(m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.MOB_ATTACK), this, this);
        // Vanilla also adds enchantment damage, knockback and fire aspect; this stub deals only
        // the attribute value.
        return target.m_6469_(source, (float) m_21133_(Attributes.f_22281_));
    }

    /** An ambient sound every 80 to 159 ticks; then, unless the AI is off, targeting and goals. */
    @Override
    protected void serverAiStep() {
        // Vanilla plays ambient sounds from the base tick, by a chance that grows after an 80-tick
        // wait, not by a fixed countdown.
        if (--ambientSoundDelay <= 0) {
            ambientSoundDelay = 80 + f_19796_.m_188503_(80);
            m_8032_();
        }
        if (noAi) return;
        f_21346_.tick();
        f_21345_.tick();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Vanilla also writes equipment, drop chances, leash and more; this stub writes only two
        // flags, so this method never saves the equipment lists that are read back.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        if (noAi) tag.m_128379_("NoAI", true);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ListTag list = tag.getList(slot.m_20743_() == EquipmentSlot.Type.ARMOR ? "ArmorItems" : "HandItems");
            if (slot.m_20749_() < list.size()) m_8061_(slot, ItemStack.of(list.getCompound(slot.m_20749_())));
        }
    }
}
