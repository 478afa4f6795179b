// Stand-in for Minecraft 1.20.1's FluidState: empty, or a fluid (water, lava) with its blast resistance.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(0F);

    private final float explosionResistance;

    public FluidState(float explosionResistance) {
        this.explosionResistance = explosionResistance;
    }

    public boolean m_76178_() {
        return this == EMPTY;
    }

    public float m_76190_() {
        return explosionResistance;
    }
}
