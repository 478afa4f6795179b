// Stand-in for Minecraft 1.20.1's Blocks: the blocks the fbt mod names (vanilla ids, hardness, blast resistance), registered on load.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    /**
     * Lava here, like water below, is a plain block holding a fluid state and has no level
     * property, unlike Minecraft's LiquidBlock, whose level runs from 0 to 15.
     */
    public static final Block f_49991_ = reg("lava", new Block(p(100F, 100F).liquid(new FluidState(100F))));
    /**
     * Sand, red sand and gravel are plain blocks here, so they never fall, unlike Minecraft's
     * falling blocks.
     */
    public static final Block f_49992_ = block("sand", 0.5F, 0.5F);
    public static final Block f_49993_ = block("red_sand", 0.5F, 0.5F);
    public static final Block f_49994_ = block("gravel", 0.6F, 0.6F);
    public static final Block f_50016_ = reg("air", new Block(p(0F, 0F).air()));
    public static final Block f_50033_ = reg("cobweb", new Block(p(4F, 4F).noCollission()));
    public static final Block f_50034_ = reg("grass", new Block(p(0F, 0F).noCollission()));
    public static final Block f_50035_ = reg("fern", new Block(p(0F, 0F).noCollission()));
    public static final Block f_50036_ = reg("dead_bush", new Block(p(0F, 0F).noCollission()));
    public static final Block f_50062_ = block("sandstone", 0.8F, 0.8F);
    public static final Block f_50063_ = block("chiseled_sandstone", 0.8F, 0.8F);
    public static final Block f_50064_ = block("cut_sandstone", 0.8F, 0.8F);
    public static final Block f_50069_ = block("stone", 1.5F, 6F);
    public static final Block f_50079_ = block("mossy_cobblestone", 2F, 6F);
    public static final Block f_50080_ = block("obsidian", 50F, 1200F);
    public static final Block f_50082_ = reg("wall_torch", new WallTorchBlock(p(0F, 0F).noCollission()));
    public static final Block f_50085_ = reg("spawner", new SpawnerBlock(p(5F, 5F)));
    public static final Block f_50086_ = reg("oak_stairs", new StairBlock(p(2F, 3F)));
    public static final Block f_50087_ = reg("chest", new ChestBlock(p(2.5F, 2.5F)));
    public static final Block f_50111_ = reg("dandelion", new Block(p(0F, 0F).noCollission().tag("small_flowers")));
    public static final Block f_50122_ = block("granite", 1.5F, 6F);
    /**
     * Snow has no layers property here, unlike Minecraft's snow layer, which stacks from 1 to 8
     * layers.
     */
    public static final Block f_50125_ = reg("snow", new Block(p(0.1F, 0.1F).noCollission()));
    public static final Block f_50126_ = block("ice", 0.5F, 0.5F);
    /**
     * Cactus and the magma block are plain blocks here, so neither hurts entities that touch or
     * stand on them, as they do in Minecraft.
     */
    public static final Block f_50128_ = block("cactus", 0.4F, 0.4F);
    public static final Block f_50129_ = block("clay", 0.6F, 0.6F);
    public static final Block f_50133_ = block("pumpkin", 1F, 1F);
    public static final Block f_50134_ = block("netherrack", 0.4F, 0.4F);
    public static final Block f_50135_ = block("soul_sand", 0.5F, 0.5F);
    public static final Block f_50137_ = block("basalt", 1.25F, 4.2F);
    public static final Block f_50141_ = block("glowstone", 0.3F, 0.3F);
    public static final Block f_50157_ = reg("cobblestone_stairs", new StairBlock(p(2F, 6F)));
    public static final Block f_50180_ = block("brown_mushroom_block", 0.2F, 0.2F);
    public static final Block f_50181_ = block("red_mushroom_block", 0.2F, 0.2F);
    public static final Block f_50199_ = reg("nether_brick_stairs", new StairBlock(p(2F, 6F)));
    public static final Block f_50228_ = block("diorite", 1.5F, 6F);
    public static final Block f_50263_ = reg("sandstone_stairs", new StairBlock(p(0.8F, 0.8F)));
    public static final Block f_50271_ = reg("jungle_stairs", new StairBlock(p(2F, 3F)));
    public static final Block f_50274_ = reg("cobblestone_wall", new WallBlock(p(2F, 6F)));
    public static final Block f_50275_ = reg("mossy_cobblestone_wall", new WallBlock(p(2F, 6F)));
    public static final Block f_50334_ = block("andesite", 1.5F, 6F);
    public static final Block f_50405_ = reg("smooth_stone_slab", new SlabBlock(p(2F, 6F)));
    public static final Block f_50406_ = reg("sandstone_slab", new SlabBlock(p(2F, 6F)));
    public static final Block f_50409_ = reg("cobblestone_slab", new SlabBlock(p(2F, 6F)));
    public static final Block f_50440_ = block("grass_block", 0.6F, 0.6F);
    public static final Block f_50442_ = reg("purpur_stairs", new StairBlock(p(1.5F, 6F)));
    public static final Block f_50443_ = block("end_stone_bricks", 3F, 9F);
    public static final Block f_50450_ = block("magma_block", 0.5F, 0.5F);
    public static final Block f_50470_ = block("smooth_stone", 2F, 6F);
    public static final Block f_50492_ = block("purpur_block", 1.5F, 6F);
    public static final Block f_50493_ = block("dirt", 0.5F, 0.5F);
    public static final Block f_50546_ = block("coarse_dirt", 0.5F, 0.5F);
    public static final Block f_50599_ = block("podzol", 0.5F, 0.5F);
    public static final Block f_50609_ = reg("stone_brick_wall", new WallBlock(p(1.5F, 6F)));
    public static final Block f_50610_ = reg("nether_brick_wall", new WallBlock(p(2F, 6F)));
    public static final Block f_50613_ = reg("sandstone_wall", new WallBlock(p(0.8F, 0.8F)));
    public static final Block f_50614_ = reg("end_stone_brick_wall", new WallBlock(p(3F, 9F)));
    public static final Block f_50652_ = block("cobblestone", 2F, 6F);
    public static final Block f_50707_ = reg("polished_blackstone_stairs", new StairBlock(p(2F, 6F)));
    public static final Block f_50711_ = reg("polished_blackstone_wall", new WallBlock(p(2F, 6F)));
    public static final Block f_50723_ = block("crying_obsidian", 50F, 1200F);
    public static final Block f_50739_ = reg("polished_blackstone_brick_stairs", new StairBlock(p(1.5F, 6F)));
    public static final Block f_152597_ = block("smooth_basalt", 1.25F, 4.2F);
    // Host-only blocks: the default groundTypes lines name them.
    public static final Block BEDROCK = block("bedrock", -1F, 3600000F);
    public static final Block WATER = reg("water", new Block(p(100F, 100F).liquid(new FluidState(100F))));
    public static final Block LILY_PAD = reg("lily_pad", new Block(p(0F, 0F).noCollission()));
    public static final Block POLISHED_BASALT = block("polished_basalt", 1.25F, 4.2F);
    /**
     * The log has no axis property and the leaves have no distance or persistent property, unlike
     * Minecraft's pillar and leaves blocks.
     */
    public static final Block OAK_LOG = reg("oak_log", new Block(p(2F, 2F).tag("logs")));
    public static final Block OAK_LEAVES = reg("oak_leaves", new Block(p(0.2F, 0.2F).tag("leaves")));

    private Blocks() {}

    private static Block block(String id, float destroyTime, float explosionResistance) {
        return reg(id, new Block(p(destroyTime, explosionResistance)));
    }

    private static Properties p(float destroyTime, float explosionResistance) {
        return Properties.of().strength(destroyTime, explosionResistance);
    }

    private static <B extends Block> B reg(String id, B block) {
        return BuiltInRegistries.registry(Registries.f_256747_).register(new ResourceLocation("minecraft", id), block);
    }
}
