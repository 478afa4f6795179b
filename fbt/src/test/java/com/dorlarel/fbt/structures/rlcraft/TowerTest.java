/*
 * Checks tower generation end to end in small levels whose blocks come from a lambda of x, y and
 * z. It covers placement on sand and a rebuild from a saved piece, ground rules read from a config
 * file, and the spawntower and towertype commands. It also covers the type chosen from nine ground
 * probes, site height limits, the nether cave floor and loot stages per floor. The helpers turn
 * blocks, loot tables and the first entity's position into strings, so expectations read as plain
 * text. All tests share the static SERVER; groundRules swaps its config and restores the default
 * directory in a finally block.
 */
package com.dorlarel.fbt.structures.rlcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.fbt.config.FBTConfig;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class TowerTest {
    /**
     * Shared by every test: its dispatcher runs the commands, and its loader holds the config that
     * groundRules reloads.
     */
    static final MinecraftServer SERVER = new MinecraftServer(Path.of("target/no-config"), MinecraftServer.flatOverworld(), 0L);
    static final BlockState AIR = Blocks.f_50016_.m_49966_(), STONE = Blocks.f_50069_.m_49966_();

    static ServerLevel level(ResourceKey<Level> dimension, ChunkGenerator.Terrain terrain) {
        return new ServerLevel(dimension, new ChunkGenerator(terrain), 0L);
    }

    /**
     * Stone below top, the given block at top and air above, so ground(70, b) puts b at y 70 with
     * stone from 69 down.
     */
    static ServerLevel ground(int top, Block block) {
        return level(Level.OVERWORLD, (x, y, z) -> y < top ? STONE : y == top ? block.m_49966_() : AIR);
    }

    static List<StructurePiece> place(ServerLevel level, String tower) {
        StructureStart start = level.placeStructure(BuiltInRegistries.registry(Registries.f_256944_)
                .get(new ResourceLocation("fbt", tower + "_battletower")), new ChunkPos(0, 0));
        // A rejected site yields a null start, turned into an empty list so tests can assert a
        // piece count of 0.
        return start == null ? List.of() : start.getPieces();
    }

    static String state(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).toString();
    }

    static String ids(ServerLevel level, int x, int z, int y, int toY) {
        // Arguments run x, z, y, toY, unlike state's x, y, z, and toY is exclusive. The regex
        // keeps only the id, so Block{minecraft:sandstone_stairs}[facing=east,...] becomes
        // sandstone_stairs.
        return IntStream.range(y, toY).mapToObj(h -> state(level, x, h, z).replaceAll("Block\\{minecraft:|}.*", "")).collect(Collectors.joining(" "));
    }

    static String loot(ServerLevel level, int x, int z) {
        List<String> out = new ArrayList<>();
        // Scans the column from level.m_141937_() up to but not including level.m_151558_(), so
        // tables come out bottom first. substring(7) drops the first seven characters so the rest
        // matches names that stages() builds, such as floor2 or nether/floor1.
        for (int y = level.m_141937_(); y < level.m_151558_(); y++) {
            if (level.m_7702_(new BlockPos(x, y, z)) instanceof RandomizableContainerBlockEntity c) out.add(c.getLootTable().m_135815_().substring(7));
        }
        return String.join(" ", out);
    }

    static String stages(String folder, int... stages) {
        // Any stage from 10 up maps to last_floor, so stages("end/", 2, 10) gives end/floor2
        // end/last_floor.
        return IntStream.of(stages).mapToObj(s -> folder + (s < 10 ? "floor" + s : "last_floor")).collect(Collectors.joining(" "));
    }

    static String golem(ServerLevel level) {
        Entity golem = level.getAllEntities().get(0);
        return golem.m_20185_() + " " + golem.m_20186_() + " " + golem.m_20189_();
    }

    static String run(ServerLevel level, int permission, String command) throws CommandSyntaxException {
        List<String> out = new ArrayList<>();
        // Runs through SERVER's dispatcher at the given permission and joins each feedback message
        // with newlines; parse and permission failures propagate as CommandSyntaxException.
        SERVER.dispatcher.execute(command, new CommandSourceStack(level, Vec3.ZERO, permission, c -> out.add(c.getString())));
        return String.join("\n", out);
    }

    static String refused(ServerLevel level, int permission, String command) {
        // Fails the test if the command succeeds; otherwise returns the error text, such as an out
        // of range integer's message.
        return assertThrows(CommandSyntaxException.class, () -> run(level, permission, command)).getMessage();
    }

    @Test
    void towerWorldgen() {
        // The first level is built by placement and the second later by the piece read back from
        // its saved tag, so their blocks can be compared one by one.
        ServerLevel level = ground(70, Blocks.f_49992_), again = ground(70, Blocks.f_49992_);
        List<StructurePiece> pieces = place(level, "tall");
        // centre 8 70 8 on sand: a sandstone tower with floors from y 64, 71, ... 113; a doorway at x 1
        assertEquals("sandstone air air air air sandstone", ids(level, 1, 7, 70, 76));
        assertEquals("Block{minecraft:sandstone_stairs}[facing=east,half=bottom,shape=straight]", state(level, 6, 71, 2));
        assertEquals("Block{minecraft:wall_torch}[facing=south]", state(level, 11, 73, 2));
        // Floors come every 7 from 70, so y takes the seven values 70, 77, ..., 112, and each
        // needs a spawner at both x 5 and x 10 on z 10.
        for (int y = 70; y < 119; y += 7) {
            assertEquals("spawner spawner", ids(level, 5, 10, y, y + 1) + " " + ids(level, 10, 10, y, y + 1));
        }
        assertEquals(stages("", 2, 3, 4, 5, 6, 7, 8, 10), loot(level, 8, 11));
        // The neighbouring column at x 7 must hold the same sequence of loot tables.
        assertEquals(loot(level, 8, 11), loot(level, 7, 11));
        assertEquals("8.5 119.0 8.5", golem(level));
        // the railing: a post three high at the end of a long side, single rails along the edges
        assertEquals("sandstone_wall sandstone_wall sandstone_wall air", ids(level, 4, 1, 120, 124));
        assertEquals("sandstone_wall air", ids(level, 1, 7, 120, 122));
        // the piece saved and read back through its type builds the same tower
        StructurePieceSerializationContext context = new StructurePieceSerializationContext(RegistryAccess.INSTANCE);
        // Saving, loading and saving again must give equal tags before the rebuild.
        CompoundTag tag = pieces.get(0).createTag(context);
        StructurePiece back = StructurePiece.load(context, tag);
        assertEquals(tag, back.createTag(context));
        back.m_213694_(again, again.m_215010_(), null, RandomSource.m_216335_(1), back.getBoundingBox(), new ChunkPos(0, 0), BlockPos.f_121853_);
        // Compares 16 by 16 by 70 positions: x is i & 15, z is i >> 4 & 15 and y is 56 + (i >> 8),
        // so y runs from 56 to 125. For example, i = 300 gives x 12, y 57, z 2.
        for (int i = 0; i < 16 * 16 * 70; i++) {
            BlockPos p = new BlockPos(i & 15, 56 + (i >> 8), i >> 4 & 15);
            // p::toString makes a failure name the first differing position.
            assertEquals(level.m_8055_(p), again.m_8055_(p), p::toString);
        }
        // Loot tables and the golem's position must match as well as blocks.
        assertEquals(loot(level, 8, 11) + golem(level), loot(again, 8, 11) + golem(again));
    }

    @Test
    void groundRules(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("fbt-common.toml"), "[battle_towers]\ngroundTypes = [\"minecraft:grass_block, minecraft:nope, #Bad = jungle\", "
                + "\"minecraft:stone = castle\", \"minecraft:dirt\", \"minecraft:dirt = null\", \"#minecraft:logs = ice\"]\n");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Warnings go to stderr, so it is captured here; the finally block restores it and the
        // default config even when an assertion fails.
        System.setErr(new PrintStream(log, true));
        String said;
        try {
            SERVER.loader.reloadConfigs(dir);
            // Only two rules survive, in file order: the first entry's jungle rule and the last
            // entry's ice rule.
            assertEquals(List.of(RLTowerType.JUNGLE, RLTowerType.ICE), FBTConfig.groundRules().stream().map(FBTConfig.GroundRule::type).toList());
            assertTrue(FBTConfig.groundRules().get(1).matches().test(Blocks.OAK_LOG.m_49966_()));
            said = run(SERVER.overworld(), 2, "fbt towertype 0 64 0");
        } finally {
            System.setErr(stderr);
            SERVER.loader.reloadConfigs(Path.of("target/no-config"));
        }
        assertEquals("Ground at 0 64 0 gives a jungle tower", said);
        // Splitting on the warning prefix gives one more piece than there are warnings, so five
        // warnings are expected; log::toString shows the captured text on failure.
        assertEquals(5, log.toString().split("fbt groundTypes: (skipping|unknown block|bad tag) ").length - 1, log::toString);
        // This runs after the finally block, so 5 is the rule count loaded from target/no-config.
        assertEquals(5, FBTConfig.groundRules().size());
        // snow to come counts as snow
        ServerLevel snowy = level(Level.OVERWORLD, MinecraftServer.flatOverworld().terrain);
        snowy.setBiome(new Biome("snowy_plains", 0F, "is_overworld"));
        assertEquals(RLTowerType.ICE, RLTowerBuilder.chooseType(snowy, RandomSource.m_216335_(0), 0, 64, 0));
    }

    @Test
    void spawnTower() throws CommandSyntaxException {
        ServerLevel level = level(Level.OVERWORLD, (x, y, z) -> AIR);
        assertEquals("Battle Tower OBSIDIAN built at 0, 65, 0", run(level, 2, "fbt spawntower 0 65 0 8 false"));
        // 12 floors from y 59 with the golem on top; the two floors below it have elite spawners
        assertEquals("obsidian obsidian crying_obsidian crying_obsidian crying_obsidian", ids(level, -7, -2, 64, 65) + " " + ids(level, -7, -2, 149, 153));
        assertEquals("0.5 149.0 0.5", golem(level));
        assertEquals(6, ((SpawnerBlockEntity) level.m_7702_(new BlockPos(2, 142, 2))).m_59801_().getSpawnPotentials().size());
        assertTrue(loot(level, 0, 3).endsWith("last_floor obsidian_last_floor"));
        // Permission level 1 is refused while 2 runs, and the number argument is bounded 1 to 10,
        // so 0 and 11 fail with the range messages.
        refused(level, 1, "fbt spawntower 0 65 0 3 false");
        assertEquals("Integer must not be less than 1, found 0", refused(level, 2, "fbt spawntower 0 65 0 0 false"));
        assertEquals("Integer must not be more than 10, found 11", refused(level, 2, "fbt spawntower 0 65 0 11 false"));
    }

    @Test
    void towerType() throws CommandSyntaxException {
        // Stone lies below y 40 only where x < 2 or z > -3, so the probe at x 4, z -5 meets air
        // all the way down and the message names it.
        ServerLevel nether = level(Level.f_46429_, (x, y, z) -> y < 40 && (x < 2 || z > -3) ? STONE : AIR);
        assertEquals("Ground at 0 39 0 gives no tower (No cavern floor near y 39 at 4 -5)", run(nether, 2, "fbt towertype 0 45 0"));
        // With no floor near 80, the reported height is Integer.MIN_VALUE, the value caveFloorNear
        // gives when it finds none.
        assertEquals("Ground at 0 -2147483648 0 gives no tower (No cavern floor near y 80 at 0 0)", run(nether, 2, "fbt towertype 0 80 0"));
    }

    /** grid: the probes, rows z -5 0 5, columns x 4 0 -4; s sand, i ice, n snow on grass, H a hill 23 higher,
     *  c cactus over tall grass, h ground at 52 with a hole at 49, else grass at 64. */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "sss ssg ggg|SANDSTONE|", "sss sgg ggg|JUNGLE|", "iii sss ggg|SANDSTONE|", "nnn nng ggg|ICE|",
            "Hgg ggg ggg||Uneven Surface, diff 23", "ggg ggg cgg||Surface banned block Block{minecraft:cactus}",
            "ggg ghg ggg||Depth check - banned block or hole Block{minecraft:air} at BlockPos{x=0, y=49, z=0}"})
    void typeByCountsAndRejections(String grid, RLTowerType type, String fail) {
        ServerLevel level = level(Level.OVERWORLD, (x, y, z) -> {
            // Rows by z (below -2, -2 to 2, 3 up) start at 0, 4 and 8, skipping the spaces.
            // Columns x > 1, -1 to 1 and below -1 add 0, 1 and 2, so x 0, z 0 reads index 5, the
            // centre.
            char c = grid.charAt((z < -2 ? 0 : z < 3 ? 4 : 8) + (x > 1 ? 0 : x > -2 ? 1 : 2));
            // H raises the ground to 87, 23 above 64, which the uneven-surface message reports; h
            // lowers it to 52.
            int top = c == 'H' ? 87 : c == 'h' ? 52 : 64;
            if (y == 65 && (c == 'n' || c == 'c')) return (c == 'n' ? Blocks.f_50125_ : Blocks.f_50034_).m_49966_();
            if (y == 66 && c == 'c') return Blocks.f_50128_.m_49966_();
            // The h hole at 49 lies 3 below its ground at 52.
            if (y > top || y == 49 && c == 'h') return AIR;
            return y < top ? STONE : (c == 's' ? Blocks.f_49992_ : c == 'i' ? Blocks.f_50126_ : Blocks.f_50440_).m_49966_();
        });
        // Five sand probes of nine give SANDSTONE, while four give JUNGLE, the type passed in
        // here; the first two rows differ only in that count.
        assertEquals(type, RLTowerBuilder.chooseType(level, RandomSource.m_216335_(0), 0, 64, 0, RLTowerType.JUNGLE, false));
        // An empty fail column arrives as null and becomes the prefix "", which every string
        // starts with, so those rows check only the type.
        assertTrue(RLTowerBuilder.lastFail.startsWith(fail == null ? "" : fail), RLTowerBuilder.lastFail);
    }

    @ParameterizedTest
    @CsvSource({"tall, 40, 0", "tall, 125, 1", "tall, 126, 0", "deep, 126, 1", "obsidian, 231, 1", "obsidian, 232, 0"})
    void siteNeedsGroundNeitherTooLowNorTooHighForTheFloors(String tower, int top, int pieces) {
        // Ground top bounds each tower kind: tall fits at 125 but not at 40 or 126, deep fits at
        // 126, and obsidian fits at 231 but not at 232.
        assertEquals(pieces, place(ground(top, Blocks.f_50069_), tower).size());
    }

    @Test
    void netherTowerStandsOnTheNearestCaveFloor() {
        // Stone lies below 40 and from 56 to 61, so the cave floors sit at 39 and 61.
        ServerLevel nether = level(Level.f_46429_, (x, y, z) -> y < 40 || y > 55 && y < 62 ? STONE : AIR);
        // From 50 both floors are 11 away and 39 is expected; from 51 the floor at 61 is 10 away
        // against 12; from 84 nothing is found.
        assertEquals(List.of(39, 61, Integer.MIN_VALUE), IntStream.of(50, 51, 84).mapToObj(y -> RLTowerBuilder.caveFloorNear(nether, 0, y, 0)).toList());
        assertEquals(1, place(nether, "nether").size());
        assertEquals("nether_brick_stairs", ids(nether, 10, 2, 37, 38));
        assertEquals(stages("nether/", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13), loot(nether, 8, 11));
        // A nether that is all stone gives no piece.
        assertEquals(0, place(level(Level.f_46429_, (x, y, z) -> STONE), "nether").size());
    }

    @Test
    void undergroundStartAndLootStagePerFloorAndDimension() {
        ServerLevel level = level(Level.OVERWORLD, (x, y, z) -> AIR), deeper = level(Level.OVERWORLD, (x, y, z) -> AIR);
        RLTowerBuilder.generate(level, RandomSource.m_216335_(0), 0, 60, 0, RLTowerType.COBBLESTONE, true);
        RLTowerBuilder.generate(deeper, RandomSource.m_216335_(0), 0, 100, 0, RLTowerType.COBBLESTONE, true);
        // With the last argument true, a start 40 higher puts the golem 15 higher, 21 against 36.
        assertEquals("0.5 21.0 0.5 0.5 36.0 0.5", golem(level) + " " + golem(deeper));
        // Loot is listed bottom up, so here the lowest chest holds last_floor and stages fall to 3
        // toward the top; the tower at x 50 rises from 1 to 10.
        assertEquals(stages("", 10, 9, 8, 7, 6, 5, 4, 3), loot(level, 0, 3));
        RLTowerBuilder.generate(level, RandomSource.m_216335_(0), 50, 60, 0, RLTowerType.COBBLESTONE, false);
        assertEquals(stages("", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), loot(level, 50, 3));
        RLTowerBuilder.generate(level = level(Level.f_46430_, (x, y, z) -> AIR), RandomSource.m_216335_(0), 0, 70, 0, RLTowerType.END, false);
        // The End tower takes its tables from end/ and, like the tall tower, lists floors 2 to 8
        // and then last_floor.
        assertEquals(stages("end/", 2, 3, 4, 5, 6, 7, 8, 10), loot(level, 0, 3));
    }
}
