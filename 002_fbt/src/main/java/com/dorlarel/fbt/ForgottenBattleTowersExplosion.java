/*
 * A custom blast centred on a block. It sends one particle burst, then, only when the mob-griefing
 * event allows it for the owner, clears a sphere of blocks no harder than a limit, dropping their
 * items in some cases. Whether or not blocks break, it gathers the entities near the centre that
 * match the predicate, lets Forge's detonate event see them, damages each one, pushes living ones
 * away horizontally and plays one sound. The block sphere uses the range truncated to an int,
 * while the entity search box uses the full range.
 */
package com.dorlarel.fbt;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class ForgottenBattleTowersExplosion {
    /**
     * custom explosion logic that follows mob griefing rules
     */
    public static void explodeCircle(ServerLevel level, Entity owner, BlockPos pos, double range, float damage, double blockHardness, Predicate<Entity> predicate) {
        // This shorthand fixes the particle type and always drops items.
        explodeCircle(level, owner, pos, range, damage, ParticleTypes.f_123812_, true, blockHardness, predicate);
    }

    public static void explodeCircle(ServerLevel level, Entity owner, BlockPos pos, double range, float damage, ParticleOptions particleTypes, boolean dropItems, double blockHardness, Predicate<Entity> predicate) {
        float hard;

        // The fraction is dropped, so a range of 2.7 clears a sphere of radius 2, while entities
        // are still found up to 2.7 away.
        int radius = (int) range;
        // The truncated radius also serves as the particle count, so a range below 1 sends none.
        level.m_8767_(particleTypes, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, radius, 0.0, 0.0, 0.0, 1);

        // Only block breaking is gated by mob griefing; damage, knockback and sound below still
        // happen when it is off.
        if (ForgeEventFactory.getMobGriefingEvent(level, owner)) {
            // Iterate through the cube's diameter.
            for (int x = 0; x <= radius * 2; x++) {
                for (int y = 0; y <= radius * 2; y++) {
                    for (int z = 0; z <= radius * 2; z++) {
                        // Calculate the distance from the center block.
                        int dx = Math.abs(x - radius);
                        int dy = Math.abs(y - radius);
                        int dz = Math.abs(z - radius);
                        // Squared distance is compared with r², so no square root is needed. For
                        // r=2, (2,0,0) gives 4 and is kept, (1,1,1) gives 3 and is kept, and
                        // (2,1,0) gives 5 and is skipped.
                        int d = dx * dx + dy * dy + dz * dz;
                        int radius2 = radius * radius;

                        // If the distance is less than or equal to the radius, then it must be in the sphere.
                        if (d <= radius2) {
                            BlockPos newpos = pos.m_7918_(x-radius,y-radius,z-radius);
                            BlockState state = level.m_8055_(newpos);

                            if(state.m_60795_())continue;
                            hard = state.m_60800_(level, newpos);

                            // A hardness of 0 or below (instant-break or unbreakable) is never
                            // broken, and neither is one above blockHardness.
                            if (hard <= 0 || hard > blockHardness) continue;

                            // With dropItems, blocks with a block entity always drop their resources,
                            // others only sometimes.
                            if (dropItems && (level.m_8055_(newpos).m_155947_() || level.m_213780_().m_188503_(10) == 0))
                                Block.m_49881_(state, level, newpos, level.m_7702_(newpos), owner, ItemStack.f_41583_);

                            // The block is removed whether or not it dropped anything; in the
                            // other cases the random roll gives one chance in ten of drops.
                            level.m_7471_(newpos, false);
                        }
                    }
                }
            }
        }

        // The box is centred on the block's corner, not its centre, and is 2×range wide, so it
        // reaches range along each axis.
        AABB searchbox = AABB.m_165882_(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), range * 2, range * 2, range * 2);
        // The owner is excluded, and only entities passing the predicate are kept.
        List<Entity> entities = level.m_6249_(owner, searchbox, predicate);

        // This explosion exists only for the event, sized 2r with an empty block list, so
        // listeners can inspect or prune the entity list before damage.
        ForgeEventFactory.onExplosionDetonate(level,
                new Explosion(level, owner, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), radius * 2, new ArrayList<>()),
                entities, radius * 2);

        DamageSource explosionDamage = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268565_), owner, null);

        for (Entity entity : entities) {
            entity.m_6469_(explosionDamage, damage);

            // The vector points from the entity to the blast centre; knockback pushes against the
            // given x and z, sending entities outward. An entity in the centre block gets a zero
            // vector and no push.
            Vec3 knockbackDirection = Vec3.m_82512_(pos).m_82546_(Vec3.m_82512_(entity.m_20183_())).m_82541_();
            // Strength grows with range: a range of 5 gives 0.5.
            double knockbackStrength = range * 0.1;

            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.m_147240_(knockbackStrength, knockbackDirection.f_82479_, knockbackDirection.f_82481_);
            }
        }

        // A null player means everyone nearby hears it, the owner included.
        level.m_247517_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS);
    }
}
