// Stand-in for Minecraft 1.20.1's Enchantments: two vanilla armor enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;

public final class Enchantments {
    public static final Enchantment ALL_DAMAGE_PROTECTION = new Enchantment(item -> item instanceof ArmorItem);
    public static final Enchantment FALL_PROTECTION = new Enchantment(item -> item instanceof ArmorItem armor && armor.getEquipmentSlot() == EquipmentSlot.FEET);

    private Enchantments() {}
}
