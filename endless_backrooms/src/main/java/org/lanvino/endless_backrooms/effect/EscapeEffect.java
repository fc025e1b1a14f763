/*
 * Plain status effect defined only by its category constant and colour, and it overrides no
 * behaviour.
 */
package org.lanvino.endless_backrooms.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class EscapeEffect extends class_1291 {
    public EscapeEffect() {
        super(class_4081.field_18271, 0x87CEEB);
    }
}
