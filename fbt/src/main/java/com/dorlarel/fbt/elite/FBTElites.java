package com.dorlarel.fbt.elite;

import com.dorlarel.fbt.BattleTowerGolemEntity;
import com.dorlarel.fbt.ForgottenBattleTowers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Makes tower mobs elite as they join the world: a mob tagged fbt_blight is forced to a Simple Difficulty blight,
 * one tagged fbt_infernal to an Infernal Mobs elite. Golems inside a mega tower get both tags plus
 * fbt_breaks_obsidian. The forced settings are restored once every other mod has seen the join.
 */
@Mod.EventBusSubscriber(modid = "fbt")
public final class FBTElites {
    /** Mobs with this tag are forced to spawn as a Simple Difficulty blight. */
    public static final String BLIGHT_TAG = "fbt_blight";
    /** Mobs with this tag are forced to spawn as an Infernal Mobs elite. */
    public static final String INFERNAL_TAG = "fbt_infernal";
    /** Tag for mobs that may break obsidian. */
    public static final String BREAKS_OBSIDIAN_TAG = "fbt_breaks_obsidian";
    /** Mobs with this tag get their armor back if it was swapped for something other than iron or diamond. */
    public static final String KEEP_GEAR_TAG = "fbt_keep_gear";
    /**
     * Kept in persistent data, so the mega-tower check runs once per golem, not on every rejoin.
     */
    private static final String GOLEM_CHECKED = "fbt_golem_checked";

    /** The mega towers, rec-migrated imports and fbt's own megas. */
    private static final List<ResourceLocation> MEGA_TOWERS =
            List.of(new ResourceLocation("rec_migrated", "rlcraft_megabattletower"),
                    new ResourceLocation("rec_migrated", "rlcraft_megabattletower_water"),
                    new ResourceLocation("fbt", "mega_battletower"));

    private static final Logger LOGGER = LoggerFactory.getLogger("fbt");

    /** Per-mob overrides in flight, restored at this mob's LOWEST join check. */
    private static final Deque<Frame> FRAMES = new ArrayDeque<>();

    private FBTElites() {}

    /** One mob's in-flight overrides. */
    private record Frame(Mob mob, Float oldBlightChance, Integer oldEliteRarity, ItemStack[] gear) {}

    /** Runs before other mods' join handlers so they see the forced settings. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void beforeOtherMods(EntityJoinLevelEvent event) {
        // Only server-side mobs are handled. Nothing is pushed otherwise, so afterOtherMods finds
        // no frame.
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof Mob mob)) return;

        // A golem or tagged mob joining while its chunk isn't loaded yet is canceled and
        // added again on the next tick, when it goes through this check once more.
        if ((mob instanceof BattleTowerGolemEntity || isMarked(mob))
                && level.m_7726_().m_7131_(mob.m_146903_() >> 4, mob.m_146907_() >> 4) == null) {
            // Canceled before any frame is pushed, so nothing is forced for this attempt and
            // nothing needs restoring.
            event.setCanceled(true);
            ForgottenBattleTowers.queueServerWork(1, () -> {
                if (!mob.m_213877_()) level.m_47205_(mob);
            });
            return;
        }

        // Golems are checked once; in a mega tower they get the blight, infernal and obsidian tags.
        if (mob instanceof BattleTowerGolemEntity && !mob.getPersistentData().m_128471_(GOLEM_CHECKED)) {
            // Set before the tower check, so a golem outside a mega tower is also never checked
            // again.
            mob.getPersistentData().m_128379_(GOLEM_CHECKED, true);
            if (isInMegaTower(level, mob)) {
                mob.m_20049_(BLIGHT_TAG);
                mob.m_20049_(INFERNAL_TAG);
                mob.m_20049_(BREAKS_OBSIDIAN_TAG);
            }
        }

        boolean blight = mob.m_19880_().contains(BLIGHT_TAG);
        boolean infernal = mob.m_19880_().contains(INFERNAL_TAG);
        // No frame is pushed here, so afterOtherMods leaves the top frame alone for this mob.
        if (!blight && !infernal) return; // nothing can elite it, leave the mod configs alone

        // Force the elite roll for this one spawn; the old values are restored in afterOtherMods.
        Float oldChance = blight ? SimpleDifficultyHook.forceBlight() : null;
        Integer oldRarity = infernal ? InfernalHook.forceElite(level) : null;

        // Remember the armor before the other mods get to change it.
        ItemStack[] gear = null;
        if (mob.m_19880_().contains(KEEP_GEAR_TAG)) {
            // One slot per armor piece, indexed by the slot's index.
            gear = new ItemStack[4];
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    // A copy, so later changes to the worn stack don't alter what was captured.
                    gear[slot.m_20749_()] = mob.m_6844_(slot).m_41777_();
                }
            }
        }
        FRAMES.push(new Frame(mob, oldChance, oldRarity, gear));
    }

    /** Runs after the other mods' join handlers and restores what beforeOtherMods forced. */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void afterOtherMods(EntityJoinLevelEvent event) {
        // Compared by identity, so only the mob that pushed the top frame can pop it.
        if (FRAMES.isEmpty() || FRAMES.peek().mob() != event.getEntity()) return;
        Frame frame = FRAMES.pop();
        if (frame.oldBlightChance() != null) SimpleDifficultyHook.restore(frame.oldBlightChance());
        if (frame.oldEliteRarity() != null) InfernalHook.restore(frame.oldEliteRarity());
        if (frame.gear() != null) keepIronOrDiamondArmor(frame.mob(), frame.gear());
    }

