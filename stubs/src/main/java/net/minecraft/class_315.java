// Stand-in for Minecraft's GameOptions (class_315): the client's options that the game reads.
package net.minecraft;

public class class_315 {
    private final class_7172<Integer> viewDistance = new class_7172<>(12);

    /** getViewDistance: in chunks. */
    public class_7172<Integer> method_42503() {
        return viewDistance;
    }
}
