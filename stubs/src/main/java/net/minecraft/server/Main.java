// Stand-in for the dedicated server's start: loads the mod as Fabric would (entrypoint, mixins through the agent, data),
// makes the overworld and the data packs' dimensions, lets one operator player join in the named dimension, ticks at 20
// ticks a second and runs each console line as that player's command, printing what the player is told.
// Usage: Main [dimension id, default minecraft:overworld] [--client]
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class Main {
    private static boolean bootstrapped;

    private Main() {
    }

    /** Once per process: the vanilla registries, the mod's main entrypoint, then the data packs. */
    public static synchronized void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        for (String c : new String[]{"class_3417", "class_2246", "class_1802", "class_1294", "class_1299"}) {
            try {
                Class.forName("net.minecraft." + c, true, Main.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        FabricLoaderImpl.runMain();
        DataLoader.loadAll();
    }

    /** A server with a flat overworld and every dimension the data packs define, saving under runDirectory. */
    public static MinecraftServer createServer(File runDirectory, long seed) {
        bootstrap();
        MinecraftServer server = new MinecraftServer(runDirectory, seed);
        server.createWorld(class_1937.field_25179, class_2874.OVERWORLD, new FlatOverworldGenerator());
        for (DataLoader.Dimension dimension : DataLoader.dimensions()) {
            class_2794 generator = DataLoader.decodeGenerator(dimension.generator());
            server.createWorld(class_5321.method_29179(class_7924.field_41223, dimension.id()), dimension.type(), generator);
        }
        server.getCommandManager();
        return server;
    }

    /** An operator player joins the world, standing on the first floor found at (8, z 8), else at the bottom. */
    public static class_3222 joinPlayer(MinecraftServer server, class_3218 world, String name) {
        class_3222 player = new class_3222(server, world, name);
        // Every player that joins here gets operator level 4, whereas the game takes operators
        // from its ops list.
        player.setPermissionLevel(4);
        int y = world.method_31607() + 1;
        for (int cy = world.method_31607() + 1; cy < world.method_31600() - 1; cy++) {
            class_2680 below = world.method_8320(new class_2338(8, cy - 1, 8));
            if (below.method_26212(world, new class_2338(8, cy - 1, 8)) && world.method_22347(new class_2338(8, cy, 8)) && world.method_22347(new class_2338(8, cy + 1, 8))) {
                y = cy;
                break;
            }
        }
        server.method_3760().addPlayer(player, world, 8.5, y, 8.5);
        return player;
    }

    public static void main(String[] args) throws Exception {
        String dimension = "minecraft:overworld";
        boolean client = false;
        for (String arg : args) {
            if (arg.equals("--client")) client = true;
            else dimension = arg;
        }
        MinecraftServer server = createServer(new File("run"), 0L);
        class_3218 world = server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(dimension)));
        if (world == null) {
            System.err.println("Unknown dimension " + dimension);
            System.exit(1);
        }
        class_3222 player = joinPlayer(server, world, "Player");
        player.setCreative(true);
        player.method_5875(true);
        player.addMessageListener(m -> System.out.println((m.overlay() ? "[overlay] " : "") + m.text().getString()));
        if (client) ClientStart.start(server, player);
        System.out.println("Player joined " + dimension + " at " + player.method_24515().method_10263() + " " + player.method_24515().method_10264() + " " + player.method_24515().method_10260());
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String command = line.trim();
                    if (!command.isEmpty()) server.execute(() -> server.getCommandManager().executeWithPrefix(player.getCommandSource(), command));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The server stops at the end of console input, whereas the game's dedicated server
            // keeps running after its console closes.
            server.execute(() -> server.stopRunning());
        }, "Console");
        console.setDaemon(true);
        console.start();
        long next = System.nanoTime();
        while (server.isRunning()) {
            server.tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
        server.save();
        System.exit(0);
    }
}
