/*
 * A full-footprint slab six pixels tall that stores a horizontal facing. Placement turns it toward
 * the player. It has no block entity, and it does nothing beyond its shape and orientation.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2769;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class WoodPile extends BlockWithName {

    /**
     * The shape covers the whole 16 by 16 footprint and rises 6 of 16 pixels.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 6, 16);

    public WoodPile() {
        super(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9626(class_2498.field_11547).method_9632(0.5F));
        // This borrows the horizontal FACING property from the vanilla horizontal-facing block
        // without extending that class. The default is north.
        method_9590(method_9595().method_11664().method_11657(class_2383.field_11177, class_2350.field_11043));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering the property is what allows the default state in the constructor and
        // placement to set it.
        builder.method_11667(new class_2769[]{class_2383.field_11177});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The block faces opposite to the player's horizontal look direction, so its front points
        // back at the player who placed it.
        return method_9564().method_11657(class_2383.field_11177, ctx.method_8042().method_10153());
    }

    @Override
    public String getBlockName() {
        return "wood_pile";
    }
}
