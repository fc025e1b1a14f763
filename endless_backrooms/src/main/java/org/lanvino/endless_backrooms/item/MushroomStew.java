/*
 * Food item that stacks to 16, restores 3 hunger with a 0.1 saturation modifier and shows one gray
 * translated tooltip line.
 */
package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

import org.jetbrains.annotations.Nullable;

public class MushroomStew extends ItemWithName {

    public MushroomStew() {
        // Each chained effect is rolled on its own when eaten, with chances of 30%, 10%, 10% and
        // 20%. Durations are in ticks, so 600 is 30 seconds and 150 is 7.5 seconds, and every
        // effect is at amplifier 0.
        super(new class_1792.class_1793().method_7889(16).method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.1f)
                .method_19239(new class_1293(class_1294.field_5903, 600, 0), 0.3f)
                .method_19239(new class_1293(class_1294.field_5899, 150, 0), 0.1f)
                .method_19239(new class_1293(class_1294.field_5919, 150, 0), 0.1f)
                .method_19239(new class_1293(class_1294.field_5916, 150, 0), 0.2f)
                .method_19241()
                .method_19242()));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The base tooltip is not called, so this gray line is the item's only added text.
        tooltip.add(class_2561.method_43471("item.endless_backrooms.mushroom_stew.tooltip").method_27692(class_124.field_1080));
    }

    @Override
    public String getItemName() {
        return "mushroom_stew";
    }
}
