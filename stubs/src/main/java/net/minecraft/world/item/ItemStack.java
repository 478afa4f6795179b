// Stand-in for Minecraft 1.20.1's ItemStack: an item, a count and enchantments.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private final int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static ItemStack of(CompoundTag tag) {
        Item item = Items.REGISTRY.get(ResourceLocation.m_135820_(tag.m_128461_("id")));
        return item == null ? f_41583_ : new ItemStack(item, tag.getByte("Count"));
    }

    public boolean m_41619_() {
        return item == Items.AIR || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /**
     * Enchanting again with the same enchantment replaces its level here, unlike Minecraft, which
     * appends another entry to the stack's Enchantments list tag.
     */
    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getAllEnchantments() {
        return Collections.unmodifiableMap(enchantments);
    }
}
