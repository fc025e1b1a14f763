package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * A flat panel of bars through the middle of the block. It has to be a BlockWithName, so it
 * cannot extend the vanilla pane block and keeps its own shapes; it does not connect to its
 * neighbours.
 */
public class IronBarsBlock extends BlockWithName {

    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Full-height panels 2 pixels thick. A panel facing north or south runs east-west, and the
     * other is the same turned a quarter.
     */
    private static final class_265 SHAPE_NS = class_2248.method_9541(0, 0, 7, 16, 16, 9);
    /**
     * Coordinates are in sixteenths. 7 to 9 centres the 2-pixel panel on the block's middle line.
     */
    private static final class_265 SHAPE_EW = class_2248.method_9541(7, 0, 0, 9, 16, 16);

    public IronBarsBlock() {
        // Copies the iron block's settings, as MachineBlock does, and lets light through.
        super(class_4970.class_2251.method_9630(class_2246.field_10085)
                .method_22488());
        // The default faces north, which selects SHAPE_NS.
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING has to be added here, or the constructor's method_11657 call has no property to
        // set.
        builder.method_11667(FACING);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // FACING only holds horizontal values, so north and south fall to the default.
        return switch (state.method_11654(FACING)) {
            case field_11034, field_11039 -> SHAPE_EW;
            default -> SHAPE_NS;
        };
    }

    /**
     * If method_8042 gives east, FACING becomes west and SHAPE_EW is used.
     */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The panel turns across the placing player's view.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public String getBlockName() {
        return "iron_bars";
    }
}
