package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

import org.jetbrains.annotations.Nullable;

/**
 * The plain almond water. It does not override method_7861, so drinking it gives only the food
 * values and no extra effects.
 */
public class GrayAlmondWater extends AlmondWater {
    public GrayAlmondWater() {
        // Same food values as GreenAlmondWater and BlueAlmondWater: 4 and 0.6f.
        super(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.6f).method_19242()));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Uses the shared almond water tooltip key, not a key of its own.
        tooltip.add(class_2561.method_43471("item.endless_backrooms.almond_water.tooltip").method_27692(class_124.field_1080));
    }

    @Override
    public String getItemName() {
        return "gray_almond_water";
    }
}
