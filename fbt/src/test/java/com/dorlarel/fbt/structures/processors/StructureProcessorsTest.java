/*
 * Places generated templates into one shared flat world, using each fbt processor type built from
 * JSON, and reads back which blocks became air. The tests check the height bands and odds of the
 * decay processors and that they repeat at the same spot. They also check that spawners get one
 * random mob and keep their other data.
 */
package com.dorlarel.fbt.structures.processors;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class StructureProcessorsTest {
    static final Set<String> MOBS = Set.of("minecraft:zombie", "minecraft:skeleton", "minecraft:cave_spider");
    /**
     * One level is shared by every test, so each template is placed at its own z or y so the tests
     * do not overlap.
     */
    static final ServerLevel LEVEL = new MinecraftServer(Path.of("target/no-config"), MinecraftServer.flatOverworld(), 0L).overworld();

    static StructurePlaceSettings settings(String type) {
        var settings = new StructurePlaceSettings();
        // Wraps the type in a one-entry processor list, so "deep_decay" becomes processor type
        // fbt:deep_decay.
        StructureProcessorType.listFromJson(JsonParser.parseString("{\"processors\":[{\"processor_type\":\"fbt:" + type + "\"}]}")
                .getAsJsonObject()).forEach(settings::addProcessor);
        return settings;
    }

    /** Places 16x16 columns 0-80 high at (0, 100, z), smooth stone but stone at x 15; gives the removed ones, relative. */
    static List<BlockPos> removed(String type, int z) {
        List<StructureBlockInfo> blocks = new ArrayList<>();
        // 20736 blocks, with x = i % 16, y = i / 256 and z = i / 16 % 16. For example, i = 300
        // gives (12, 1, 2).
        for (int i = 0; i < 16 * 16 * 81; i++) {
            var block = i % 16 == 15 ? Blocks.f_50069_ : Blocks.f_50470_;
            blocks.add(new StructureBlockInfo(new BlockPos(i % 16, i / 256, i / 16 % 16), block.m_49966_(), null));
        }
        new StructureTemplate(blocks).placeInWorld(LEVEL, new BlockPos(0, 100, z), settings(type));
        // Keeps the relative positions whose placed block is now air.
        return blocks.stream().map(StructureBlockInfo::f_74675_).filter(p -> LEVEL.m_8055_(p.m_7918_(0, 100, z)).m_60713_(Blocks.f_50016_)).toList();
    }

    static long count(List<BlockPos> removed, int from, int to) {
        return removed.stream().filter(p -> p.m_123342_() >= from && p.m_123342_() <= to).count();
    }

    @Test
    void processorsDecayAndRandomizeAPlacedTemplate() {
        var removed = removed("height_decay", 0);
        assertEquals(0, count(removed, 0, 25));
        // The band from y 53 to 79 loses more than twice as many blocks as the band from 26 to 52.
        assertTrue(count(removed, 53, 79) > 2 * count(removed, 26, 52));
        var at = new BlockPos(0, 100, 40);
        new StructureTemplate(List.of(new StructureBlockInfo(BlockPos.f_121853_, Blocks.f_50085_.m_49966_(), null)))
                .placeInWorld(LEVEL, at, settings("randomize_spawner"));
        var spawner = ((SpawnerBlockEntity) LEVEL.m_7702_(at)).m_59801_();
        assertTrue(MOBS.contains(spawner.getSpawnData().entityToSpawn().m_128461_("id")));
        // The placed spawner's spawn potentials are cleared.
        assertEquals(List.of(), spawner.getSpawnPotentials());
    }

    @ParameterizedTest
    @CsvSource({"height_decay, 79", "deep_decay, 59"})
    void decayOddsRiseWithHeightInItsBandAndRepeatPerSpot(String type, int top) {
        var removed = removed(type, 0);
        // Placing again at the same z removes the same blocks, while z 16 gives a different set,
        // so the result depends on position.
        assertEquals(removed, removed(type, 0));
        assertNotEquals(removed, removed(type, 16));
        // The stone column at x 15 is never removed, so only smooth stone decays.
        assertTrue(removed.stream().noneMatch(p -> p.m_123341_() == 15));
        var heights = removed.stream().mapToInt(BlockPos::m_123342_).summaryStatistics();
        assertEquals(26, heights.getMin());
        assertEquals(top, heights.getMax());
        double expected = 0;
        // Each layer has 240 smooth stone blocks (16 by 15) at odds 0.003 * (y - 20). At y 26 that
        // is 240 * 0.018, about 4.3 blocks.
        for (int y = 26; y <= top; y++) expected += 240 * 0.003 * (y - 20);
        // The actual count must fall within 10% of the sum.
        assertEquals(expected, heights.getCount(), expected * 0.1);
    }

    @Test
    void spawnersGetOneRandomMobAndKeepTheirOtherData() {
        var processor = settings("randomize_spawner").getProcessors().get(0);
        var nbt = new CompoundTag();
        nbt.m_128405_("Delay", 20);
        nbt.m_128365_("SpawnPotentials", new ListTag());
        // The SpawnPotentials list gets a single entry so the test can check that it is emptied.
        nbt.getList("SpawnPotentials").add(nbt.m_6426_());
        Set<String> mobs = new HashSet<>();
        // Fifty different positions are enough for each of the three mobs to be picked at least
        // once.
        for (int x = 0; x < 50; x++) {
            var in = new StructureBlockInfo(new BlockPos(x, 0, 0), Blocks.f_50085_.m_49966_(), nbt);
            // Processed with a null level, so the processor has to work from the block info and
            // its position alone.
            var out = processor.m_7382_(null, in.f_74675_(), in.f_74675_(), in, in, new StructurePlaceSettings()).f_74677_();
            assertEquals(20, out.m_128451_("Delay"));
            assertEquals(0, out.getList("SpawnPotentials").size());
            // SpawnData ends up holding only an entity tag, and Delay is carried through
            // unchanged.
            assertEquals(Set.of("entity"), out.getCompound("SpawnData").getAllKeys());
            mobs.add(out.getCompound("SpawnData").getCompound("entity").m_128461_("id"));
        }
        assertEquals(MOBS, mobs);
    }
}
