// Stand-in for Minecraft 1.20.1's DamageSource: a damage type with the entity that dealt and the one that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public Entity getEntity() {
        return causingEntity;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type instanceof Holder.Reference<DamageType> ref && ref.key().equals(key);
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        // Tag membership is looked up in the fixed lists of DamageTypeTags, so only the tags
        // defined there can ever match.
        return type instanceof Holder.Reference<DamageType> ref && DamageTypeTags.contains(tag, ref.key());
    }
}
