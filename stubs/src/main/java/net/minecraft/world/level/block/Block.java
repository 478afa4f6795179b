// Stand-in for Minecraft 1.20.1's Block: only what the fbt mod and the host use.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    private BlockState defaultState;

    public Block(Properties properties, Property<?>... stateProperties) {
        super(properties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : stateProperties) values.put(p, p.getPossibleValues().get(0));
        defaultState = state(values);
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public float m_7325_() {
        return explosionResistance;
    }

    /** Host: this block's state shaped by its neighbours (walls join); others stay as they are. */
    protected BlockState updateShape(BlockState state, LevelAccessor level, BlockPos pos) {
        return state;
    }

    public static BlockState m_49931_(BlockState state, LevelAccessor level, BlockPos pos) {
        return state.m_60734_().updateShape(state, level, pos);
    }

    /** Records the drop in the level's drops (no items are simulated). */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        level.drops.add(new Level.Drop(pos, state));
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.registry(Registries.f_256747_).getKey(this) + "}";
    }
}
