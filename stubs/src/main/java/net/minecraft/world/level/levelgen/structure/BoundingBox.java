// Stand-in for Minecraft 1.20.1's BoundingBox: an inclusive integer box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

/**
 * Inclusive on every face, so boxes that share a face intersect.
 */
public record BoundingBox(int minX, int m_162396_, int minZ, int maxX, int maxY, int maxZ) {
    public boolean m_71051_(Vec3i p) {
        return p.m_123341_() >= minX && p.m_123341_() <= maxX && p.m_123343_() >= minZ && p.m_123343_() <= maxZ
                && p.m_123342_() >= m_162396_ && p.m_123342_() <= maxY;
    }

    public int minY() {
        return m_162396_;
    }

    public boolean intersects(BoundingBox o) {
        return maxX >= o.minX && minX <= o.maxX && maxZ >= o.minZ && minZ <= o.maxZ && maxY >= o.m_162396_ && m_162396_ <= o.maxY;
    }
}
