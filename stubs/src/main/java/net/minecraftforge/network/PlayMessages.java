// Stand-in for Forge 47's PlayMessages: the entity spawn message (never sent here).
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public final class PlayMessages {
    private PlayMessages() {}

    public static class SpawnEntity implements Packet<ClientGamePacketListener> {
    }
}
