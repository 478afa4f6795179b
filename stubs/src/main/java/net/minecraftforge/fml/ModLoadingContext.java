// Stand-in for FML's ModLoadingContext: config registration of the mod being loaded.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext current;
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    private ModLoadingContext(String modId) {
        this.modId = modId;
    }

    /** Host: the loader sets the mod id before constructing the mod. */
    public static void begin(String modId) {
        current = new ModLoadingContext(modId);
    }

    public static ModLoadingContext get() {
        return current;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        configs.add(new ModConfig(type, spec, fileName));
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        registerConfig(type, spec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    /** Host: the configs registered so far. */
    public List<ModConfig> getConfigs() {
        return configs;
    }
}
