// Stand-in for Minecraft's HoneycombItem (class_5953): waxing copper; the waxed block of each unwaxed one.
package net.minecraft;

import com.google.common.collect.BiMap;
import java.util.function.Supplier;

public class class_5953 extends class_1792 {
    public static final Supplier<BiMap<class_2248, class_2248>> UNWAXED_TO_WAXED_BLOCKS = () -> class_2246.WAXING;
    public static final Supplier<BiMap<class_2248, class_2248>> field_29561 = () -> UNWAXED_TO_WAXED_BLOCKS.get().inverse();

    public class_5953(class_1792.class_1793 settings) {
        super(settings);
    }
}
