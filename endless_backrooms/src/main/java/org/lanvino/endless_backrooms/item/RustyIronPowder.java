/*
 * Item with default settings and no behaviour beyond supplying its name.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;

public class RustyIronPowder extends ItemWithName {

    public RustyIronPowder() {
        super(new class_1792.class_1793());
    }

    @Override
    public String getItemName() {
        return "rusty_iron_powder";
    }
}
