/*
 * Item with default settings whose only behaviour is returning its name.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;

public class ScrapIron extends ItemWithName {
    public ScrapIron() {
        super(new class_1792.class_1793());
    }

    @Override
    public String getItemName() {
        return "scrap_iron";
    }
}
