// Stand-in for Forge's ForgeConfigSpec: only what the fbt mod and the host use.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    @Override
    public void acceptConfig(UnmodifiableConfig data) {
        for (ConfigValue<?> v : values) v.load(data);
    }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            current.add(name);
            return this;
        }

        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        /**
         * Comments are dropped here; Forge attaches them to the next value and writes them to the
         * file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path,
                Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            List<String> full = new ArrayList<>(current);
            full.addAll(path);
            ConfigValue<List<? extends T>> v = new ConfigValue<>(full, defaultSupplier,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
            values.add(v);
            return v;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
        }

        public T get() {
            return value != null ? value : defaultSupplier.get();
        }

        /**
         * Only kept in memory here; Forge writes it into the loaded config.
         */
        public void set(T value) {
            this.value = value;
        }

        /** Host: the dotted path, e.g. battle_towers.groundTypes. */
        public String getPath() {
            return String.join(".", path);
        }

        @SuppressWarnings("unchecked")
        void load(UnmodifiableConfig data) {
            Object raw = data.get(path);
            value = raw != null && validator.test(raw) ? (T) raw : defaultSupplier.get();
        }
    }
}
