// Stand-in for starting the game client next to the server: runs the mod's client entrypoint.
package net.minecraft.server;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_3222;

public final class ClientStart {
    private ClientStart() {
    }

    public static void start(MinecraftServer server, class_3222 player) {
        FabricLoaderImpl.runClient();
        mezz.jei.runtime.JeiRuntime.start();
        me.shedaniel.rei.runtime.ReiRuntime.start();
    }
}
