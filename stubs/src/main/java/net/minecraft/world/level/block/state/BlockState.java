// Stand-in for Minecraft 1.20.1's BlockState (with BlockStateBase's and StateHolder's members): one interned state per block and property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/**
 * Block and property values; traits are read from the owner's properties.
 */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60795_() {
        return owner.p.isAir;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.p.destroyTime;
    }

    public FluidState m_60819_() {
        return owner.p.fluid;
    }

    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return owner.p.tags.contains(tag);
    }

    /** Host: whether this block stops entities, rays and sight. */
    public boolean blocksMotion() {
        return owner.p.hasCollision;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        // A property the block lacks gives null here, unlike vanilla, which throws.
        return (T) values.get(property);
    }

    /**
     * Unlike vanilla, a value the property does not list is accepted, not rejected.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(property.getName() + " not in " + owner);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return owner.state(changed);
    }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + e.getValue().toString().toLowerCase())
                .collect(Collectors.joining(",", "[", "]")));
    }
}
