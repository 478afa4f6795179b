// Stand-in for Minecraft 1.20.1's dedicated server start (host): a flat world, console commands from standard input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class Main {
    private Main() {}

    /**
     * Commands run right away on the reading thread; Minecraft's console input thread queues them
     * for the server thread.
     */
    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(Path.of("config"), MinecraftServer.flatOverworld(), 0L);
        System.out.println("Server started: mod " + server.loader.modId + " loaded, flat overworld");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                server.runCommand(line.trim(), c -> System.out.println(c.getString()));
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
