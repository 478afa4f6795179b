/*
 * Checks how the mod's elite spawns behave alongside other mods. Tagged mobs get their spawn gear
 * back after another mod's join handler swaps it, and tagged mobs and golems are held back until
 * their chunk is loaded. The blight chance and elite rarity settings are forced only during a
 * tagged mob's join, then restored, even when the join is cancelled. A static join listener stands
 * in for the other mod and records the settings it sees.
 */
package com.dorlarel.fbt.elite;

import static org.junit.jupiter.api.Assertions.*;

import atomicstryker.infernalmobs.common.InfernalMobsCore;
import com.dorlarel.fbt.ForgottenBattleTowersEntities;
import com.dorlarel.simpledifficultyreforged.SimpleDifficultyConfig;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class FBTElitesTest {
    private static final Item DIAMOND_CHESTPLATE = Items.REGISTRY.get(new ResourceLocation("diamond_chestplate"));
    /**
     * Overwritten on each join that otherMod handles, so it holds only the most recent join.
     */
    private static List<Object> seenDuringJoin;
    private final MinecraftServer server = new MinecraftServer(Path.of("target/no-config"), MinecraftServer.flatOverworld(), 0L);
    private final ServerLevel level = server.overworld();

    static {
        // Registered at NORMAL priority with receiveCanceled false, so this handler never sees
        // events that were already cancelled.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, EntityJoinLevelEvent.class, FBTElitesTest::otherMod);
    }

    // another mod's join handler for mobs tagged other_mod: notes the settings it sees, swaps two armor pieces
    private static void otherMod(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Mob mob) || !mob.m_19880_().contains("other_mod")) return;
        seenDuringJoin = settings();
        ItemStack gold = new ItemStack(new ArmorItem(ArmorMaterials.GOLD, EquipmentSlot.HEAD));
        // The helmet carries two enchantments, so the test can see which one survives the restore.
        gold.m_41663_(Enchantments.ALL_DAMAGE_PROTECTION, 3);
        gold.m_41663_(Enchantments.FALL_PROTECTION, 2);
        mob.m_8061_(EquipmentSlot.HEAD, gold);
        mob.m_8061_(EquipmentSlot.CHEST, new ItemStack(DIAMOND_CHESTPLATE));
        // A mob that also has the cancel tag gets its join cancelled after the gear is swapped.
        event.setCanceled(mob.m_19880_().contains("cancel"));
    }

    @Test
    void j10ObsidianTowerEliteGetsItsArmorBack() {
        // x and z 42 lie in chunk 2, so the column scanned below runs through the placed tower.
        assertNotNull(level.placeStructure(BuiltInRegistries.registry(Registries.f_256944_).get(new ResourceLocation("fbt:obsidian_battletower")), new ChunkPos(2, 2)));
        List<SpawnData> elite = new ArrayList<>();
        for (int y = 64; y < 160; y++) {
            // Only spawners with more than one spawn potential are gathered, since these are taken
            // to be the elite ones.
            if (level.m_7702_(new BlockPos(42, y, 42)) instanceof SpawnerBlockEntity s && s.m_59801_().getSpawnPotentials().size() > 1) s.m_59801_().getSpawnPotentials().forEach(p -> elite.add(p.data()));
        }
        assertEquals(12, elite.size()); // two spawners of six
        for (SpawnData data : elite) {
            // Each elite spawn gets exactly three tags, and both light limits allow up to 15.
            assertEquals(Set.of("fbt_blight", "fbt_infernal", "fbt_keep_gear"), spawn(data).m_19880_());
            for (String limit : List.of("block_light_limit", "sky_light_limit")) assertEquals(15, data.customSpawnRules().getCompound(limit).m_128451_("max_inclusive"));
        }
        // the other mod's gold helmet goes but its enchantment that fits stays; its diamond is kept
        Mob mob = spawn(elite.get(0));
        mob.m_20049_("other_mod");
        Item helmet = mob.m_6844_(EquipmentSlot.HEAD).m_41720_();
        assertTrue(level.m_7967_(mob));
        // During the join, this mob's tags forced blight chance to 2.0 and elite rarity to 1.
        assertEquals(List.of(2.0F, 1), seenDuringJoin);
        assertEquals(helmet, mob.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertEquals(Map.of(Enchantments.ALL_DAMAGE_PROTECTION, 3), mob.m_6844_(EquipmentSlot.HEAD).getAllEnchantments());
        assertEquals(DIAMOND_CHESTPLATE, mob.m_6844_(EquipmentSlot.CHEST).m_41720_());
    }

    @Test
    void golemsAndTaggedMobsWaitForTheirChunk() {
        ChunkPos chunk = new ChunkPos(5, 5);
        // Chunk (5, 5) covers x and z 80 to 95, so position 88 lies in the unloaded chunk.
        level.m_7726_().setLoaded(chunk, false);
        Mob tagged = zombie("fbt_infernal"), plain = zombie(), golem = ForgottenBattleTowersEntities.GOLEM.get().m_20615_(level);
        Stream.of(tagged, plain, golem).forEach(mob -> mob.m_6034_(88, 65, 88));
        // The plain zombie is added at once. The tagged mob and the golem return false and are
        // held back.
        assertEquals(List.of(false, true, false), Stream.of(tagged, plain, golem).map(level::m_7967_).toList());
        server.tick();
        assertEquals(List.of(plain), level.getAllEntities());
        level.m_7726_().setLoaded(chunk, true);
        server.tick();
        // Once the chunk loads, the held mobs join on the next tick.
        assertEquals(Set.of(tagged, plain, golem), Set.copyOf(level.getAllEntities()));
    }

    @ParameterizedTest
    @CsvSource({"fbt_blight,2.0,15", "fbt_infernal,0.1,1", "fbt_blight fbt_infernal cancel,2.0,1", "fbt_keep_gear,0.1,15"})
    void modSettingsAreForcedForTheJoinOnlyEvenWhenCancelled(String tags, float chance, int rarity) {
        assertEquals(!tags.endsWith("cancel"), level.m_7967_(zombie(("other_mod " + tags).split(" "))));
        assertEquals(List.of(chance, rarity), seenDuringJoin);
        // Afterwards both settings are back at their defaults.
        assertEquals(List.of(0.1F, 15), settings());
    }

    private static List<Object> settings() {
        // The Infernal Mobs config is initialised first so that getConfig has something to return.
        InfernalMobsCore.instance().initIfNeeded(null);
        return List.of(SimpleDifficultyConfig.blight_chance, InfernalMobsCore.instance().getConfig().getEliteRarity());
    }

    private Mob zombie(String... tags) {
        Mob mob = EntityType.f_20501_.create(level);
        Stream.of(tags).forEach(mob::m_20049_);
        return mob;
    }

    private Mob spawn(SpawnData data) {
        return (Mob) EntityType.create(data.entityToSpawn(), level).orElseThrow();
    }
}
