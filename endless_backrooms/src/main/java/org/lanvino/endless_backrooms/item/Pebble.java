/*
 * Plain item with default settings, adding nothing beyond its item name.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;

public class Pebble extends ItemWithName {
    public Pebble() {
        super(new class_1792.class_1793());
    }

    @Override
    public String getItemName() {
        return "pebble";
    }
}
