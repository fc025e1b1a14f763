// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): applies what the server sends to the client's world.
package net.minecraft;

public class class_634 implements class_2602 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    /** A block entity's data: the client's block entity of that type at that position reads it. */
    @Override
    public void onBlockEntityUpdate(class_2622 packet) {
        // No hop to the client thread, unlike Minecraft's handler.
        class_638 world = client.field_1687;
        if (world == null) return;
        class_2586 be = world.method_8321(packet.getPos());
        if (be != null && be.getType() == packet.getBlockEntityType()) be.method_11014(packet.getNbt());
    }
}
