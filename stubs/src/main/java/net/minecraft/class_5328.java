// Stand-in for Minecraft's ItemUsage (class_5328).
package net.minecraft;

public final class class_5328 {
    private class_5328() {
    }

    /** consumeHeldItem: starts using the stack in hand over time (eating, drinking). */
    public static class_1271<class_1799> method_29282(class_1937 world, class_1657 player, class_1268 hand) {
        player.setCurrentHand(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }
}
