package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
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
 * Wall-mounted electrical distribution box.
 * <p>
 * Mounted like the {@link ControlPanel}: FACING is the player's look at placement and the box sits
 * against that side of its block. It has no block entity and stores no energy.
 * </p>
 */
public class DistributionBox extends BlockWithName {
    /**
     * FACING defaults to field_11043 and picks one of the four shapes below.
     */
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Uses the same method_31710 and method_9626 arguments as Case. Hardness is 1 instead of 0.8,
     * and method_22488 is not called.
     */
    public DistributionBox() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16007)
                .method_9632(1f)
                .method_9626(class_2498.field_11533)
        );

        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043)
        );
    }

    /**
     * Each box is 0.3125 deep against one face, 0.75 wide (0.125 to 0.875) and spans y 0.0625 to
     * 0.9375.
     */
    private static final class_265 SHAPE_SOUTH = class_259.method_1081(0.125, 0.0625, 0.6875, 0.875, 0.9375, 1.0);
    /**
     * Worked: 1.0 - 0.6875 = 0.3125, so each box is 5 pixels deep. 0.75 wide is 12 pixels, and
     * 0.9375 - 0.0625 = 0.875 is 14 pixels high.
     */
    private static final class_265 SHAPE_NORTH = class_259.method_1081(0.125, 0.0625, 0.0, 0.875, 0.9375, 0.3125);
    private static final class_265 SHAPE_EAST = class_259.method_1081(0.6875, 0.0625, 0.125, 1.0, 0.9375, 0.875);
    private static final class_265 SHAPE_WEST = class_259.method_1081(0.0, 0.0625, 0.125, 0.3125, 0.9375, 0.875);

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        // Any FACING value not listed falls back to SHAPE_NORTH.
        return switch (state.method_11654(FACING)) {
            // Each direction maps to the box on that same face. Placement takes the look direction
            // unchanged, so the box hangs on the face the player looked toward.
            case field_11035 -> SHAPE_SOUTH;
            case field_11039 -> SHAPE_WEST;
            case field_11043 -> SHAPE_NORTH;
            case field_11034 -> SHAPE_EAST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING comes from ctx.method_8042() as is, the same convention as ControlPanel.
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042());
    }

    @Override
    public String getBlockName() {
        return "distribution_box";
    }
}
