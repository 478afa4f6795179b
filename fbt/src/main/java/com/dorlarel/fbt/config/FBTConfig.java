/*
 * Holds this mod's ground-to-tower-type setting and turns its text lines into block-state matching
 * rules. The static block builds the spec with one string list under the battle_towers section,
 * defaulting to five rules. groundRules parses that list on first use and caches it;
 * onConfigChange drops the cache so the next call reparses the current values. Each line becomes a
 * GroundRule whose predicate ORs its block and tag entries, and bad lines or entries are logged
 * and skipped.
 */
package com.dorlarel.fbt.config;

import com.dorlarel.fbt.structures.rlcraft.RLTowerType;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/** Config for FBT. */
public final class FBTConfig {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final ForgeConfigSpec SPEC;
    /**
     * The raw rule lines; groundRules parses them, and code elsewhere should read rules through
     * it.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TOWER_GROUND;

    /** One ground-to-tower-type rule: does this block state count toward the type. */
    public record GroundRule(Predicate<BlockState> matches, RLTowerType type, String line) {}

    /** Parsed rules, cleared when this config changes. */
    private static List<GroundRule> rules;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // The push and pop around the definition put the list at battle_towers.groundTypes in the
        // config file.
        builder.push("battle_towers");
        TOWER_GROUND = builder
                .comment(
                        "Which ground makes which tower type, like 1.12 Battle Towers. Each line: blocks or #tags, separated by commas, = a tower type.",
                        "A tower counts what the ground is at 9 spots under it (a snow layer on top, or snow the world will add later, counts as minecraft:snow).",
                        "The line matched by the most spots picks the type; on a tie the line higher up wins.",
                        "If more spots match no line at all, it's a normal tower: 1 in 5 smooth stone, else cobblestone",
                        "(Nether towers: netherrack, End towers: end).",
                        "Types: cobblestone, cobblestone_mossy, sandstone, ice, smoothstone, netherrack, jungle, basalt, end.",
                        "The obsidian tower (fbt:obsidian_battletower) is always obsidian, whatever the ground.")
                .defineListAllowEmpty(List.of("groundTypes"),
                        () -> List.of("minecraft:sand, minecraft:red_sand, minecraft:sandstone = sandstone",
                                "minecraft:snow, minecraft:ice = ice",
                                "minecraft:water = cobblestone_mossy",
                                "#minecraft:leaves, #minecraft:logs, minecraft:lily_pad = cobblestone_mossy",
                                "minecraft:basalt, minecraft:polished_basalt, minecraft:smooth_basalt = basalt"),
                        o -> o instanceof String);
        builder.pop();
        SPEC = builder.build();
    }

    private FBTConfig() {}

    /** The parsed ground rules (parsed lazily, once per config change). */
    public static List<GroundRule> groundRules() {
        // Reading the cache into a local once means a reset to null from onConfigChange after the
        // check cannot make this return null.
        List<GroundRule> parsed = rules;
        if (parsed == null) {
            parsed = parse(TOWER_GROUND.get());
            rules = parsed;
        }
        return parsed;
    }

    public static void onConfigChange(ModConfigEvent event) {
        // Only a change to this spec clears the cache; events for other configs leave the parsed
        // rules in place.
        if (event.getConfig().getSpec() == SPEC) {
            rules = null;
        }
    }

    private static List<GroundRule> parse(List<? extends String> lines) {
        List<GroundRule> out = new ArrayList<>();
        for (String line : lines) {
            // The last '=' splits the line, so "a = b = c" gives type "c" and leaves "a = b" as
            // the block part.
            int eq = line.lastIndexOf('=');
            RLTowerType type = eq < 0 ? null : RLTowerType.byName(line.substring(eq + 1).trim());
            // No '=', an unknown type name, or the NULL type drops the whole line.
            if (type == null || type == RLTowerType.NULL) {
                LOGGER.warn("fbt groundTypes: skipping \"{}\" (needs \"blocks = tower type\" with a known type)", line);
                continue;
            }
            // Starts from always-false and ORs in each valid entry; a line whose entries all fail
            // is still added but matches no state.
            Predicate<BlockState> matches = state -> false;
            for (String entry : line.substring(0, eq).split(",")) {
                Predicate<BlockState> one = blockOrTag(entry.trim(), line);
                if (one != null) {
                    matches = matches.or(one);
                }
            }
            out.add(new GroundRule(matches, type, line));
        }
        // Returns an unmodifiable copy so callers cannot change the cached rules.
        return List.copyOf(out);
    }

    private static Predicate<BlockState> blockOrTag(String entry, String line) {
        if (entry.startsWith("#")) {
            // A null id means the text did not parse as a resource location; the entry is logged
            // and dropped.
            ResourceLocation id = ResourceLocation.m_135820_(entry.substring(1));
            if (id == null) {
                LOGGER.warn("fbt groundTypes: bad tag \"{}\" in \"{}\"", entry, line);
                return null;
            }
            TagKey<Block> tag = TagKey.m_203882_(Registries.f_256747_, id);
            return state -> state.m_204336_(tag);
        }
        ResourceLocation id = ResourceLocation.m_135820_(entry);
        Block block = id == null ? null : ForgeRegistries.BLOCKS.getValue(id);
        // getValue's result is not trusted alone; the id must also be a registered block key.
        if (block == null || !ForgeRegistries.BLOCKS.containsKey(id)) {
            LOGGER.warn("fbt groundTypes: unknown block \"{}\" in \"{}\"", entry, line);
            return null;
        }
        return state -> state.m_60713_(block);
    }
}
