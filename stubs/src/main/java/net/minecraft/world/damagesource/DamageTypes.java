// Stand-in for Minecraft 1.20.1's DamageTypes: vanilla damage types, registered in the damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    public static final ResourceKey<DamageType> f_268565_ = register("explosion", "explosion");
    public static final ResourceKey<DamageType> f_268631_ = register("in_fire", "inFire");
    public static final ResourceKey<DamageType> f_268671_ = register("fall", "fall");
    public static final ResourceKey<DamageType> f_268684_ = register("fireball", "fireball");
    public static final ResourceKey<DamageType> f_268722_ = register("drown", "drown");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", "mob");

    private DamageTypes() {}

    private static ResourceKey<DamageType> register(String id, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
        // Damage types go into a built-in registry here; in Minecraft they form a data-driven
        // registry loaded per world.
        BuiltInRegistries.registry(Registries.f_268580_).register(key.location(), new DamageType(msgId));
        return key;
    }
}
