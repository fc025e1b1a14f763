/*
 * Registers three sound events under the endless_backrooms namespace while the class initializes,
 * and keeps each returned holder in a static field.
 */
package org.lanvino.endless_backrooms.register;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModSoundEvents {
    public static final class_6880.class_6883<class_3414> FLUORESCENT_HUM = register("fluorescent_hum");
    public static final class_6880.class_6883<class_3414> THE_CAGE_OF_LONELINESS = register("the_cage_of_loneliness");
    public static final class_6880.class_6883<class_3414> THE_LOST_CIVILIZATION = register("the_lost_civilization");

    /**
     * The same path builds both the registry key and the sound event's own identifier, so the two
     * always match.
     */
    private static class_6880.class_6883<class_3414> register(String path) {
        return class_2378.method_47985(class_7923.field_41172, new class_2960("endless_backrooms", path), class_3414.method_47908(new class_2960("endless_backrooms", path)));
    }

    public static void initialize() {

    }
}
