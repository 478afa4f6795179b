// Stand-in for Minecraft 1.20.1's Explosion: a blast centre and the blocks it will remove.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Vec3 position;
    private final List<BlockPos> toBlow;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, List<BlockPos> toBlow) {
        this.position = new Vec3(x, y, z);
        this.toBlow = toBlow;
    }

    public List<BlockPos> getToBlow() {
        return toBlow;
    }

    public Vec3 getPosition() {
        return position;
    }
}
