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
 * Ceiling lamp block that can be turned on and off.
 * <p>
 * The lamp emits light only while lit. Its outline shape only occupies
 * the top portion of the block space.
 * </p>
 */
public class CeilingLamp extends BlockWithName {
    // BooleanProperty representing if the lamp is lit or turned off
    public static final class_2746 LIT = class_2746.method_11825("lit");

    /**
     * method_9631 maps LIT to 15 when true and 0 when false, so the value follows the state
     * without extra update code.
     */
    public CeilingLamp() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_33532)
                .method_9632(0.5f)
                .method_9626(class_2498.field_17734)
                .method_9631((state) -> state.method_11654(LIT) ? 15 : 0)
        );

        // The default state has LIT true, so the lambda above starts out returning 15.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(LIT, true)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIT has to be appended here. The default-state setter and method_11654(LIT) both depend
        // on it.
        builder.method_11667(LIT);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        // Covers y 0.875 to 1, the top eighth, at full width on x and z.
        return class_259.method_1081(0, 0.875, 0, 1, 1, 1);
    }

    @Override
    public String getBlockName() {
        return "ceiling_lamp";
    }
}
