// Stand-in for FML's ModConfig: a registered spec and its TOML file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final IConfigSpec<?> spec;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec<?> spec, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public IConfigSpec<?> getSpec() {
        return spec;
    }

    /** Host: reads configDir/fileName when it exists, else gives the spec its defaults. */
    public void load(Path configDir) {
        Path file = configDir.resolve(fileName);
        UnmodifiableConfig data = Config.inMemory();
        // A missing file is not created here; FML writes one filled with defaults.
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                data = new TomlParser().parse(r);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        spec.acceptConfig(data);
    }
}
