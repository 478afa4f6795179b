// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command, where, and where feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerLevel level;
    private final Vec3 position;
    private final int permissionLevel;
    private final Consumer<Component> feedback;

    public CommandSourceStack(ServerLevel level, Vec3 position, int permissionLevel, Consumer<Component> feedback) {
        this.level = level;
        this.position = position;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public Vec3 m_81371_() {
        return position;
    }

    /**
     * Ignores broadcastToOps; Minecraft's version also relays the message to online operators when
     * it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        feedback.accept(message.get());
    }
}
