// Stand-in for Minecraft 1.20.1's ProjectileUtil: the first block or entity along a move.
package net.minecraft.world.entity.projectile;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** Along the move from the entity's position by its motion: the first accepted entity (box grown by 0.3) or blocking block. */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.m_20182_(), motion = projectile.m_20184_();
        List<Entity> near = projectile.m_9236_().m_6249_(projectile, projectile.m_20191_().m_82400_(motion.length() + 1), filter);
        return clip(projectile.m_9236_(), from, from.add(motion), near);
    }

    public static BlockHitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        return (BlockHitResult) clip(level, from, to, List.of());
    }

    /** Steps from one point to the other in sixteenths of a block. */
    private static HitResult clip(Level level, Vec3 from, Vec3 to, List<Entity> entities) {
        Vec3 d = to.m_82546_(from);
        int steps = (int) Math.ceil(d.length() * 16);
        BlockPos last = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.add(d.m_82490_(steps == 0 ? 0 : (double) i / steps));
            for (Entity e : entities) {
                if (e.m_20191_().m_82400_(0.3).contains(p)) return new EntityHitResult(e, p);
            }
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (level.m_8055_(pos).blocksMotion()) {
                Direction face = Direction.UP;
                for (Direction f : Direction.values()) {
                    if (pos.relative(f).equals(last)) face = f;
                }
                return new BlockHitResult(p, face, pos, false);
            }
            last = pos;
        }
        return new BlockHitResult(to, Direction.UP, last, true);
    }
}
