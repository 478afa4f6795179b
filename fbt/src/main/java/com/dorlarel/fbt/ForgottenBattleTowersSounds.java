/*
 * Declares the mod's sound events in a deferred register under the "fbt" namespace. Each entry is
 * built lazily from a ResourceLocation whose path equals its registry name, so the registered key
 * and the sound id always match. The register must be attached to the mod bus before these objects
 * can be used.
 */
package com.dorlarel.fbt;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgottenBattleTowersSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "fbt");

    /**
     * The registry name "golem" holds the idle sound, so the field name and the key differ.
     */
    public static final RegistryObject<SoundEvent> GOLEM_IDLE = REGISTRY.register("golem",
            () -> SoundEvent.m_262824_(new ResourceLocation("fbt", "golem")));

    /**
     * The key is "golemawaken" while the field is GOLEM_AWAKE; lookups go by the key.
     */
    public static final RegistryObject<SoundEvent> GOLEM_AWAKE = REGISTRY.register("golemawaken",
            () -> SoundEvent.m_262824_(new ResourceLocation("fbt", "golemawaken")));

    public static final RegistryObject<SoundEvent> GOLEM_CHARGE = REGISTRY.register("golemcharge",
            () -> SoundEvent.m_262824_(new ResourceLocation("fbt", "golemcharge")));

    public static final RegistryObject<SoundEvent> GOLEM_DEATH = REGISTRY.register("golemdeath",
            () -> SoundEvent.m_262824_(new ResourceLocation("fbt", "golemdeath")));

    public static final RegistryObject<SoundEvent> GOLEM_HURT = REGISTRY.register("golemhurt",
            () -> SoundEvent.m_262824_(new ResourceLocation("fbt", "golemhurt")));

    public static final RegistryObject<SoundEvent> GOLEM_SPECIAL = REGISTRY.register("golemspecial",
            () -> SoundEvent.m_262824_(new ResourceLocation("fbt", "golemspecial")));

    /**
     * The tower sounds share this register and the "fbt" namespace with the golem sounds.
     */
    public static final RegistryObject<SoundEvent> TOWER_BREAK_START = REGISTRY.register("towerbreakstart",
            () -> SoundEvent.m_262824_(new ResourceLocation("fbt", "towerbreakstart")));

    public static final RegistryObject<SoundEvent> TOWER_CRUMBLE = REGISTRY.register("towercrumble",
            () -> SoundEvent.m_262824_(new ResourceLocation("fbt", "towercrumble")));
}
