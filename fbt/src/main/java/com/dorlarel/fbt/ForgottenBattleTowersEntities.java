/*
 * Registers two entity types under the fbt namespace through one deferred register: a golem and
 * its magma projectile. When the mod bus fires attribute creation, the golem receives its
 * attribute set.
 */
package com.dorlarel.fbt;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ForgottenBattleTowersEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "fbt");
    /**
     * The golem is a monster sized 1.2 by 3.6. It is tracked out to 64 blocks, updated every 3
     * ticks and gets velocity sync. It goes through the register helper below, so its builder is
     * turned into a type only when the entry is resolved.
     */
    public static final RegistryObject<EntityType<BattleTowerGolemEntity>> GOLEM = register("battle_tower_golem",
            EntityType.Builder.<BattleTowerGolemEntity>m_20704_(BattleTowerGolemEntity::new, MobCategory.MONSTER)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setCustomClientFactory(BattleTowerGolemEntity::new)
                    .m_20719_()
                    .m_20699_(1.2f, 3.6f));

    /**
     * The projectile is built inline, so the name passed to the builder is written by hand and
     * should match its registry key.
     */
    public static final RegistryObject<EntityType<BattleTowerGolemFireBall>> MAGMA_PROJECTILE = REGISTRY.register("magma_projectile", () -> EntityType.Builder.<BattleTowerGolemFireBall>m_20704_(BattleTowerGolemFireBall::new, MobCategory.MISC).m_20699_(1f, 1f).m_20702_(128).m_20717_(1).m_20712_("magma_projectile"));


    // Registers an entity type under the given name, built lazily from the given builder
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        // The builder is captured and built only when the register supplies the entry, with one
        // name serving as both registry key and build id.
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // GOLEM.get() is called during this event, after registration, so the deferred entry is
        // available to pair with the built attribute map.
        event.put(GOLEM.get(), BattleTowerGolemEntity.createAttributes().m_22265_());
    }
}
