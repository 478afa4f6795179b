// Stand-in for Minecraft 1.20.1's DefaultAttributes (host): attributes per entity type, vanilla ones plus those the loader puts.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.PLAYER, Player.createAttributes().m_22265_());
        AttributeSupplier monster = Monster.createMonsterAttributes().m_22268_(Attributes.f_22279_, 0.25).m_22265_();
        for (EntityType<?> type : List.of(EntityType.f_20497_, EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20554_)) {
            put(type, monster);
        }
    }

    private DefaultAttributes() {}

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /** As in Forge, a living entity whose type got no attributes can't be made. */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + EntityType.m_20613_(type));
        return supplier;
    }
}
