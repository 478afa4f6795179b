// Stand-in for Minecraft 1.20.1's dedicated server (host): levels, structure data, commands and ticks.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLLoader;

public class MinecraftServer {
    public final FMLLoader loader;
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path configDir, ChunkGenerator overworld, long seed) {
        loader = FMLLoader.load(Dist.DEDICATED_SERVER, configDir);
        loadStructures();
        BlockState netherrack = Blocks.f_50134_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        levels.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD, overworld, seed));
        // The Nether and End get fixed layer generators here, not the noise-based terrain
        // Minecraft generates for them.
        levels.put(Level.f_46429_, new ServerLevel(Level.f_46429_, new ChunkGenerator((x, y, z) -> y < 40 || y > 100 && y < 128 ? netherrack : air), seed));
        levels.put(Level.f_46430_, new ServerLevel(Level.f_46430_, new ChunkGenerator((x, y, z) -> y < 60 ? Blocks.f_50443_.m_49966_() : air), seed));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** A flat overworld: stone up to y 60, three dirt, grass at y 64. */
    public static ChunkGenerator flatOverworld() {
        BlockState stone = Blocks.f_50069_.m_49966_();
        BlockState dirt = Blocks.f_50493_.m_49966_();
        BlockState grass = Blocks.f_50440_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        return new ChunkGenerator((x, y, z) -> y <= 60 ? stone : y < 64 ? dirt : y == 64 ? grass : air);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    /** Each structure file of the mod's data, decoded through its type's codec into the structure registry. */
    private void loadStructures() {
        for (Path file : loader.resources("data")) {
            Path rel = loader.root.resolve("data").relativize(file);
            String path = rel.toString().replace('\\', '/');
            int cut = path.indexOf("/worldgen/structure/");
            if (cut < 0 || !path.endsWith(".json")) {
                continue;
            }
            ResourceLocation id = new ResourceLocation(path.substring(0, cut), path.substring(cut + 20, path.length() - 5));
            try {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                StructureType<?> type = BuiltInRegistries.registry(Registries.f_256938_).get(new ResourceLocation(json.get("type").getAsString()));
                if (type == null) {
                    throw new IllegalStateException("Unknown structure type in " + id + ": " + json.get("type"));
                }
                Structure structure = type.codec().parse(JsonOps.INSTANCE, json).getOrThrow(false, msg -> {});
                BuiltInRegistries.registry(Registries.f_256944_).register(id, structure);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (RuntimeException e) {
                throw new IllegalStateException("Bad structure file " + id + ": " + e.getMessage(), e);
            }
        }
    }

    /**
     * Runs one tick only when called; Minecraft's server calls its tick from its own loop, about
     * twenty times a second.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        levels.values().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Runs a console command as an op at the overworld spawn. */
    public int runCommand(String command, Consumer<Component> feedback) throws CommandSyntaxException {
        // Uses a fixed position of 0.5, 65, 0.5; Minecraft's console source stands at the
        // overworld's shared spawn position instead.
        CommandSourceStack source = new CommandSourceStack(overworld(), new Vec3(0.5, 65, 0.5), 4, feedback);
        return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
    }
}
