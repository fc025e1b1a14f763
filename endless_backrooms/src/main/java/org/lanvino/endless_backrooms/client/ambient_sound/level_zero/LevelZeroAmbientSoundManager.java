/*
 * Keeps at most one looping Level 0 ambient sound in a static field. start plays a new instance
 * only when none is held, and stop halts that instance and clears the field, so a later start
 * plays a fresh one.
 */
package org.lanvino.endless_backrooms.client.ambient_sound.level_zero;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.lanvino.endless_backrooms.register.ModDimensions;

@Environment(EnvType.CLIENT)
public class LevelZeroAmbientSoundManager {
    private static LevelZeroAmbientSound currentSound = null;

    public static boolean isInLevel0() {
        class_310 client = class_310.method_1551();
        // Gives false until both client fields are set, so the dimension check never runs on a
        // null level.
        if (client.field_1687 == null || client.field_1724 == null) return false;
        return client.field_1687.method_27983().equals(ModDimensions.LEVEL_0);
    }

    public static void start() {
        if (currentSound == null) {
            currentSound = new LevelZeroAmbientSound();
            class_310.method_1551().method_1483().method_4873(currentSound);
        }
    }

    public static void stop() {
        if (currentSound != null) {
            class_310.method_1551().method_1483().method_4870(currentSound);
            currentSound = null;
        }
    }
}
