/*
 * Straight pipe block whose outline is one full-length bar along the axis of its facing. The
 * facing defaults to field_11043 and is set at placement to the opposite of the context's
 * direction.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Straight pipe block.
 * <p>
 * Can be placed in any horizontal direction.
 * </p>
 */
public class CopperPipeStraight extends BlockWithName {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Each bar has an 8 by 8 cross-section (4–12 in sixteenths); the north bar runs the full z
     * length and the west bar the full x length.
     */
    private static final class_265 SHAPE_NORTH = class_2248.method_9541(4, 4, 0, 12, 12, 16);
    private static final class_265 SHAPE_WEST = class_2248.method_9541(0, 4, 4, 16, 12, 12);
    private static final class_265 SHAPE_SOUTH = SHAPE_NORTH;
    private static final class_265 SHAPE_EAST = SHAPE_WEST;

    public CopperPipeStraight() {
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

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Reversing the direction keeps the same axis, so the bar still lies along the direction
        // used at placement.
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        // Opposite facings share a shape: field_11043 and field_11035 give the z bar, field_11034
        // and field_11039 give the x bar, and anything else gives the z bar.
        return switch (state.method_11654(FACING)) {
            case field_11043, field_11035 -> SHAPE_NORTH;
            case field_11034, field_11039 -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public String getBlockName() {
        return "copper_pipe_straight";
    }
}
