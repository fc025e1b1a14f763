/*
 * Almond water variant with food values 4 and 0.6. Once drunk, it strips negative effects through
 * removeAllNegativeEffects and then grants class_1294.field_5907 for 20 * 60 at amplifier 0.
 */
package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

import org.jetbrains.annotations.Nullable;

public class BlueAlmondWater extends AlmondWater {
    public BlueAlmondWater() {
        super(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.6f).method_19242()));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The parent's method_7861 runs first, and its result is what this method returns.
        class_1799 resultStack = super.method_7861(stack, world, user);

        // This runs before the effect below is added, so that new effect is never stripped by this
        // call.
        removeAllNegativeEffects(user);

        // Duration 1200 and amplifier 0, with the two booleans false then true.
        user.method_6092(new class_1293(class_1294.field_5907, 20 * 60, 0, false, true));

        return resultStack;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.endless_backrooms.almond_water.tooltip").method_27692(class_124.field_1080));
    }

    @Override
    public String getItemName() {
        return "blue_almond_water";
    }
}
