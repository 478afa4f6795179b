/*
 * Performs a custom spherical explosion at a block position. It emits particles, removes breakable
 * blocks within a sphere when mob griefing is allowed for the owner, then damages and knocks back
 * entities in a cube around the centre and plays a sound. The three shorter overloads fill in a
 * default particle, turn item drops on and obsidian breaking off where these are not given, then
 * delegate to the full version. The entity list passes through Forge's detonate hook before anyone
 * is hurt, so listeners can see it and change it.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class ForgottenBattleTowersExplosion {
    public static void explodeCircle(ServerLevel level, Entity owner, BlockPos pos, double range, float damage, double blockHardness, Predicate<Entity> predicate) {
        explodeCircle(level, owner, pos, range, damage, ParticleTypes.f_123812_, true, blockHardness, false, predicate);
    }

    public static void explodeCircle(ServerLevel level, Entity owner, BlockPos pos, double range, float damage, double blockHardness, boolean breakObsidian, Predicate<Entity> predicate) {
        explodeCircle(level, owner, pos, range, damage, ParticleTypes.f_123812_, true, blockHardness, breakObsidian, predicate);
    }

    public static void explodeCircle(ServerLevel level, Entity owner, BlockPos pos, double range, float damage,
                                     ParticleOptions particleType, boolean dropItems, double blockHardness, Predicate<Entity> predicate) {
        explodeCircle(level, owner, pos, range, damage, particleType, dropItems, blockHardness, false, predicate);
    }

    public static void explodeCircle(ServerLevel level, Entity owner, BlockPos pos, double range, float damage,
                                     ParticleOptions particleType, boolean dropItems, double blockHardness, boolean breakObsidian,
                                     Predicate<Entity> predicate) {
        float hardness = 0f;
        // The range is truncated for the block sphere, the particle count and the detonate size,
        // while the entity box and the knockback use the full double. For example, range 3.7
        // breaks blocks within radius 3 but searches a box 7.4 wide.
        int radius = (int) range;
        // Spawn explosion particles
        level.m_8767_(particleType, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, radius, 0, 0, 0, 1);
        if (ForgeEventFactory.getMobGriefingEvent(level, owner)) {
            // Destroy blocks in a spherical area around the explosion
            for (int x = 0; x <= radius * 2; x++) {
                for (int y = 0; y <= radius * 2; y++) {
                    for (int z = 0; z <= radius * 2; z++) {
                        int dx = Math.abs(x - radius);
                        int dy = Math.abs(y - radius);
                        int dz = Math.abs(z - radius);
                        int d = dx * dx + dy * dy + dz * dz;
                        int radius2 = radius * radius;

                        if (d <= radius2) {
                            BlockPos newpos = pos.m_7918_(x - radius, y - radius, z - radius);
                            BlockState state = level.m_8055_(newpos);
                            // Air is skipped before any hardness lookup.
                            if(!state.m_60795_()) {
                                hardness = state.m_60800_(level, newpos);
                                boolean obsidian = breakObsidian && (state.m_60713_(Blocks.f_50080_) || state.m_60713_(Blocks.f_50723_));
                                // Unless a block is one of the obsidian exceptions, it breaks only
                                // when its hardness is above zero and at most blockHardness.
                                // Blocks with hardness zero or negative hardness stay. For
                                // example, with blockHardness 3 a block of hardness 2 is removed
                                // and one of hardness 5 remains.
                                if(obsidian || (hardness > 0f && hardness <= blockHardness)) {
                                    // With dropItems, blocks with a block entity drop resources, and one in ten others
                                    if (dropItems && (state.m_155947_() || level.m_213780_().m_188503_(10) == 0)) {
                                        Block.m_49881_(state, level, newpos, level.m_7702_(newpos), owner, ItemStack.f_41583_);
                                    }
                                    // The block is removed only after any drop, so the drop can
                                    // still read its block entity.
                                    level.m_7471_(newpos, false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Search for entities within the explosion range
        AABB searchbox = AABB.m_165882_(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), range * 2, range * 2, range * 2);
        // The owner is excluded from the search, and the predicate decides which of the remaining
        // entities are hit.
        List<Entity> entities = level.m_6249_(owner, searchbox, predicate);
        // This Explosion object exists only to carry the event and lists no blocks; it is never
        // detonated here.
        ForgeEventFactory.onExplosionDetonate(level, new Explosion(level, owner, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), radius * 2, new ArrayList<>()), entities, radius * 2);
        // The damage source names the owner as the causing entity and has no source position.
        DamageSource explosionDamage = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268565_), owner, null);

        for (Entity entity : entities) {
            entity.m_6469_(explosionDamage, damage);

            // Calculate the knockback direction
            Vec3 knockbackDirection = Vec3.m_82512_(pos).m_82546_(Vec3.m_82512_(entity.m_20183_())).m_82541_();

            // Apply knockback
            double knockbackStrength = range * 0.1; // Adjust the multiplier as needed
            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.m_147240_(knockbackStrength, knockbackDirection.f_82479_, knockbackDirection.f_82481_);
            }
        }

        // Play explosion sound
        level.m_247517_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS);
    }
}
