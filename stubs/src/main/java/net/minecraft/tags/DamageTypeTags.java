// Stand-in for Minecraft 1.20.1's DamageTypeTags: two vanilla damage type tags with their vanilla members.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /**
     * Tag members are fixed here when the class loads; in Minecraft they come from data packs,
     * which can change them.
     */
    private static final Map<TagKey<DamageType>, Set<ResourceLocation>> MEMBERS = new HashMap<>();
    public static final TagKey<DamageType> f_268415_ = tag("is_explosion", "explosion", "player_explosion", "fireworks", "bad_respawn_point");
    public static final TagKey<DamageType> IS_FIRE = tag("is_fire", "in_fire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball");

    private DamageTypeTags() {}

    private static TagKey<DamageType> tag(String id, String... members) {
        TagKey<DamageType> tag = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(id));
        MEMBERS.put(tag, Stream.of(members).map(ResourceLocation::new).collect(Collectors.toSet()));
        return tag;
    }

    public static boolean contains(TagKey<DamageType> tag, ResourceKey<DamageType> type) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(type.location());
    }
}
