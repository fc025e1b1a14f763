// Stand-in for Minecraft's Nameable (class_1275).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Matches Minecraft's defaults, with no custom name.
 */
public interface class_1275 {
    class_2561 getName();

    default boolean method_16914() {
        return getCustomName() != null;
    }

    default class_2561 method_5476() {
        return getName();
    }

    @Nullable
    default class_2561 getCustomName() {
        return null;
    }
}
