// Stand-in for Minecraft 1.20.1's BlockTags: the block tags the fbt mod reads (members are set on the blocks).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = create("leaves");
    public static final TagKey<Block> f_13037_ = create("small_flowers");
    public static final TagKey<Block> f_13106_ = create("logs");

    private BlockTags() {}

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", name));
    }
}
