// Stand-in for Forge 47's RegistryObject: filled when its DeferredRegister registers.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** An object already bound, for Forge's own entries that no DeferredRegister of the mod fills. */
    public static <T> RegistryObject<T> bound(ResourceLocation id, T value) {
        RegistryObject<T> object = new RegistryObject<>(id);
        object.bind(value);
        return object;
    }

    void bind(T value) {
        this.value = value;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        return value != null;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }
}
