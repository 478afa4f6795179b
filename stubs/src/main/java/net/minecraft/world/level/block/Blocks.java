// Stand-in for Minecraft 1.20.1's Blocks: the blocks the fbt mod names (vanilla ids, hardness, blast resistance), registered on load.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    private static final Registry<Block> REGISTRY = BuiltInRegistries.registry(Registries.f_256747_);

    public static final Block f_49991_ = reg("lava", new Block(p(100F, 100F).liquid(new FluidState(100F))));
    public static final Block f_49992_ = reg("sand", new Block(p(0.5F, 0.5F).tag("sand")));
    public static final Block f_49993_ = reg("red_sand", new Block(p(0.5F, 0.5F).tag("sand")));
    public static final Block f_49994_ = reg("gravel", new Block(p(0.6F, 0.6F)));
    public static final Block f_50016_ = reg("air", new Block(p(0F, 0F).air()));
    public static final Block f_50033_ = reg("cobweb", new Block(p(4F, 4F).noCollission()));
    public static final Block f_50034_ = reg("grass", new Block(p(0F, 0F).noCollission()));
    public static final Block f_50035_ = reg("fern", new Block(p(0F, 0F).noCollission()));
    public static final Block f_50036_ = reg("dead_bush", new Block(p(0F, 0F).noCollission()));
    public static final Block f_50062_ = reg("sandstone", new Block(p(0.8F, 0.8F)));
    public static final Block f_50063_ = reg("chiseled_sandstone", new Block(p(0.8F, 0.8F)));
    public static final Block f_50064_ = reg("cut_sandstone", new Block(p(0.8F, 0.8F)));
    public static final Block f_50069_ = reg("stone", new Block(p(1.5F, 6F).tag("base_stone_overworld")));
    public static final Block f_50079_ = reg("mossy_cobblestone", new Block(p(2F, 6F)));
    public static final Block f_50080_ = reg("obsidian", new Block(p(50F, 1200F)));
    public static final Block f_50082_ = reg("wall_torch", new WallTorchBlock(p(0F, 0F).noCollission()));
    public static final Block f_50085_ = reg("spawner", new SpawnerBlock(p(5F, 5F)));
    public static final Block f_50086_ = reg("oak_stairs", new StairBlock(p(2F, 3F).tag("stairs")));
    public static final Block f_50087_ = reg("chest", new ChestBlock(p(2.5F, 2.5F)));
    public static final Block f_50111_ = reg("dandelion", new Block(p(0F, 0F).noCollission().tag("small_flowers", "flowers")));
    public static final Block f_50122_ = reg("granite", new Block(p(1.5F, 6F).tag("base_stone_overworld")));
    public static final Block f_50125_ = reg("snow", new Block(p(0.1F, 0.1F).noCollission().tag("snow")));
    public static final Block f_50126_ = reg("ice", new Block(p(0.5F, 0.5F).tag("ice")));
    public static final Block f_50128_ = reg("cactus", new Block(p(0.4F, 0.4F)));
    public static final Block f_50129_ = reg("clay", new Block(p(0.6F, 0.6F)));
    public static final Block f_50133_ = reg("pumpkin", new Block(p(1F, 1F)));
    public static final Block f_50134_ = reg("netherrack", new Block(p(0.4F, 0.4F)));
    public static final Block f_50135_ = reg("soul_sand", new Block(p(0.5F, 0.5F)));
    public static final Block f_50137_ = reg("basalt", new Block(p(1.25F, 4.2F)));
    public static final Block f_50141_ = reg("glowstone", new Block(p(0.3F, 0.3F)));
    public static final Block f_50157_ = reg("cobblestone_stairs", new StairBlock(p(2F, 6F).tag("stairs")));
    public static final Block f_50180_ = reg("brown_mushroom_block", new Block(p(0.2F, 0.2F)));
    public static final Block f_50181_ = reg("red_mushroom_block", new Block(p(0.2F, 0.2F)));
    public static final Block f_50199_ = reg("nether_brick_stairs", new StairBlock(p(2F, 6F).tag("stairs")));
    public static final Block f_50228_ = reg("diorite", new Block(p(1.5F, 6F).tag("base_stone_overworld")));
    public static final Block f_50263_ = reg("sandstone_stairs", new StairBlock(p(0.8F, 0.8F).tag("stairs")));
    public static final Block f_50271_ = reg("jungle_stairs", new StairBlock(p(2F, 3F).tag("stairs")));
    public static final Block f_50274_ = reg("cobblestone_wall", new WallBlock(p(2F, 6F).tag("walls")));
    public static final Block f_50275_ = reg("mossy_cobblestone_wall", new WallBlock(p(2F, 6F).tag("walls")));
    public static final Block f_50334_ = reg("andesite", new Block(p(1.5F, 6F).tag("base_stone_overworld")));
    public static final Block f_50405_ = reg("smooth_stone_slab", new SlabBlock(p(2F, 6F).tag("slabs")));
    public static final Block f_50406_ = reg("sandstone_slab", new SlabBlock(p(2F, 6F).tag("slabs")));
    public static final Block f_50409_ = reg("cobblestone_slab", new SlabBlock(p(2F, 6F).tag("slabs")));
    public static final Block f_50440_ = reg("grass_block", new Block(p(0.6F, 0.6F).tag("dirt")));
    public static final Block f_50442_ = reg("purpur_stairs", new StairBlock(p(1.5F, 6F).tag("stairs")));
    public static final Block f_50443_ = reg("end_stone_bricks", new Block(p(3F, 9F)));
    public static final Block f_50450_ = reg("magma_block", new Block(p(0.5F, 0.5F)));
    public static final Block f_50470_ = reg("smooth_stone", new Block(p(2F, 6F)));
    public static final Block f_50492_ = reg("purpur_block", new Block(p(1.5F, 6F)));
    public static final Block f_50493_ = reg("dirt", new Block(p(0.5F, 0.5F).tag("dirt")));
    public static final Block f_50546_ = reg("coarse_dirt", new Block(p(0.5F, 0.5F).tag("dirt")));
    public static final Block f_50599_ = reg("podzol", new Block(p(0.5F, 0.5F).tag("dirt")));
    public static final Block f_50609_ = reg("stone_brick_wall", new WallBlock(p(1.5F, 6F).tag("walls")));
    public static final Block f_50610_ = reg("nether_brick_wall", new WallBlock(p(2F, 6F).tag("walls")));
    public static final Block f_50613_ = reg("sandstone_wall", new WallBlock(p(0.8F, 0.8F).tag("walls")));
    public static final Block f_50614_ = reg("end_stone_brick_wall", new WallBlock(p(3F, 9F).tag("walls")));
    public static final Block f_50652_ = reg("cobblestone", new Block(p(2F, 6F)));
    public static final Block f_50707_ = reg("polished_blackstone_stairs", new StairBlock(p(2F, 6F).tag("stairs")));
    public static final Block f_50711_ = reg("polished_blackstone_wall", new WallBlock(p(2F, 6F).tag("walls")));
    public static final Block f_50723_ = reg("crying_obsidian", new Block(p(50F, 1200F)));
    public static final Block f_50739_ = reg("polished_blackstone_brick_stairs", new StairBlock(p(1.5F, 6F).tag("stairs")));
    public static final Block f_152597_ = reg("smooth_basalt", new Block(p(1.25F, 4.2F)));
    // Host-only blocks: flat worlds and the default groundTypes lines name them.
    public static final Block BEDROCK = reg("bedrock", new Block(p(-1F, 3600000F)));
    public static final Block WATER = reg("water", new Block(p(100F, 100F).liquid(new FluidState(100F))));
    public static final Block LILY_PAD = reg("lily_pad", new Block(p(0F, 0F).noCollission()));
    public static final Block POLISHED_BASALT = reg("polished_basalt", new Block(p(1.25F, 4.2F)));
    public static final Block OAK_LOG = reg("oak_log", new Block(p(2F, 2F).tag("logs")));
    public static final Block OAK_LEAVES = reg("oak_leaves", new Block(p(0.2F, 0.2F).tag("leaves")));

    private Blocks() {}

    private static Properties p(float destroyTime, float explosionResistance) {
        return Properties.of().strength(destroyTime, explosionResistance);
    }

    private static <B extends Block> B reg(String id, B block) {
        return REGISTRY.register(new ResourceLocation("minecraft", id), block);
    }
}
