package org.lanvino.endless_backrooms;

import java.io.File;
import java.nio.file.Files;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.ClientStart;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** Starts a stand-in server the way the start command does, in a fresh save folder. */
final class TestServer {
    final MinecraftServer server;

    /**
     * Each server gets its own temporary save folder, so tests never share world data. The seed
     * fixes generation, which WorldGenTest relies on when it compares seeds.
     */
    TestServer(long seed) {
        try {
            File dir = Files.createTempDirectory("backrooms-test").toFile();
            // deleteOnExit removes a directory only if it is empty when the JVM exits.
            dir.deleteOnExit();
            server = Main.createServer(dir, seed);
        } catch (java.io.IOException e) {
            // Rethrown unchecked so the constructor can serve as a field initialiser.
            throw new RuntimeException(e);
        }
    }

    TestServer() {
        this(0L);
    }

    /**
     * World key for a namespaced dimension id such as "minecraft:overworld".
     */
    static class_5321<class_1937> key(String id) {
        return class_5321.method_29179(class_7924.field_41223, new class_2960(id));
    }

    class_3218 world(String id) {
        return server.method_3847(key(id));
    }

    class_3222 join(String dimension) {
        return Main.joinPlayer(server, world(dimension), "Player");
    }

    /** Starts the client beside the server as the start's --client does, joined as the player. */
    class_310 startClient(class_3222 player) {
        return ClientStart.start(server, player);
    }

    /** Runs a console line as the player's command and returns the text of what the player was told by it. */
    String command(class_3222 player, String line) {
        // Only messages added after this point belong to the command. If there are none, the
        // result is "".
        int before = player.getMessages().size();
        server.getCommandManager().executeWithPrefix(player.getCommandSource(), line);
        StringBuilder out = new StringBuilder();
        // Texts are joined with no separator.
        for (class_3222.Message m : player.getMessages().subList(before, player.getMessages().size())) out.append(m.text().getString());
        return out.toString();
    }
}
