// Stand-in for Minecraft 1.20.1's ProjectileUtil: the first block or entity along a move.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** The block the move from the entity's position by its motion runs into, unless an accepted entity comes first. */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.m_9236_();
        Vec3 motion = projectile.m_20184_(), from = projectile.m_20182_();
        HitResult hit = clipBlocks(level, from, from.add(motion));
        Vec3 d = hit.getLocation().m_82546_(from);
        AABB box = projectile.m_20191_(), moved = box.move(motion);
        AABB area = new AABB(Math.min(box.minX, moved.minX), Math.min(box.minY, moved.minY), Math.min(box.minZ, moved.minZ),
                Math.max(box.maxX, moved.maxX), Math.max(box.maxY, moved.maxY), Math.max(box.maxZ, moved.maxZ)).m_82400_(1.0);
        Entity nearest = null;
        double nearestT = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(projectile, area, filter)) {
            double t = clip(e.m_20191_().m_82400_(0.3), from, d);
            if (t >= 0 && t < nearestT) {
                nearest = e;
                nearestT = t;
            }
        }
        return nearest == null ? hit : new EntityHitResult(nearest, from.add(d.m_82490_(nearestT)));
    }

    /** Steps block by block from one point to another and stops at the first block that blocks motion. */
    public static BlockHitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        double[] p = xyz(from), d = xyz(to.m_82546_(from)), tMax = new double[3], tDelta = new double[3];
        int[] cell = new int[3], step = new int[3];
        int axis = 0;
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(p[i]);
            step[i] = (int) Math.signum(d[i]);
            tDelta[i] = step[i] == 0 ? Double.MAX_VALUE : Math.abs(1 / d[i]);
            tMax[i] = step[i] == 0 ? Double.MAX_VALUE : (step[i] > 0 ? cell[i] + 1 - p[i] : p[i] - cell[i]) * tDelta[i];
            if (Math.abs(d[i]) > Math.abs(d[axis])) axis = i;
        }
        double t = 0;
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (level.m_8055_(pos).blocksMotion()) {
                return new BlockHitResult(from.add(to.m_82546_(from).m_82490_(t)), face(axis, step[axis]), pos, false);
            }
            axis = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            t = tMax[axis];
            if (t > 1) return new BlockHitResult(to, face(axis, step[axis]), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_), true);
            cell[axis] += step[axis];
            tMax[axis] += tDelta[axis];
        }
    }

    /** The face that a ray stepping along the axis enters through. */
    private static Direction face(int axis, int step) {
        return switch (axis) {
            case 0 -> step > 0 ? Direction.WEST : Direction.EAST;
            case 1 -> step > 0 ? Direction.DOWN : Direction.UP;
            default -> step > 0 ? Direction.NORTH : Direction.SOUTH;
        };
    }

    /** Where, as a fraction of d, the segment from + t*d enters the box; -1 when it misses. */
    private static double clip(AABB box, Vec3 from, Vec3 d) {
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ}, p = xyz(from), v = xyz(d);
        double lo = 0, hi = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(v[i]) < 1.0E-9) {
                if (p[i] < min[i] || p[i] > max[i]) return -1;
                continue;
            }
            double t1 = (min[i] - p[i]) / v[i], t2 = (max[i] - p[i]) / v[i];
            lo = Math.max(lo, Math.min(t1, t2));
            hi = Math.min(hi, Math.max(t1, t2));
            if (lo > hi) return -1;
        }
        return lo;
    }

    private static double[] xyz(Vec3 v) {
        return new double[] {v.f_82479_, v.f_82480_, v.f_82481_};
    }
}
