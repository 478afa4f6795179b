// Stand-in for Minecraft 1.20.1's Biome (host: id, temperature, one biome tag): only what the fbt mod and the host use.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    public static final Biome PLAINS = new Biome("plains", 0.8F, "is_overworld");
    public static final Biome NETHER_WASTES = new Biome("nether_wastes", 2.0F, "is_nether");
    public static final Biome THE_END = new Biome("the_end", 0.5F, "is_end");

    private final String id;
    private final float temperature;
    private final String tag;

    public Biome(String id, float temperature, String tag) {
        this.id = "minecraft:" + id;
        this.temperature = temperature;
        this.tag = "#minecraft:" + tag;
    }

    /** Snow falls where the temperature, lower by 0.05 per 40 blocks above y 80, is under 0.15. */
    public boolean m_198904_(BlockPos pos) {
        return temperature - Math.max(0, pos.m_123342_() - 80) * 0.05F / 40F < 0.15F;
    }

    /** Host: whether a structure's "biomes" value takes this biome. */
    public boolean matches(String biomes) {
        return biomes.equals(tag) || biomes.equals(id);
    }
}
