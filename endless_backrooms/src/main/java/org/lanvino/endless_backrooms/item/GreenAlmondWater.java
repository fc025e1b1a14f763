/*
 * Almond water variant with food values 4 and 0.6. Once drunk, it removes three specific effects
 * and grants three others for 40 * 60 each. Unlike BlueAlmondWater, it does not call
 * removeAllNegativeEffects, so all other effects stay.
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

public class GreenAlmondWater extends AlmondWater {
    public GreenAlmondWater() {
        super(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.6f).method_19242()));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The parent's method_7861 runs first, and its result is returned unchanged.
        class_1799 resultStack = super.method_7861(stack, world, user);

        // Only these three effects are removed. Any other effect on the user is left as it is.
        user.method_6016(class_1294.field_5911);
        user.method_6016(class_1294.field_5901);
        user.method_6016(class_1294.field_5909);

        // The first two effects use amplifier 2 and the third uses 0, all with duration 2400. The
        // false and true flags match BlueAlmondWater.
        user.method_6092(new class_1293(class_1294.field_5910, 40 * 60, 2, false, true));
        user.method_6092(new class_1293(class_1294.field_5917, 40 * 60, 2, false, true));
        user.method_6092(new class_1293(class_1294.field_5904, 40 * 60, 0, false, true));

        return resultStack;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.endless_backrooms.almond_water.tooltip").method_27692(class_124.field_1080));
    }

    @Override
    public String getItemName() {
        return "green_almond_water";
    }
}
