// Stand-in for Minecraft 1.20.1's Entity (with Forge's additions): only what the fbt mod and the host use.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public boolean f_19811_;
    private final EntityType<?> type;
    private final Level level;
    private final EntityDimensions dimensions;
    private double x;
    private double y;
    private double z;
    private Vec3 motion = Vec3.ZERO;
    private AABB box;
    private final Set<String> tags = new LinkedHashSet<>();
    private CompoundTag persistentData;
    private boolean removed;
    private boolean silent;
    private float maxUpStep;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.f_19804_ = new SynchedEntityData();
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public int m_146903_() {
        return (int) Math.floor(x);
    }

    public int m_146904_() {
        return (int) Math.floor(y);
    }

    public int m_146907_() {
        return (int) Math.floor(z);
    }

    public double m_20188_() {
        return y + dimensions.height() * 0.85F;
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public float m_20205_() {
        return dimensions.width();
    }

    public AABB m_20191_() {
        return box;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.box = dimensions.makeBoundingBox(x, y, z);
    }

    /** Nothing here reads an entity's rotation, so it is not kept. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_5997_(double dx, double dy, double dz) {
        motion = motion.m_82520_(dx, dy, dz);
    }

    public double m_20280_(Entity other) {
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean m_20067_() {
        return silent;
    }

    /** Water is the one non-empty fluid besides lava here. */
    public boolean m_20069_() {
        BlockState state = level.m_8055_(m_20183_());
        return !state.m_60819_().m_76178_() && !state.m_60713_(Blocks.f_49991_);
    }

    /** No block here acts on an entity inside it. */
    protected void m_20101_() {
    }

    /** Burning is not stood in. */
    public void m_20254_(int seconds) {
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    public float maxUpStep() {
        return maxUpStep;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isPickable() {
        return false;
    }

    /** Forge's hook, called by the level once the entity has joined it. */
    public void onAddedToWorld() {
    }

    public void m_8119_() {
        f_19797_++;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6673_(DamageSource source) {
        // Only removal, and fire-tagged damage against a fire-immune type, protect an entity here;
        // Minecraft also honours an entity's Invulnerable flag.
        return removed || type.fireImmune() && source.m_269533_(DamageTypeTags.IS_FIRE);
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.getDimensions();
    }

    public boolean m_6128_() {
        return false;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public void m_216990_(SoundEvent sound) {
        m_5496_(sound, 1.0F, 1.0F);
    }

    /** Position, motion, silence, tags and Forge data, then the subclass's own data. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Minecraft also writes rotation, fall distance, fire, air, UUID and more; here only the
        // keys below are written, and load reads back only those.
        tag.m_128365_("Pos", numbers(x, y, z));
        tag.m_128365_("Motion", numbers(motion.f_82479_, motion.f_82480_, motion.f_82481_));
        if (silent) tag.m_128379_("Silent", true);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            tags.forEach(t -> list.add(StringTag.m_129297_(t)));
            tag.m_128365_("Tags", list);
        }
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos"), mo = tag.getList("Motion");
        if (pos.size() == 3) m_6034_(number(pos, 0), number(pos, 1), number(pos, 2));
        if (mo.size() == 3) motion = new Vec3(number(mo, 0), number(mo, 1), number(mo, 2));
        silent = tag.m_128471_("Silent");
        tags.clear();
        ListTag list = tag.getList("Tags");
        for (int i = 0; i < list.size(); i++) tags.add(list.getString(i));
        if (tag.contains("ForgeData")) persistentData = tag.getCompound("ForgeData").m_6426_();
        m_7378_(tag);
    }

    private static ListTag numbers(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(new NumericTag(v));
        return list;
    }

    private static double number(ListTag list, int i) {
        return list.get(i) instanceof NumericTag n ? n.value().doubleValue() : 0;
    }
}
