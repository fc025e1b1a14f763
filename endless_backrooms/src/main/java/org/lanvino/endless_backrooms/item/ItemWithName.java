/*
 * Common base joining class_1792 with AnyItemWithName. Settings are passed straight to the
 * superclass.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;

public abstract class ItemWithName extends class_1792 implements AnyItemWithName {
    public ItemWithName(class_1792.class_1793 settings) {
        super(settings);
    }
}
