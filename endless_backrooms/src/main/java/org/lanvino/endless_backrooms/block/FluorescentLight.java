package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Fluorescent ceiling light that can be turned on and off, like CeilingLamp.
 * <p>
 * It shares CeilingLamp's LIT property. The power outage code switches the lamps in the
 * power_outage_lamps tag, which does not list this light.
 * </p>
 */
public class FluorescentLight extends BlockWithName {
    /**
     * This is the same property object as CeilingLamp.LIT, so a state change written with either
     * name applies to this block.
     */
    public static final class_2746 LIT = CeilingLamp.LIT;

    /**
     * method_9631 maps LIT to 15 when true and 0 when false, so the value follows the state
     * without extra update code.
     */
    public FluorescentLight() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_33532)
                .method_9632(0.5f)
                .method_9626(class_2498.field_17734)
                .method_9631((state) -> state.method_11654(LIT) ? 15 : 0)
        );

        // The default state has LIT true, so a placed light starts out giving 15.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(LIT, true)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering LIT here is what lets the constructor default and the light function read
        // it.
        builder.method_11667(LIT);
    }

    /**
     * The shape is built anew on each call rather than held in a constant. 0.875 to 1 is 2 pixels.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        // Covers y 0.875 to 1, the top eighth, at full width on x and z.
        return class_259.method_1081(0, 0.875, 0, 1, 1, 1);
    }

    @Override
    public String getBlockName() {
        return "fluorescent_light";
    }
}
