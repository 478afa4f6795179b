// Stand-in for Minecraft 1.20.1's EntityType (with Forge's builder methods): vanilla types register themselves.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class EntityType<T extends Entity> {
    /**
     * Only these eight types are registered here; Minecraft registers every vanilla entity type.
     */
    public static final EntityType<Monster> f_20497_ = register("wither_skeleton",
            Builder.<Monster>m_20704_(EntityType::monster, MobCategory.MONSTER).m_20719_().m_20699_(0.7F, 2.4F));
    public static final EntityType<Monster> f_20501_ = register("zombie",
            Builder.<Monster>m_20704_(EntityType::monster, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Monster> f_20524_ = register("skeleton",
            Builder.<Monster>m_20704_(EntityType::monster, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<Monster> f_20554_ = register("cave_spider",
            Builder.<Monster>m_20704_(EntityType::monster, MobCategory.MONSTER).m_20699_(0.7F, 0.5F));
    public static final EntityType<Player> PLAYER = register("player",
            Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<FishingHook> FISHING_BOBBER = register("fishing_bobber",
            Builder.<FishingHook>m_20704_(FishingHook::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<ThrownPotion> POTION = register("potion",
            Builder.<ThrownPotion>m_20704_(ThrownPotion::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("area_effect_cloud",
            Builder.<AreaEffectCloud>m_20704_(AreaEffectCloud::new, MobCategory.MISC).m_20719_().m_20699_(6.0F, 0.5F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean fireImmune) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return registry().register(new ResourceLocation(id), builder.m_20712_(id));
    }

    private static Registry<EntityType<?>> registry() {
        return BuiltInRegistries.registry(Registries.ENTITY_TYPE);
    }

    /** The vanilla monsters are plain monsters here. */
    private static Monster monster(EntityType<Monster> type, Level level) {
        return new Monster(type, level) {
        };
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return registry().getKey(type);
    }

    public static Optional<Entity> create(CompoundTag tag, Level level) {
        EntityType<?> type = registry().get(ResourceLocation.m_135820_(tag.m_128461_("id")));
        Entity entity = type == null ? null : type.create(level);
        if (entity != null) entity.load(tag);
        return Optional.ofNullable(entity);
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public T create(Level level) {
        return m_20615_(level);
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** The category only steers natural spawning, which is not stood in. */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20719_() {
            fireImmune = true;
            return this;
        }

        // The tracking and update settings below only steer networking, which is not stood in.
        public Builder<T> m_20702_(int chunks) {
            return this;
        }

        public Builder<T> m_20717_(int ticks) {
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            return this;
        }

        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            // The id is ignored here; Minecraft's builder uses it only to look up a data-fixer
            // schema.
            return new EntityType<>(factory, dimensions, fireImmune);
        }
    }
}
