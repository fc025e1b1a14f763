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
 * A thin sign plate whose side is chosen by FACING. It always gives light level 15; it has no lit
 * state to switch.
 */
public class ExitSign extends BlockWithName {
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * For north the plate lies at z 0.875–1.0. Each shape is a 0.75 wide, 0.5 high, 0.125 deep
     * plate on the edge opposite its FACING.
     */
    private static final class_265 SHAPE_NORTH = class_259.method_1081(0.125, 0.25, 0.875, 0.875, 0.75, 1.0);
    /**
     * Worked: each plate is 0.125 thick (2 pixels), 12 pixels wide and 8 pixels high. y 0.25 to
     * 0.75 centres it vertically.
     */
    private static final class_265 SHAPE_SOUTH = class_259.method_1081(0.125, 0.25, 0.0, 0.875, 0.75, 0.125);
    private static final class_265 SHAPE_WEST  = class_259.method_1081(0.875, 0.25, 0.125, 1.0, 0.75, 0.875);
    private static final class_265 SHAPE_EAST  = class_259.method_1081(0.0,  0.25, 0.125, 0.125, 0.75, 0.875);

    public ExitSign() {
        // method_9631 ignores the state, so the light level is 15 for every FACING.
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16022)
                .method_9632(0.5F)
                .method_9626(class_2498.field_17734)
                .method_9631(state -> 15));
        // The default is north. Placement replaces it.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING must be added here for the constructor and placement to be able to set it.
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is set opposite to the placement context's direction.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    /**
     * Placement flips the look direction, and each shape sits opposite its FACING, so the two
     * flips cancel. The plate lands on the face the player looked toward, as with DistributionBox.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11043 -> SHAPE_NORTH;
            case field_11035 -> SHAPE_SOUTH;
            case field_11039 -> SHAPE_WEST;
            case field_11034 -> SHAPE_EAST;
            // Only the four horizontal values are expected. Anything else falls back to the north
            // shape.
            default          -> SHAPE_NORTH;
        };
    }

    @Override
    public String getBlockName() {
        return "exit_sign";
    }
}
