// Stand-in for Minecraft 1.20.1's BlockBehaviour (+ Properties, BlockStateBase): only what the fbt mod and the host use.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public abstract class BlockBehaviour {
    protected final float explosionResistance;
    final float destroyTime;
    final boolean hasCollision;
    final boolean isAir;
    final FluidState fluid;
    final Set<TagKey<Block>> tags;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();

    protected BlockBehaviour(Properties properties) {
        this.explosionResistance = properties.explosionResistance;
        this.destroyTime = properties.destroyTime;
        this.hasCollision = properties.hasCollision;
        this.isAir = properties.isAir;
        this.fluid = properties.fluid;
        this.tags = Set.copyOf(properties.tags);
    }

    /** The one state of this block with these values. */
    public BlockState state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> new BlockState((Block) this, v));
    }

    public static class Properties {
        private float destroyTime;
        private float explosionResistance;
        private boolean hasCollision = true;
        private boolean isAir;
        private FluidState fluid = FluidState.EMPTY;
        private final Set<TagKey<Block>> tags = new HashSet<>();

        public static Properties of() {
            return new Properties();
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties air() {
            isAir = true;
            return noCollission();
        }

        public Properties liquid(FluidState fluid) {
            this.fluid = fluid;
            return noCollission();
        }

        /** Vanilla block tags (minecraft namespace) this block is a member of. */
        public Properties tag(String... names) {
            for (String name : names) tags.add(TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name)));
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        private BlockBehaviour b() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60795_() {
            return b().isAir;
        }

        public float m_60800_(BlockGetter level, BlockPos pos) {
            return b().destroyTime;
        }

        public FluidState m_60819_() {
            return b().fluid;
        }

        public boolean m_155947_() {
            return owner instanceof EntityBlock;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return b().tags.contains(tag);
        }

        /** Host: whether this block stops entities, rays and sight. */
        public boolean blocksMotion() {
            return b().hasCollision;
        }
    }
}
