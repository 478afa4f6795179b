/*
 * Starts a server with the mod loaded and checks that everything the mod registers is in place and
 * reachable by id. It also times the queued server work helper. The server() factory is shared by
 * other test classes that need a fresh flat world.
 */
package com.dorlarel.fbt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.fbt.config.FBTConfig;
import com.dorlarel.fbt.structures.FBTStructures;
import com.dorlarel.fbt.structures.processors.FBTStructureProcessors;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest {
    static MinecraftServer server() {
        // Every call builds a new server on a flat overworld with seed 0, reading config from
        // target/no-config.
        return new MinecraftServer(Path.of("target/no-config"), MinecraftServer.flatOverworld(), 0L);
    }

    @Test
    void loaderStartsTheModWithEverythingInPlace() {
        MinecraftServer server = server();
        assertInstanceOf(ForgottenBattleTowers.class, server.loader.mod);
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("fbt:battle_tower_golem")));
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("fbt:magma_projectile")));
        // Each of the eight sound ids has to be registered in the fbt namespace.
        for (String sound : List.of("golem", "golemawaken", "golemcharge", "golemdeath", "golemhurt", "golemspecial", "towerbreakstart", "towercrumble")) {
            assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("fbt", sound)), sound);
        }
        ResourceLocation tower = new ResourceLocation("fbt:rlcraft_battletower");
        // The structure type and the structure-piece type share the id fbt:rlcraft_battletower.
        assertSame(FBTStructures.RLCRAFT_BATTLETOWER.get(), BuiltInRegistries.registry(Registries.f_256938_).get(tower));
        assertSame(FBTStructures.RLCRAFT_BATTLETOWER_PIECE.get(), BuiltInRegistries.registry(Registries.f_256786_).get(tower));
        for (String processor : List.of("height_decay", "deep_decay", "randomize_spawner")) {
            assertNotNull(BuiltInRegistries.registry(Registries.f_256983_).get(new ResourceLocation("fbt", processor)), processor);
        }
        assertSame(FBTStructureProcessors.DEEP_DECAY.get(), BuiltInRegistries.registry(Registries.f_256983_).get(new ResourceLocation("fbt:deep_decay")));
        // The golem's base max health is 500, which GolemTest uses as its starting health.
        assertEquals(500, DefaultAttributes.getSupplier(ForgottenBattleTowersEntities.GOLEM.get()).getBaseValue(Attributes.f_22276_));
        // The first config the loader holds is the mod's common spec.
        assertSame(FBTConfig.SPEC, server.loader.configs.get(0).getSpec());
        assertEquals(5, FBTConfig.groundRules().size());
        // The mod registers a command named fbt at the dispatcher root.
        assertNotNull(server.dispatcher.getRoot().getChild("fbt"));
    }

    @Test
    void queuedWorkRunsAfterExactlyItsTicks() {
        MinecraftServer server = server();
        AtomicInteger runs = new AtomicInteger();
        // Queued for 3 ticks, the work runs on the third tick and is then removed, so it does not
        // run again on the fourth.
        ForgottenBattleTowers.queueServerWork(3, runs::incrementAndGet);
        server.tick();
        server.tick();
        assertEquals(0, runs.get());
        server.tick();
        assertEquals(1, runs.get());
        server.tick();
        assertEquals(1, runs.get());
    }
}
