/*
 * Listens on the client for the outage sync packet and, once it arrives, passes
 * client.field_1769.method_18146 a block box covering every chunk within view distance of the
 * player, so the visible area is redrawn after an outage change.
 */
package org.lanvino.endless_backrooms.client.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1923;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.lanvino.endless_backrooms.world.level_one.LevelOnePowerOutageManager;

@Environment(EnvType.CLIENT)
public class OutageSyncClientReceiver {
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
                LevelOnePowerOutageManager.OUTAGE_SYNC_ID,
                (client, handler, buf, responseSender) -> {
                    // The boolean payload is read only to consume it, and the redraw does not
                    // depend on its value.
                    buf.readBoolean();
                    // The receiver does not run on the client's main thread, so world access is
                    // handed to client.execute.
                    client.execute(() -> scheduleRerender(client));
                }
        );
    }

    private static void scheduleRerender(class_310 client) {
        class_638 world = client.field_1687;
        // A packet can arrive while no world or player is loaded, and then there is nothing to
        // redraw.
        if (world == null || client.field_1724 == null) return;

        int viewDist = client.field_1690.method_42503().method_41753();
        class_1923 center = client.field_1724.method_31476();

        // Chunk coordinates times 16 give block coordinates, and +15 reaches the last block of the
        // far chunk. E.g. centre chunk (2, -1) with view distance 8 gives X -96..175 and Z
        // -144..127.
        int minX = (center.field_9181 - viewDist) * 16;
        int minZ = (center.field_9180 - viewDist) * 16;
        int maxX = (center.field_9181 + viewDist) * 16 + 15;
        int maxZ = (center.field_9180 + viewDist) * 16 + 15;

        // The box spans the full world height, from method_31607 to method_31600.
        client.field_1769.method_18146(minX, world.method_31607(), minZ, maxX, world.method_31600(), maxZ);
    }
}
