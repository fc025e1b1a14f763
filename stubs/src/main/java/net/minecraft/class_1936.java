// Stand-in for Minecraft's WorldAccess (class_1936): a world the game's logic acts on.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public interface class_1936 extends class_4538, class_1924, class_1945 {
    void method_8444(@Nullable class_1657 player, int eventId, class_2338 pos, int data);

    default void method_20290(int eventId, class_2338 pos, int data) {
        method_8444(null, eventId, pos, data);
    }

    void method_39279(class_2338 pos, class_2248 block, int delay);

    void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    default void method_45447(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category) {
        method_8396(except, pos, sound, category, 1.0f, 1.0f);
    }

    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    class_1267 method_8407();

    class_5819 method_8409();

    @Nullable
    MinecraftServer method_8503();
}
