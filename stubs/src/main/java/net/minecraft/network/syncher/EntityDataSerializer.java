// Stand-in for Minecraft 1.20.1's EntityDataSerializer: the kind of a tracked value (nothing is sent here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
