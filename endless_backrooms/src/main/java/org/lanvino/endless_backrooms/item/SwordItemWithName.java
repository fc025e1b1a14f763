/*
 * Abstract sword base that passes material, damage, speed and settings to the sword constructor
 * while taking on the AnyItemWithName contract for subclasses.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1832;

public abstract class SwordItemWithName extends class_1829 implements AnyItemWithName {

    public SwordItemWithName(class_1832 toolMaterial, int attackDamage, float attackSpeed,
            class_1792.class_1793 settings) {
        super(toolMaterial, attackDamage, attackSpeed, settings);
    }
}
