// Stand-in for Minecraft 1.20.1's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return new LinkedHashMap<>(stack.getAllEnchantments());
    }

    /** The stand-in's enchantments clash only with themselves. */
    public static boolean m_44859_(Collection<Enchantment> enchantments, Enchantment enchantment) {
        // Minecraft instead checks each pair's own compatibility rules both ways.
        return !enchantments.contains(enchantment);
    }
}
