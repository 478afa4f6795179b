// Stand-in for Minecraft 1.20.1's Coordinates: three block coordinates, each absolute or `~` relative.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public record Coordinates(int[] values, boolean[] relative) {
    public BlockPos resolve(Vec3 origin) {
        double[] o = {origin.f_82479_, origin.f_82480_, origin.f_82481_};
        int[] p = new int[3];
        for (int i = 0; i < 3; i++) {
            p[i] = values[i] + (relative[i] ? (int) Math.floor(o[i]) : 0);
        }
        return new BlockPos(p[0], p[1], p[2]);
    }
}
