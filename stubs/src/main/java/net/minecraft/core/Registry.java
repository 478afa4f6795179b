// Stand-in for Minecraft 1.20.1's Registry (host): ids to values, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return key;
    }

    /**
     * A repeated id replaces the old value here, while Minecraft's registry rejects a duplicate
     * key with an exception; there is also no freeze step, so registration stays open.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        T old = byId.put(id, value);
        if (old != null) {
            byValue.remove(old);
        }
        byValue.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> id) {
        T value = byId.get(id.location());
        return value == null ? Optional.empty() : Optional.of(new Holder.Reference<>(id, value));
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> id) {
        return m_203636_(id).orElseThrow(() -> new IllegalStateException("Missing key in " + key + ": " + id));
    }
}
