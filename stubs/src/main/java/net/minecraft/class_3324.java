// Stand-in for Minecraft's PlayerManager (class_3324): the server's players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private int viewDistance = 4;

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public int method_14568() {
        return viewDistance;
    }

    public void setViewDistance(int viewDistance) {
        this.viewDistance = viewDistance;
    }

    public List<class_3222> getPlayerList() {
        return players;
    }

    /** A player joins in the given world at the given place. */
    public void addPlayer(class_3222 player, class_3218 world, double x, double y, double z) {
        // Joining here only lists the player and puts it in the world, without the connection,
        // join message or saved player data Minecraft handles.
        players.add(player);
        player.setWorld(world);
        player.method_5814(x, y, z);
        world.method_8649(player);
    }

    public void broadcast(class_2561 message, boolean overlay) {
        for (class_3222 p : players) p.method_7353(message, overlay);
    }

    public MinecraftServer getServer() {
        return server;
    }
}
