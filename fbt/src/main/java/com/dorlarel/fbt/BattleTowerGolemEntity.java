/*
 * Defines a hostile golem that guards battle tower structures and can bring its tower down when it
 * dies. The golem records the block where it first enters the world once, in synced entity data,
 * and saves it to NBT so the position survives reloads. On death, that stored position is checked
 * against three tower structure types and a minimum height, and if both pass, the collapse is
 * handed to RLTowerDestroyer. Combat runs through goals registered in m_8099_: melee, player
 * targeting, retaliation, and the nested ShootFireballGoal, which charges and launches
 * BattleTowerGolemFireBall while a target exists. setTargetChest lets outside code force a target,
 * and it works only once until the golem loses its target, which resets CHEST_TRIGGER in m_8119_.
 */
package com.dorlarel.fbt;

import com.dorlarel.fbt.structures.rlcraft.RLTowerDestroyer;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class BattleTowerGolemEntity extends Monster {

   /**
    * These synced keys are created in the static block near the end of the class, and m_8097_
    * gives each one its starting value.
    */
   private static final EntityDataAccessor<Boolean> DATA_IS_CHARGING;
   private static final EntityDataAccessor<Boolean> ORIGINAL_COORDINATES_SAVED;
   private static final EntityDataAccessor<BlockPos> ORIGINAL_BLOCKPOS;
   private static final EntityDataAccessor<Boolean> CHEST_TRIGGER;

   private static final ResourceLocation TALL_TOWER = new ResourceLocation("fbt:tall_battletower");
   private static final ResourceLocation DEEP_TOWER = new ResourceLocation("fbt:deep_battletower");
   private static final ResourceLocation OBSIDIAN_TOWER = new ResourceLocation("fbt:obsidian_battletower");
   private static final ResourceLocation TOWER_CRUMBLE = new ResourceLocation("fbt:towercrumble");
   private static final ResourceLocation TOWER_BREAK_START = new ResourceLocation("fbt:towerbreakstart");
   private static final ResourceLocation GOLEM_SPECIAL = new ResourceLocation("fbt:golemspecial");
   private static final ResourceLocation GOLEM_CHARGE = new ResourceLocation("fbt:golemcharge");
   private static final ResourceLocation GOLEM = new ResourceLocation("fbt:golem");
   private static final ResourceLocation GOLEM_HURT = new ResourceLocation("fbt:golemhurt");
   private static final ResourceLocation GOLEM_DEATH = new ResourceLocation("fbt:golemdeath");

   /**
    * The packet's contents are ignored, and the entity is built from the registered GOLEM type.
    */
   public BattleTowerGolemEntity(PlayMessages.SpawnEntity packet, Level world) {
      this(ForgottenBattleTowersEntities.GOLEM.get(), world);
   }

   public BattleTowerGolemEntity(EntityType<BattleTowerGolemEntity> type, Level world) {
      super(type, world);
      this.m_274367_(1.0F);
      this.f_21364_ = 100;
      this.m_21557_(false);
   }

   public boolean m_6785_(double distance) {
      return false;
   }

   /**
    * Forge's spawning packet makes the client build the entity through the
    * PlayMessages.SpawnEntity constructor above.
    */
   public Packet<ClientGamePacketListener> m_5654_() {
      return NetworkHooks.getEntitySpawningPacket(this);
   }

   @Override
   protected boolean m_8028_() {
      return false;
   }

   /**
    * ShootFireballGoal rewrites this flag every tick as chargeTime > 10, so the value tracks the
    * charge-up phase.
    */
   public boolean isCharging() {
      return this.f_19804_.m_135370_(DATA_IS_CHARGING);
   }

   public void setCharging(boolean charging) {
      this.f_19804_.m_135381_(DATA_IS_CHARGING, charging);
   }

   /**
    * ShootFireballGoal reads this value but then replaces it with 1 or 4, so the constant does not
    * affect the fireball it fires.
    */
   public int getExplosionPower() { return 1; }

   /**
    * The anchor position starts as BlockPos.f_121853_ with ORIGINAL_COORDINATES_SAVED false, until
    * onAddedToWorld records the real spot.
    */
   @Override
   protected void m_8097_() {
      super.m_8097_();
      this.f_19804_.m_135372_(DATA_IS_CHARGING, false);
      this.f_19804_.m_135372_(ORIGINAL_COORDINATES_SAVED, false);
      this.f_19804_.m_135372_(ORIGINAL_BLOCKPOS, BlockPos.f_121853_);
      this.f_19804_.m_135372_(CHEST_TRIGGER, false);
   }

   /**
    * The saved flag and the three anchor coordinates are written as separate entries, and m_7378_
    * reads them back under the same keys.
    */
   @Override
   public void m_7380_(@NotNull CompoundTag nbt) {
      super.m_7380_(nbt);
      nbt.m_128379_("saved_pos", this.f_19804_.m_135370_(ORIGINAL_COORDINATES_SAVED));
      nbt.m_128405_("PosX", this.f_19804_.m_135370_(ORIGINAL_BLOCKPOS).m_123341_());
      nbt.m_128405_("PosY", this.f_19804_.m_135370_(ORIGINAL_BLOCKPOS).m_123342_());
      nbt.m_128405_("PosZ", this.f_19804_.m_135370_(ORIGINAL_BLOCKPOS).m_123343_());
   }

   /**
    * When the tag has saved_pos true, onAddedToWorld keeps this restored anchor. Missing keys read
    * as false and 0.
    */
   @Override
   public void m_7378_(@NotNull CompoundTag nbt) {
      super.m_7378_(nbt);
      this.f_19804_.m_135381_(ORIGINAL_COORDINATES_SAVED, nbt.m_128471_("saved_pos"));
      this.f_19804_.m_135381_(ORIGINAL_BLOCKPOS, new BlockPos(nbt.m_128451_("PosX"), nbt.m_128451_("PosY"), nbt.m_128451_("PosZ")));
   }

   /**
    * Each float is in [0,1), so their difference is in (-1,1), and the result ranges from 0.8 to
    * 1.2. For example, 0.7 and 0.2 give 0.5*0.2+1 = 1.1.
    */
   public float m_6100_() {
      return (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F;
   }

   /**
    * With a target, the sound plays at volume 0.5 and pitch 1.5. Otherwise it plays at 0.15 and
    * 1.0. m_7515_ also switches sounds on the same condition.
    */
   public void m_8032_() {
      if (this.m_5448_() != null) {
         this.m_5496_(this.m_7515_(), 0.5F, 1.5F);
      } else {
         this.m_5496_(this.m_7515_(), 0.15F, 1.0F);
      }
   }

   @Override
   public void onAddedToWorld() {
      super.onAddedToWorld();
      // The flag makes this a one-time capture, so reloading or re-adding the golem never moves
      // the anchor that m_6667_ uses.
      if (!this.f_19804_.m_135370_(ORIGINAL_COORDINATES_SAVED)) {
         this.f_19804_.m_135381_(ORIGINAL_BLOCKPOS, new BlockPos(this.m_146903_(), this.m_146904_(), this.m_146907_()));
         this.f_19804_.m_135381_(ORIGINAL_COORDINATES_SAVED, true);
      }
   }

   @Override
   protected void m_8099_() {
      super.m_8099_();
      // Melee runs at priority 1 and the fireball goal at 4 in the same selector, so melee takes
      // precedence when both can run.
      this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 0.4F, false) {
         protected double m_6639_(LivingEntity entity) {
            // The reach is the golem's m_20205_ value squared times 8, plus the target's. For
            // example, 2 and 0.6 give 2*8*2+0.6 = 32.6.
            return this.f_25540_.m_20205_() * 8.0F * this.f_25540_.m_20205_() + entity.m_20205_();
         }
      });
      this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true, false) {
         protected double m_7623_() {
            // Once a target is held, the search range widens to 64. Otherwise it uses the
            // attribute that createAttributes sets to 4.0.
            return this.f_26135_.m_5448_() != null ? 64.0 : this.f_26135_.m_21133_(Attributes.f_22277_);
         }
      });
      this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
         protected double m_7623_() {
            return this.f_26135_.m_5448_() != null ? 64.0 : this.f_26135_.m_21133_(Attributes.f_22277_);
         }
      });
      this.f_21345_.m_25352_(4, new BattleTowerGolemEntity.ShootFireballGoal(this));
      this.f_21345_.m_25352_(5, new FloatGoal(this));
   }

   public void m_8119_() {
      super.m_8119_();
      // Clearing CHEST_TRIGGER whenever there is no target allows the next setTargetChest call to
      // take effect.
      if (this.m_5448_() == null) {
         this.f_19804_.m_135381_(CHEST_TRIGGER, false);
      }
   }

   public MobType m_6336_() {
      return MobType.f_21640_;
   }

   public double m_6049_() {
      return -0.35;
   }

   /**
    * The ambient sound switches from GOLEM to GOLEM_SPECIAL while the golem has a target.
    */
   public SoundEvent m_7515_() {
      return this.m_5448_() == null ? ForgeRegistries.SOUND_EVENTS.getValue(GOLEM) : ForgeRegistries.SOUND_EVENTS.getValue(GOLEM_SPECIAL);
   }

   public void m_7355_(BlockPos pos, BlockState blockIn) {
      this.m_5496_(SoundEvents.f_12010_, 0.15F, 1.0F);
   }

   protected boolean m_7341_(Entity entityIn) {
      return false;
   }

   public SoundEvent m_7975_(DamageSource source) {
      return ForgeRegistries.SOUND_EVENTS.getValue(GOLEM_HURT);
   }

   public SoundEvent m_5592_() {
      return ForgeRegistries.SOUND_EVENTS.getValue(GOLEM_DEATH);
   }

   /**
    * Three damage types are refused outright, as is any damage whose direct source is a thrown
    * potion or an area effect cloud. All other damage goes to the Monster handling.
    */
   @Override
   public boolean m_6469_(DamageSource source, float amount) {
      if (source.m_276093_(DamageTypes.f_268631_)) {
         return false;
      } else if (!(source.m_7640_() instanceof ThrownPotion) && !(source.m_7640_() instanceof AreaEffectCloud)) {
         if (source.m_276093_(DamageTypes.f_268722_)) {
            return false;
         } else {
            return source.m_276093_(DamageTypes.f_268671_) ? false : super.m_6469_(source, amount);
         }
      } else {
         return false;
      }
   }

   public boolean m_6063_() {
      return false;
   }

   @Override
   public void m_6667_(DamageSource cause) {
      // The tower check runs only on a server level. If no anchor was ever saved, towerPos is the
      // default position set in m_8097_.
      super.m_6667_(cause);
      BlockPos towerPos = this.f_19804_.m_135370_(ORIGINAL_BLOCKPOS);

      if (this.m_9236_() instanceof ServerLevel serverLevel) {
         // Only trigger if the tower is above a certain height
         if (towerPos.m_123342_() > 50 && isInsideStructure(serverLevel, towerPos)) {
            Component message = Component.m_237113_("A Battletower's Guardian has fallen! Without its power, the Tower will collapse...");
            for (ServerPlayer player : serverLevel.m_6907_()) {
               player.m_213846_(message);
            }

            // Every player in the level gets the message, then the sound plays at the anchor, and
            // only then does RLTowerDestroyer start from that same position.
            serverLevel.m_5594_(null, towerPos, ForgeRegistries.SOUND_EVENTS.getValue(TOWER_BREAK_START), SoundSource.BLOCKS, 4.0F, 1.0F);
            RLTowerDestroyer.start(serverLevel, towerPos);
         }

      }
   }

   /**
    * The attribute at 4.0 here is the one the targeting goals fall back to when the golem has no
    * target. ENTITY_REACH is set to 4.0 as well.
    */
   public static AttributeSupplier.Builder createAttributes() {
      AttributeSupplier.Builder builder = Mob.m_21552_();
      builder = builder.m_22268_(Attributes.f_22279_, 0.75);
      builder = builder.m_22268_(Attributes.f_22276_, 500.0);
      builder = builder.m_22268_(Attributes.f_22284_, 0.0);
      builder = builder.m_22268_(Attributes.f_22281_, 10.0);
      builder = builder.m_22268_(Attributes.f_22277_, 4.0);
      builder = builder.m_22268_(Attributes.f_22278_, 10.0);
      builder = builder.m_22268_(ForgeMod.ENTITY_REACH.get(), 4.0);
      return builder;
   }

   /**
    * On the first call, this plays GOLEM_SPECIAL at the given entity's position with pitch 1.8 and
    * makes the entity the target. Later calls do nothing until m_8119_ sees no target and clears
    * CHEST_TRIGGER.
    */
   public void setTargetChest(LivingEntity entity) {
      if (!this.f_19804_.m_135370_(CHEST_TRIGGER)) {
         this.m_9236_()
                 .m_5594_(
                         null, entity.m_20183_(), ForgeRegistries.SOUND_EVENTS.getValue(GOLEM_SPECIAL), SoundSource.HOSTILE, 1.0F, 1.8F
                 );
         this.m_6710_(entity);
         this.f_19804_.m_135381_(CHEST_TRIGGER, true);
      }
   }

   public boolean breaksObsidian() {
      // Because && binds tighter than ||, this is true either with fbt_breaks_obsidian alone or
      // with both fbt_blight and fbt_infernal.
      return m_19880_().contains("fbt_breaks_obsidian") || m_19880_().contains("fbt_blight") && m_19880_().contains("fbt_infernal");
   }

   public void m_5997_(double pX, double pY, double pZ) {
      // Ignores pushes so the golem stays in place.
   }

   /**
    * Each tower id is looked up in the structure registry, and ids that are absent are skipped.
    * The method returns true at the first structure whose start at pos differs from
    * StructureStart.f_73561_.
    */
   private boolean isInsideStructure(ServerLevel level, BlockPos pos) {
      StructureManager structureManager = level.m_215010_();
      for (ResourceLocation id : new ResourceLocation[]{TALL_TOWER, DEEP_TOWER, OBSIDIAN_TOWER}) {
         Optional<Holder.Reference<Structure>> holder = level.m_9598_().m_175515_(Registries.f_256944_).m_203636_(ResourceKey.m_135785_(Registries.f_256944_, id));
         if (holder.isPresent() && structureManager.m_220494_(pos, holder.get().m_203334_()) != StructureStart.f_73561_) {
            return true;
         }
      }
      return false;
   }

   static {
      DATA_IS_CHARGING = SynchedEntityData.m_135353_(BattleTowerGolemEntity.class, EntityDataSerializers.f_135035_);
      ORIGINAL_COORDINATES_SAVED = SynchedEntityData.m_135353_(BattleTowerGolemEntity.class, EntityDataSerializers.f_135035_);
      ORIGINAL_BLOCKPOS = SynchedEntityData.m_135353_(BattleTowerGolemEntity.class, EntityDataSerializers.f_135038_);
      CHEST_TRIGGER = SynchedEntityData.m_135353_(BattleTowerGolemEntity.class, EntityDataSerializers.f_135035_);
   }

   /**
    * ShootFireballGoal runs whenever the golem has a target. It counts ticks toward a shot, fires
    * at 20, and then restarts the count from a negative cooldown.
    */
   static class ShootFireballGoal extends Goal {

      private final BattleTowerGolemEntity golem;
      /**
       * chargeTime is reset to 0 when the goal starts and set to -40 after each shot. That gives
       * 60 in-range ticks between shots, counting from -40 up to 20.
       */
      public int chargeTime;

      public ShootFireballGoal(BattleTowerGolemEntity owner) {
         this.golem = owner;
      }

      public boolean m_8036_() {
         return this.golem.m_5448_() != null;
      }

      public void m_8056_() {
         this.chargeTime = 0;
      }

      public void m_8041_() {
         this.golem.setCharging(false);
      }

      public boolean m_183429_() {
         return true;
      }

      public void m_8037_() {
         LivingEntity target = this.golem.m_5448_();
         if (target != null) {
            // The 4096.0 limit is 64 squared, compared against the squared distance.
            if (target.m_20280_(this.golem) < 4096.0) {
               Level level = this.golem.m_9236_();
               ++this.chargeTime;
               // The charge sound plays once, at tick 10, unless the golem is silent.
               if (this.chargeTime == 10 && !this.golem.m_20067_()) {
                  this.golem.m_216990_(ForgeRegistries.SOUND_EVENTS.getValue(BattleTowerGolemEntity.GOLEM_CHARGE));
               }
               if (this.chargeTime == 20) {
                  // The aim runs from the golem's m_146892_ point to the target's position, raised
                  // by 0.5.
                  Vec3 direction = this.golem.m_5448_().m_20182_().m_82546_(this.golem.m_146892_()).m_82520_(0.0, 0.5, 0.0);
                  float explosionPower = this.golem.getExplosionPower();
                  // If the check through m_21574_ passes for the target, the fireball gets power
                  // 1. Otherwise it gets 4.
                  if (this.golem.m_21574_().m_148306_(target)) {
                     explosionPower = 1.0F;
                  } else {
                     explosionPower = 4.0F;
                  }
                  BattleTowerGolemFireBall fireball = new BattleTowerGolemFireBall(level, this.golem, explosionPower);
                  // Normalizing before scaling by 2 fixes the fireball's speed regardless of how
                  // far away the target is.
                  fireball.m_20256_(direction.m_82541_().m_82490_(2.0));
                  level.m_7967_(fireball);
                  this.chargeTime = -40;
               }
            } else if (this.chargeTime > 0) {
               --this.chargeTime;
            }
            this.golem.setCharging(this.chargeTime > 10);
         }
      }
   }
}
