/*
 * Defines a flat keyboard-and-mouse block that turns toward the player who places it: placement
 * stores the opposite of the player's horizontal facing in FACING, and the outline shape is picked
 * from FACING. FACING is added in method_9515 and defaults to north, so the default state uses
 * SHAPE_NS.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class KbMouse extends BlockWithName {

    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * A keyboard-and-mouse pad 2 pixels high, 14 pixels wide across FACING and 8 deep along it. The
     * east-west box is the north-south one turned a quarter.
     */
    private static final class_265 SHAPE_EW = class_2248.method_9541(4, 0, 1, 12, 2, 15);
    /**
     * This box spans x 1–15 and z 4–12, the same box as Case's SHAPE_EW, because here the long
     * side runs across FACING rather than along it.
     */
    private static final class_265 SHAPE_NS = class_2248.method_9541(1, 0, 4, 15, 2, 12);

    /**
     * Same settings as Screen.
     */
    public KbMouse() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16007)
                .method_9632(0.8f)
                .method_22488()
                .method_9626(class_2498.field_11533));
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            // For example, a player looking north places it with FACING south, which falls to
            // SHAPE_NS, so the 14 pixel width lies across their view.
            case field_11034, field_11039 -> SHAPE_EW;
            default -> SHAPE_NS;
        };
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public String getBlockName() {
        return "kb_mouse";
    }
}
