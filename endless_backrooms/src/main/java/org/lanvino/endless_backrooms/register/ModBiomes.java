/*
 * Builds registry keys for five biomes in the namespace. These are keys only; nothing is added to
 * a registry here.
 */
package org.lanvino.endless_backrooms.register;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

@Deprecated
public class ModBiomes {

    public static final class_5321<class_1959> LEVEL_0_NARROW = register("level_0_narrow");
    public static final class_5321<class_1959> LEVEL_0_WIDE = register("level_0_wide");
    public static final class_5321<class_1959> LEVEL_1_AQUILA_SECTOR = register("level_1_aquila_sector");
    public static final class_5321<class_1959> LEVEL_1_GILD_SECTOR = register("level_1_gild_sector");
    public static final class_5321<class_1959> LEVEL_1_GOTHIC_SECTOR = register("level_1_gothic_sector");

    /**
     * Only forms a key from the biome registry key and the name; despite the name, no registration
     * takes place.
     */
    private static class_5321<class_1959> register(String name) {
        return class_5321.method_29179(class_7924.field_41236, new class_2960("endless_backrooms", name));
    }

}
