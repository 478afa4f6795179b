// Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds the fbt mod plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * Only these two sounds are registered here; Minecraft registers every vanilla sound event.
     */
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_12010_ = register("entity.iron_golem.step");

    private SoundEvents() {}

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        return BuiltInRegistries.registry(Registries.SOUND_EVENT).register(id, SoundEvent.m_262824_(id));
    }
}
