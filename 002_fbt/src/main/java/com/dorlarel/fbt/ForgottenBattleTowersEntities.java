/*
 * Declares the entity types, golem and magma projectile, in a deferred register under the "fbt"
 * namespace, and supplies the golem's attribute map when attribute creation runs on the mod bus.
 * Both types are built lazily inside registry suppliers. The golem type must already be registered
 * when the attribute event reads it through GOLEM.get().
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

    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        // The builder is finished only when the registry calls the supplier, and its registry name
        // doubles as the build id.
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

    /**
     * The golem is a monster with a 1.2 by 3.6 size and a 64 tracking range, and it is sent
     * updates every 3 ticks with velocity. The same constructor serves as the client-side factory.
     */
    public static final RegistryObject<EntityType<BattleTowerGolemEntity>> GOLEM = register("battle_tower_golem", EntityType.Builder.<BattleTowerGolemEntity>m_20704_(BattleTowerGolemEntity::new, MobCategory.MONSTER)                .setShouldReceiveVelocityUpdates(true)
            .setTrackingRange(64)
            .setUpdateInterval(3)
            .setCustomClientFactory(BattleTowerGolemEntity::new)
            .m_20719_()
            .m_20699_(1.2f, 3.6f));

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // A living entity type needs an attribute map here, built from the golem's own attribute
        // builder.
        event.put(GOLEM.get(), BattleTowerGolemEntity.createAttributes().m_22265_());
    }

    /**
     * The projectile is a miscellaneous entity with a one-by-one size, and its id matches the
     * registry name.
     */
    public static final RegistryObject<EntityType<BattleTowerGolemFireBall>> MAGMA_PROJECTILE = REGISTRY.register("magma_projectile",
            () -> EntityType.Builder.<BattleTowerGolemFireBall>m_20704_(BattleTowerGolemFireBall::new, MobCategory.MISC)
                    .m_20699_(1f, 1f)
                    .m_20702_(128)
                    .m_20717_(1)
                    .m_20712_("magma_projectile"));
}
