// Stand-in for Forge 47's ForgeRegistries: the vanilla registries the fbt mod reads, filled by the bootstrap.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

/**
 * Fields here are vanilla Registry values, not IForgeRegistry as in Forge.
 */
public final class ForgeRegistries {
    public static final Registry<Block> BLOCKS = BuiltInRegistries.registry(Registries.f_256747_);
    public static final Registry<EntityType<?>> ENTITY_TYPES = BuiltInRegistries.registry(Registries.ENTITY_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENTS = BuiltInRegistries.registry(Registries.SOUND_EVENT);

    static {
        Bootstrap.bootStrap();
    }

    private ForgeRegistries() {}
}
