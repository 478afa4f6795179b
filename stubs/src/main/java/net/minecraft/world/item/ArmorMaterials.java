// Stand-in for Minecraft 1.20.1's ArmorMaterials: the vanilla materials the fbt mod compares with, and gold.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    IRON, GOLD, DIAMOND;

    @Override
    public String getName() {
        return name().toLowerCase();
    }
}
