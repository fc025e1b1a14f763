// Stand-in for Fabric API's ServerPlayNetworking: sends a mod packet to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        player.receivePacket(channel, buf);
    }
}