    /**
     * Puts back each captured armor piece unless the piece worn now is iron or diamond. Enchantments of the
     * worn piece are copied onto the restored one where they fit.
     */
    private static void keepIronOrDiamondArmor(Mob mob, ItemStack[] gear) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;
            ItemStack wanted = gear[slot.m_20749_()];
            ItemStack now = mob.m_6844_(slot);
            // Empty or uncaptured slots are left as they are. Iron or diamond armor put on by
            // another mod is kept.
            if (wanted == null || wanted.m_41619_() || isIronOrDiamond(now)) continue;

            ItemStack restored = wanted.m_41777_();
            // Only enchantments that can apply to the restored piece and clash with none it has carry over.
            EnchantmentHelper.m_44831_(now).forEach((enchantment, lvl) -> {
                if (enchantment.m_6081_(restored)
                        && EnchantmentHelper.m_44859_(EnchantmentHelper.m_44831_(restored).keySet(), enchantment)) {
                    restored.m_41663_(enchantment, lvl);
                }
            });
            mob.m_8061_(slot, restored);
        }
    }

    /** Whether the mob carries the blight or infernal tag. */
    private static boolean isMarked(Mob mob) {
        return mob.m_19880_().contains(BLIGHT_TAG) || mob.m_19880_().contains(INFERNAL_TAG);
    }

    private static boolean isIronOrDiamond(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorItem armor
                && (armor.m_40401_() == ArmorMaterials.IRON || armor.m_40401_() == ArmorMaterials.DIAMOND);
    }

    /** Whether the mob joined inside one of the mega towers. */
    private static boolean isInMegaTower(ServerLevel level, Mob mob) {
        Registry<Structure> structures = level.m_9598_().m_175515_(Registries.f_256944_);
        for (ResourceLocation id : MEGA_TOWERS) {
            Optional<Holder.Reference<Structure>> megaTower =
                    structures.m_203636_(ResourceKey.m_135785_(Registries.f_256944_, id));
            // A tower not in the registry, e.g. its pack isn't installed, is skipped.
            if (megaTower.isPresent()
                    && level.m_215010_().m_220524_(mob.m_20183_(),
                            megaTower.get().m_203334_()).m_73603_()) return true;
        }
        return false;
    }

    /**
     * Sets Simple Difficulty's static blight_chance to 2.0 for the one spawn being forced. Reflected so there is
     * no compile dependency, and a no-op if the mod is absent.
     */
    static final class SimpleDifficultyHook {
        private static Field chance; // SimpleDifficultyConfig.blight_chance, resolved once
        /**
         * A failed lookup is not retried, so a missing mod is looked up and logged once.
         */
        private static boolean looked;

        private static Field field() {
            if (!looked) {
                looked = true;
                try {
                    chance = Class.forName("com.dorlarel.simpledifficultyreforged.SimpleDifficultyConfig")
                            .getField("blight_chance");
                } catch (ReflectiveOperationException | LinkageError e) { // LinkageError: the class can't load
                    LOGGER.info(
                            "Simple Difficulty blight_chance not found, tower mobs won't be forced blights ({})",
                            e.toString());
                }
            }
            return chance;
        }

        static Float forceBlight() {
            Field blightChance = field();
            if (blightChance == null) return null;
            try {
                float old = blightChance.getFloat(null);
                blightChance.setFloat(null, 2.0F); // forces the blight
                return old;
            } catch (ReflectiveOperationException e) {
                // Null tells the caller there is nothing to restore.
                return null;
            }
        }

        static void restore(float old) {
            try {
                // Only called with a value forceBlight returned, so the field was found then.
                field().setFloat(null, old);
            } catch (ReflectiveOperationException | NullPointerException ignored) {
            }
        }
    }

    /**
     * Sets Infernal Mobs' elite rarity to 1 for the one spawn being forced. Reflected so there is no compile
     * dependency, and a no-op if the mod is absent.
     *
     * forceElite first calls initIfNeeded with the level so the mod's config exists before it is changed.
     */
    static final class InfernalHook {
        private static Method instance, initIfNeeded, getConfig, getRarity, setRarity;
        private static boolean looked;

        private static boolean find() {
            if (!looked) {
                looked = true;
                try {
                    Class<?> core = Class.forName("atomicstryker.infernalmobs.common.InfernalMobsCore");
                    Class<?> config = Class.forName("atomicstryker.infernalmobs.common.InfernalMobsConfig");
                    instance = core.getMethod("instance");
                    initIfNeeded = core.getMethod("initIfNeeded", Level.class);
                    getConfig = core.getMethod("getConfig");
                    getRarity = config.getMethod("getEliteRarity");
                    setRarity = config.getMethod("setEliteRarity", int.class);
                } catch (ReflectiveOperationException | LinkageError e) { // LinkageError: the classes can't load
                    // Cleared because some lookups may have succeeded before the failure. find()
                    // treats instance as the gate for all of them.
                    instance = null;
                    LOGGER.info("Infernal Mobs config not found, tower mobs won't be forced infernal ({})",
                            e.toString());
                }
            }
            return instance != null;
        }

        /** The mod's config, initialized against {@code level} first when one is supplied. */
        private static Object config(ServerLevel level) throws ReflectiveOperationException {
            Object core = instance.invoke(null);
            if (core == null) return null;
            // restore passes null to skip init, because forceElite already initialized the config.
            if (level != null) initIfNeeded.invoke(core, level);
            return getConfig.invoke(core);
        }

        static Integer forceElite(ServerLevel level) {
            if (!find()) return null;
            try {
                Object config = config(level);
                if (config == null) return null;
                int old = (Integer) getRarity.invoke(config);
                // The old rarity is returned so afterOtherMods can set it back for the next spawn.
                setRarity.invoke(config, 1); // forces the elite roll
                return old;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        static void restore(int old) {
            try {
                Object config = config(null);
                if (config != null) setRarity.invoke(config, old);
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }
}
