// Stand-in for Minecraft 1.20.1's SlabBlock: top, bottom (default) or double.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * Slab with only a type property; vanilla slabs also carry waterlogged.
 */
public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> f_56353_ = EnumProperty.create("type", SlabType.class);

    public SlabBlock(Properties properties) {
        super(properties, f_56353_);
        registerDefaultState(m_49966_().m_61124_(f_56353_, SlabType.BOTTOM));
    }
}
