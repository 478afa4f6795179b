// Stand-in for Minecraft 1.20.1's RegistryAccess: hands out the registries by key.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key) {
        return BuiltInRegistries.registry(key);
    }
}
