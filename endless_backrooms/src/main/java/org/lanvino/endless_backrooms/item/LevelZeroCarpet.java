/*
 * Item with default settings. Its only behavior of its own is returning the name
 * level_zero_carpet.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;

public class LevelZeroCarpet extends ItemWithName {
    public LevelZeroCarpet() {
        super(new class_1792.class_1793());
    }

    @Override
    public String getItemName() {
        return "level_zero_carpet";
    }
}
