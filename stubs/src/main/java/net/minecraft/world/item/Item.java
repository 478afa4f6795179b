// Stand-in for Minecraft 1.20.1's Item: a kind of item, known by its id in Items.REGISTRY.
package net.minecraft.world.item;

public class Item {
}
