// Stand-in for Minecraft 1.20.1's ArmorMaterial: named for the armor textures.
package net.minecraft.world.item;

public interface ArmorMaterial {
    String getName();
}
