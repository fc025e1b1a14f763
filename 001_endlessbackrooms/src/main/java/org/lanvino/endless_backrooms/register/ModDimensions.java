package org.lanvino.endless_backrooms.register;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModDimensions {

    /**
     * A HashSet gives no iteration order, and adding an equal key twice keeps just one entry.
     */
    public static final Set<class_5321<class_1937>> DIMENSION_REGISTRY_KEYS = new HashSet<>();

    public static final class_5321<class_1937> LEVEL_0 = register("level_0_dimension");
    public static final class_5321<class_1937> LEVEL_1 = register("level_1_dimension");
    public static final class_5321<class_1937> LEVEL_2 = register("level_2_dimension");

    private static class_5321<class_1937> register(String name) {
        // This only builds a key under endless_backrooms:<name>. Nothing is registered here, and
        // the dimension itself must exist elsewhere under the same id.
        class_5321<class_1937> worldRegistryKey = class_5321.method_29179(class_7924.field_41223, new class_2960("endless_backrooms", name));
        DIMENSION_REGISTRY_KEYS.add(worldRegistryKey);
        return worldRegistryKey;
    }

    /**
     * Empty. Calling it loads the class so the three keys are created and collected.
     */
    public static void initialize() {
    }

}
