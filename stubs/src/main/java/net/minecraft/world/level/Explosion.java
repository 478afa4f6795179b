// Stand-in for Minecraft 1.20.1's Explosion: the blast handed to the detonate event; nothing reads it back.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Explosion {
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, List<BlockPos> toBlow) {
    }
}
