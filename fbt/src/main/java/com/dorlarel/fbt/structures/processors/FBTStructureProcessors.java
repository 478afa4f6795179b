/*
 * Creates the deferred registry, under the fbt namespace, for the three structure processor types
 * in this package. Each entry's type hands back the codec of its processor class. Each processor's
 * m_6953_ calls get() on its entry here, so those calls depend on this registry having been
 * filled.
 */
package com.dorlarel.fbt.structures.processors;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class FBTStructureProcessors
{
	/**
	 * Entries are added to the registry keyed by Registries.f_256983_, in the fbt namespace.
	 */
	public static final DeferredRegister<StructureProcessorType<?>> PROCESSORS = DeferredRegister.create(Registries.f_256983_, "fbt");

	public static final RegistryObject<StructureProcessorType<HeightDecayProcessor>> HEIGHT_DECAY = PROCESSORS.register(
			"height_decay", () -> () -> HeightDecayProcessor.CODEC);
	public static final RegistryObject<StructureProcessorType<RandomizeSpawnerProcessor>> RANDOMIZE_SPAWNER = PROCESSORS.register(
			"randomize_spawner", () -> () -> RandomizeSpawnerProcessor.CODEC);
	public static final RegistryObject<StructureProcessorType<DeepDecayProcessor>> DEEP_DECAY = PROCESSORS.register(
			"deep_decay", () -> () -> DeepDecayProcessor.CODEC);
}
