/*
 * Defines a small hanging bulb that cannot be mined and drops nothing. Its light output depends
 * entirely on a boolean LIT state property. New states start with LIT set to true, so a freshly
 * placed bulb glows.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class LightBulb extends BlockWithName {
    /**
     * LIT is created here, not borrowed from the shared properties, and must be added in the
     * property builder below before any state can hold it.
     */
    public static final class_2746 LIT = class_2746.method_11825("lit");
    /**
     * Shape coordinates are in sixteenths of a block. The result is a 4 by 7 by 4 stem centred
     * horizontally and touching the top face, from y 9 to y 16.
     */
    private static final class_265 SHAPE = class_2248.method_9541(6, 9, 6, 10, 16, 10);
    
    public LightBulb() {
        // Luminance is read per state. LIT true gives light level 15 and LIT false gives 0, so
        // changing LIT switches the light without swapping the block.
        super(class_4970.class_2251.method_9637().method_31710(class_3620.field_16022).method_9626(class_2498.field_17734).method_9629(-1.0F, 3.6E06F).method_42327().method_9631((state) -> state.method_11654(LIT) ? 15 : 0).method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
        this.method_9590(this.method_9595().method_11664().method_11657(LIT, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LIT);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public String getBlockName() {
        return "light_bulb";
    }
}
