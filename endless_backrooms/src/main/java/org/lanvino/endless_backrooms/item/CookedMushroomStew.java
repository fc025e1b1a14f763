/*
 * Plain food item with a stack limit of 16 and food values 5 and 0.4. It has no behavior of its
 * own beyond its name.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;
import net.minecraft.class_4174;

public class CookedMushroomStew extends ItemWithName {
    public CookedMushroomStew() {
        super(new class_1792.class_1793().method_7889(16).method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.4f).method_19242()));
    }

    @Override
    public String getItemName() {
        return "cooked_mushroom_stew";
    }
}
