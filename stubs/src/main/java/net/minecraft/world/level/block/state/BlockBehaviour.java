// Stand-in for Minecraft 1.20.1's BlockBehaviour (+ Properties): only what the fbt mod and the host use.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/**
 * Holds block properties and interns one state per value map, each made on first request rather
 * than all up front as in vanilla.
 */
public abstract class BlockBehaviour {
    protected final float explosionResistance;
    protected final Properties p;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();

    protected BlockBehaviour(Properties properties) {
        this.explosionResistance = properties.explosionResistance;
        this.p = properties;
    }

    public BlockState state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> new BlockState((Block) this, v));
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean isAir;
        FluidState fluid = FluidState.EMPTY;
        final Set<TagKey<Block>> tags = new HashSet<>();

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

        /**
         * Also removes collision, which vanilla air() does not.
         */
        public Properties air() {
            isAir = true;
            return noCollission();
        }

        public Properties liquid(FluidState fluid) {
            this.fluid = fluid;
            return noCollission();
        }

        public Properties tag(String name) {
            tags.add(TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name)));
            return this;
        }
    }
}
