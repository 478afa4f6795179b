/*
 * Implements the golem's fireball, a projectile that moves by its own motion each tick and is
 * destroyed on impact. Each tick it runs a hit test that Forge's impact event can cancel, moves
 * forward, and spawns trail particles. On a server impact it deals 20 damage to any entity hit
 * and, when mob griefing is allowed, calls ForgottenBattleTowersExplosion.explodeCircle with
 * values derived from power. It ignores pushes and refuses all damage through m_6469_.
 */
package com.dorlarel.fbt;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class BattleTowerGolemFireBall extends Projectile {
   private int life;
   /**
    * power stays at 1.0 for fireballs built with the type-only constructor, and the shooter
    * constructor overwrites it.
    */
   private float power = 1.0F;
   /**
    * The same 1.5 by 1.5 size is returned by m_6972_ for every pose.
    */
   private static final EntityDimensions SIZE = EntityDimensions.m_20395_(1.5F, 1.5F);

   public BattleTowerGolemFireBall(EntityType<? extends BattleTowerGolemFireBall> type, Level level) {
      super(type, level);
      this.f_19811_ = true;
   }

   /**
    * The fireball starts at the shooter's x, m_20188_ height and z. The caller must set its
    * motion, as ShootFireballGoal does.
    */
   public BattleTowerGolemFireBall(Level level, LivingEntity shooter, float power) {
      this(ForgottenBattleTowersEntities.MAGMA_PROJECTILE.get(), level);
      this.m_5602_(shooter);
      this.m_6034_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
      this.power = power;
   }

   @Override
   public EntityDimensions m_6972_(Pose pose) {
      return SIZE;
   }

   protected void m_8097_() {
   }

   public void m_8119_() {
      Entity owner = this.m_19749_();
      // Since && binds before ||, a null owner removes the fireball only when the position check
      // fails. A present owner also removes it when m_213877_ is true.
      if (owner != null && owner.m_213877_() || !this.m_9236_().m_46805_(this.m_20183_())) {
         this.m_146870_();
      } else {
         super.m_8119_();
         this.m_20254_(1);

         HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
         // A non-miss hit reaches m_6532_ only if Forge's impact event does not cancel it.
         if (hitResult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitResult)) {
            this.m_6532_(hitResult);
         }

         this.m_20101_();

         // The next position is the current one plus the full motion, and the motion is not
         // reduced here, so speed stays constant.
         Vec3 motion = this.m_20184_();
         double nextX = this.m_20185_() + motion.f_82479_;
         double nextY = this.m_20186_() + motion.f_82480_;
         double nextZ = this.m_20189_() + motion.f_82481_;

         // In water, four particles spawn a quarter step behind the next position, moving with the
         // fireball's motion.
         if (this.m_20069_()) {
            for(int i = 0; i < 4; ++i) {
               this.m_9236_().m_7106_(
                       ParticleTypes.f_123795_,
                       nextX - motion.f_82479_ * 0.25,
                       nextY - motion.f_82480_ * 0.25,
                       nextZ - motion.f_82481_ * 0.25,
                       motion.f_82479_,
                       motion.f_82480_,
                       motion.f_82481_
               );
            }
         }
         this.m_9236_().m_7106_(this.getTrailParticle(), nextX, nextY + 0.5, nextZ, 0, 0, 0);

         this.m_6034_(nextX, nextY, nextZ);
      }
   }

   protected void m_6532_(HitResult hitResult) {
      super.m_6532_(hitResult);
      Level level = this.m_9236_();
      // Impact effects happen only on the server. Obsidian breaking needs the owner to be a golem
      // whose breaksObsidian returns true.
      if (!level.m_5776_()) {
         boolean breakObsidian = this.m_19749_() instanceof BattleTowerGolemEntity golem && golem.breaksObsidian();
         if (hitResult instanceof EntityHitResult hit) {
            // The damage source uses the owner as both of its entity arguments, with a fixed
            // amount of 20.
            hit.m_82443_()
                    .m_6469_(
                            new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268684_), this.m_19749_(), this.m_19749_()),
                            20.0F
                    );
            if (ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this.m_19749_()) && level instanceof ServerLevel serverLevel) {
               // For a power-4 shot, the values passed are 4, 20 and 4.5. The filter skips the
               // entity already damaged and the owner, so neither is hit a second time.
               ForgottenBattleTowersExplosion.explodeCircle(serverLevel, this.m_19749_(), this.m_20183_(), power, power*5, 4.5, breakObsidian,
                       (entity)-> entity instanceof LivingEntity && entity != hit.m_82443_() && entity != this.m_19749_()
               );
            }
         } else if (hitResult instanceof BlockHitResult && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this.m_19749_()) && level instanceof ServerLevel serverLevel) {
            // Block hits pass power+1, so a power-1 shot passes 2 and 5. The owner is still
            // excluded.
            ForgottenBattleTowersExplosion.explodeCircle(serverLevel, this.m_19749_(), this.m_20183_(), power+1.0F, power*5, 4.5, breakObsidian,
                    (entity)-> entity instanceof LivingEntity && entity != this.m_19749_()
            );
         }
         // Removal happens after any server-side impact, whether or not an explosion ran.
         this.m_146870_();
      }
   }

   protected void m_7378_(CompoundTag compound) {
      super.m_7378_(compound);
      this.life = compound.m_128451_("Life");
   }

   protected void m_7380_(CompoundTag compound) {
      super.m_7380_(compound);
      compound.m_128405_("Life", this.life);
   }

   @Override
   public boolean m_6673_(DamageSource damageSource) {
      // Immunity covers the tagged damage types plus whatever the superclass refuses.
      return damageSource.m_269533_(DamageTypeTags.f_268415_) || super.m_6673_(damageSource);
   }

   @Override
   public boolean m_6128_() {
      return true;
   }

   @Override
   public boolean m_6469_(DamageSource damageSource, float amount) {
      return false;
   }

   @Override
   public void m_5997_(double pX, double pY, double pZ) {
      // Ignores pushes from other entities.
   }

   /**
    * Subclasses can override this method to change the trail particle, which m_8119_ spawns 0.5
    * above the next position.
    */
   protected ParticleOptions getTrailParticle() {
      return ParticleTypes.f_123762_;
   }
}
