// Stand-in for Minecraft 1.20.1's Enchantment: applies to the items its category accepts.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final Predicate<Item> category;

    public Enchantment(Predicate<Item> category) {
        this.category = category;
    }

    public boolean m_6081_(ItemStack stack) {
        return category.test(stack.m_41720_());
    }
}
