// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers of mod packets, by channel. A packet the
// server sends to the player (ServerPlayNetworking.send) reaches the receiver of its channel on the joined client.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {
    }

    /** Registers the receiver of a channel; false if the channel has one already. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** A packet arrived: its channel's receiver handles it (on the network thread); false if none is registered. */
    public static boolean receive(class_310 client, class_634 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver == null) return false;
        // The response sender always throws here, unlike Fabric API, where it sends a packet back
        // to the server.
        receiver.receive(client, handler, buf, (c, b) -> {
            throw new UnsupportedOperationException("The stand-in server has no receivers of client packets (" + c + ")");
        });
        return true;
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
