// Stand-in for FML's mod loader (host): finds the mod by its mods.toml, constructs it and fires the loading events.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class FMLLoader {
    private static FMLLoader loaded;

    public final String modId;
    public final Path root;
    public final Object mod;
    public final IEventBus modBus = new EventBus();
    public final List<ModConfig> configs;
    private final List<Class<?>> subscribers = new ArrayList<>();
    private boolean client;
    public EntityRenderersEvent.RegisterLayerDefinitions layers;
    public EntityRenderersEvent.RegisterRenderers renderers;

    private FMLLoader(Path root, String modId, Path configDir) throws ReflectiveOperationException, IOException {
        this.root = root;
        this.modId = modId;
        Bootstrap.bootStrap();
        ModLoadingContext.begin(modId);
        FMLJavaModLoadingContext.begin(modBus);
        Class<?> modClass = null;
        for (Class<?> c : classes(root)) {
            Mod m = c.getAnnotation(Mod.class);
            if (m != null && m.value().equals(modId)) {
                modClass = c;
            }
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                subscribers.add(c);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class in " + root);
        }
        mod = modClass.getConstructor().newInstance();
        // Server subscribers are registered whatever the side, so a CLIENT load keeps
        // DEDICATED_SERVER-only classes registered, unlike FML, which registers only those listing
        // the running side.
        registerSubscribers(Dist.DEDICATED_SERVER);
        for (var key : BuiltInRegistries.keys()) {
            modBus.post(new RegisterEvent(key));
        }
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modBus.post(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        configs = ModLoadingContext.get().getConfigs();
        // Every registered config, SERVER ones included, is loaded here from one folder; FML loads
        // SERVER configs only when a world's server starts, from its serverconfig folder.
        loadConfigs(configDir, ModConfigEvent.Loading::new);
    }

    /** Loads the one mod on the classpath once; a later CLIENT call adds the client-only parts. */
    public static synchronized FMLLoader load(Dist dist, Path configDir) {
        if (loaded == null) {
            try {
                URL toml = FMLLoader.class.getClassLoader().getResource("META-INF/mods.toml");
                if (toml == null) {
                    throw new IllegalStateException("No META-INF/mods.toml on the classpath");
                }
                Config mods;
                try (Reader r = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                    mods = new TomlParser().parse(r);
                }
                List<Config> entries = mods.get("mods");
                // Only the first [[mods]] entry is loaded, where FML loads each entry.
                loaded = new FMLLoader(rootOf(toml), entries.get(0).get("modId"), configDir);
            } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
                throw new IllegalStateException("Mod loading failed", e);
            }
        }
        if (dist == Dist.CLIENT && !loaded.client) {
            loaded.client = true;
            loaded.registerSubscribers(Dist.CLIENT);
            loaded.layers = new EntityRenderersEvent.RegisterLayerDefinitions();
            loaded.modBus.post(loaded.layers);
            loaded.renderers = new EntityRenderersEvent.RegisterRenderers();
            loaded.modBus.post(loaded.renderers);
        }
        return loaded;
    }

    /** Reads the config files again (from the given folder) and fires the reloading event. */
    public void reloadConfigs(Path dir) {
        loadConfigs(dir, ModConfigEvent.Reloading::new);
    }

    private void loadConfigs(Path dir, Function<ModConfig, ModConfigEvent> event) {
        for (ModConfig config : configs) {
            config.load(dir);
            modBus.post(event.apply(config));
        }
    }

    private void registerSubscribers(Dist dist) {
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            List<Dist> sides = Arrays.asList(s.value());
            boolean now = dist == Dist.CLIENT ? !sides.contains(Dist.DEDICATED_SERVER) && sides.contains(dist) : sides.contains(dist);
            if (now && (s.modid().isEmpty() || s.modid().equals(modId))) {
                s.bus().bus().register(c);
            }
        }
    }

    private static Path rootOf(URL toml) throws URISyntaxException, IOException {
        if ("jar".equals(toml.getProtocol())) {
            String jar = toml.toString().substring(4, toml.toString().indexOf("!/"));
            return FileSystems.newFileSystem(Path.of(new URL(jar).toURI())).getPath("/");
        }
        return Path.of(toml.toURI()).getParent().getParent();
    }

    private static List<Class<?>> classes(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                out.add(Class.forName(name.substring(0, name.length() - 6), false, FMLLoader.class.getClassLoader()));
            }
        }
        return out;
    }

    /** The mod's resources under the given folder of its root, e.g. "data". */
    public List<Path> resources(String folder) {
        Path dir = root.resolve(folder);
        if (!Files.isDirectory(dir)) {
            return Collections.emptyList();
        }
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(Files::isRegularFile).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
