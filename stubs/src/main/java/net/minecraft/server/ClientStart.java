// Stand-in for starting the game client next to the server: makes the client, runs the mods' client entrypoints,
// reloads the client's resources (entity renderers), joins the player's world, and from then on ticks the client and
// draws a frame after each server tick.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ClientStart {
    private static boolean hooked;

    private ClientStart() {
    }

    public static synchronized class_310 start(MinecraftServer server, class_3222 player) {
        class_310 client = new class_310();
        FabricLoaderImpl.runClient();
        mezz.jei.runtime.JeiRuntime.start();
        me.shedaniel.rei.runtime.ReiRuntime.start();
        client.reloadResources();
        client.joinWorld(server, player);
        if (!hooked) {
            hooked = true;
            // The client of this process follows its server: one tick and one frame after each server tick.
            ServerTickEvents.END_SERVER_TICK.register(s -> {
                class_310 current = class_310.method_1551();
                if (current != null && current.getServer() == s) {
                    current.tick();
                    current.render();
                }
            });
        }
        return client;
    }
}
