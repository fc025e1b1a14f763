/*
 * Plain status effect defined only by its category constant and colour, with no overridden
 * behaviour.
 */
package org.lanvino.endless_backrooms.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class WithdrawalEffect extends class_1291 {

    public WithdrawalEffect() {
        super(class_4081.field_18272, 0x5A3E6B);
    }
}
