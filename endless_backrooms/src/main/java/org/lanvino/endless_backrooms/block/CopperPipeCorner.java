/*
 * Pipe corner block that stores a facing chosen at placement but always returns the same
 * cross-shaped outline. The default facing is field_11043, and placement stores the opposite of
 * the context's direction.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Corner pipe block.
 * <p>
 * Features a unique horizontal cross shape (not the typical corner shape).
 * </p>
 */
public class CopperPipeCorner extends BlockWithName {
    public static final class_2753 FACING = class_2741.field_12481;

    public CopperPipeCorner() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15992)
                .method_29292()
                .method_9629(3.0f, 3.0f)
        );

        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    /**
     * Stores the opposite of the context's direction. The shape never reads FACING, so the value
     * matters only to code that reads the block state.
     */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10153());
    }

    /**
     * Union of two bars 8 units thick through the centre (4–12 in sixteenths), one spanning the
     * full z length and the other the full x length. Seen from above this is a plus sign, 4 to 12
     * high.
     */
    private static final class_265 CROSS_SHAPE = class_259.method_1084(
        // Z axis bar
        class_2248.method_9541(4, 4, 0, 12, 12, 16),
        // X axis bar
        class_2248.method_9541(0, 4, 4, 16, 12, 12)
    );

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        return CROSS_SHAPE;
    }

    @Override
    public String getBlockName() {
        return "copper_pipe_corner";
    }
}
