package org.lanvino.endless_backrooms.register;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Creates world registry keys for the four level dimensions and collects each one in a shared set
 * as it is made.
 */
public class ModDimensions {

    /**
     * Must be declared before the key fields: static initializers run in source order, so
     * register() would otherwise add to a null set and fail.
     */
    public static final Set<class_5321<class_1937>> DIMENSION_REGISTRY_KEYS = new HashSet<>();

    public static final class_5321<class_1937> LEVEL_0 = register("level_0_dimension");
    public static final class_5321<class_1937> LEVEL_1 = register("level_1_dimension");
    public static final class_5321<class_1937> LEVEL_2 = register("level_2_dimension");
    public static final class_5321<class_1937> LEVEL_3 = register("level_3_dimension");

    private static class_5321<class_1937> register(String name) {
        class_5321<class_1937> worldRegistryKey =
                class_5321.method_29179(
                        class_7924.field_41223,
                        new class_2960("endless_backrooms", name)
                );

        // Every key made through register() ends up here, so the set holds exactly the four level
        // dimensions.
        DIMENSION_REGISTRY_KEYS.add(worldRegistryKey);
        return worldRegistryKey;
    }

    public static void initialize() {}
}
