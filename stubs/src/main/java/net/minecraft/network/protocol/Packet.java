// Stand-in for Minecraft 1.20.1's Packet: a network message for a listener type (never sent here).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
