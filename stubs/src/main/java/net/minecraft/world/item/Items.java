// Stand-in for Minecraft 1.20.1's Items: air and the iron and diamond armor the fbt mod names, by id.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public final class Items {
    public static final Registry<Item> REGISTRY = BuiltInRegistries.registry(ResourceKey.<Item>m_135788_(new ResourceLocation("item")));
    public static final Item AIR = REGISTRY.register(new ResourceLocation("air"), new Item());

    static {
        // Only air and the iron and diamond armor pieces are registered, unlike Minecraft's item
        // registry, which holds every vanilla item.
        for (ArmorMaterials material : new ArmorMaterials[] {ArmorMaterials.IRON, ArmorMaterials.DIAMOND}) {
            String m = material.getName();
            REGISTRY.register(new ResourceLocation(m + "_helmet"), new ArmorItem(material, EquipmentSlot.HEAD));
            REGISTRY.register(new ResourceLocation(m + "_chestplate"), new ArmorItem(material, EquipmentSlot.CHEST));
            REGISTRY.register(new ResourceLocation(m + "_leggings"), new ArmorItem(material, EquipmentSlot.LEGS));
            REGISTRY.register(new ResourceLocation(m + "_boots"), new ArmorItem(material, EquipmentSlot.FEET));
        }
    }

    private Items() {}
}
