// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): the client player's actions sent to the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** clickButton: the server lets the player's open screen handler of that sync id handle the button. */
    public void method_2900(int syncId, int buttonId) {
        MinecraftServer server = client.getServer();
        class_3222 player = client.getServerPlayer();
        if (server == null || player == null) return;
        server.execute(() -> {
            if (player.field_7512.field_7763 == syncId && !player.method_7325() && player.field_7512.method_7597(player)) {
                // Result ignored; Minecraft's server sends content updates when the click is
                // handled.
                player.field_7512.method_7604(player, buttonId);
            }
        });
    }
}
