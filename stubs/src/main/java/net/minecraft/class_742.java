// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as the client sees it, with its skin.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    private static final class_2960 STEVE = new class_2960("textures/entity/player/wide/steve.png");
    private static final class_2960 ALEX = new class_2960("textures/entity/player/slim/alex.png");

    protected class_742(class_638 world, String name, UUID uuid) {
        super(world, name);
        setUuid(uuid);
    }

    /** getSkinTexture: no skin server here, so the default skin its UUID picks. */
    public class_2960 method_3117() {
        return (method_5667().hashCode() & 1) == 0 ? STEVE : ALEX;
    }
}
