/*
 * Implements a two-block-tall shelf made of lower and upper halves that share one facing.
 * Placement only yields a lower half and refuses to place if the block above cannot be replaced.
 * When the lower half is added, it writes its upper partner. After that, each half checks its
 * vertical neighbour on every update and turns into air once its partner is gone, so breaking
 * either half removes both. The integer variant only changes the registry name.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

public class Shelf extends BlockWithName {

    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * HALF tells whether this state is the lower or upper part. Both halves are added to the same
     * property builder as FACING.
     */
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    /**
     * All four shapes are pixel boxes. The 10-pixel-deep body sits on the side opposite the
     * facing, so facing east fills x 0 to 10, the west side of the cell.
     */
    private static final class_265 SHAPE_EAST  = class_2248.method_9541(0, 0,  0, 10, 16, 16);
    private static final class_265 SHAPE_SOUTH = class_2248.method_9541(0, 0,  0, 16, 16, 10);
    private static final class_265 SHAPE_WEST  = class_2248.method_9541(6, 0,  0, 16, 16, 16);
    private static final class_265 SHAPE_NORTH = class_2248.method_9541(0, 0,  6, 16, 16, 16);

    /**
     * Only used to build the registry name, so Shelf(2) registers as "shelf_2".
     */
    private final int variant;

    public Shelf(int variant) {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005)
                .method_9632(1.5f)
                .method_22488()
                .method_9626(class_2498.field_11533));
        this.variant = variant;
        // The default state is a lower half facing north. The upper half is never produced by
        // placement, only written by the lower half.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HALF, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11034 -> SHAPE_EAST;
            case field_11035 -> SHAPE_SOUTH;
            case field_11039 -> SHAPE_WEST;
            default          -> SHAPE_NORTH;
        };
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        // Both halves must fit: with a top limit of 320, y 318 passes and y 319 fails. The block
        // above must also be replaceable by this placement, for example air.
        if (pos.method_10264() < ctx.method_8045().method_31600() - 1
                && ctx.method_8045().method_8320(pos.method_10084()).method_26166(ctx)) {
            // A new placement is always the lower half. It faces opposite to the player's
            // horizontal facing, so it turns toward them.
            return this.method_9564()
                    .method_11657(FACING, ctx.method_8042().method_10153())
                    .method_11657(HALF, class_2756.field_12607);
        }
        // Returning null cancels the placement, so the item is not used and nothing is placed.
        return null;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Only the lower half creates a partner. It copies its own state with HALF switched to
        // upper, so the facing matches. When the upper half is added, this check is skipped, which
        // prevents an endless chain upward.
        if (state.method_11654(HALF) == class_2756.field_12607) {
            world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609), 3);
        }
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // An upper half is valid only directly above a lower half of this same block. A lower half
        // has no support check here, so it always returns true.
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2680 below = world.method_8320(pos.method_10074());
            return below.method_27852(this) && below.method_11654(HALF) == class_2756.field_12607;
        }
        return true;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
                                  class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(HALF);
        // The update counts as coming from the partner only for vertical directions that point at
        // the other half: UP for the lower half and DOWN for the upper half. A lower half hearing
        // from below, or any horizontal update, falls through to the default.
        boolean towardOtherHalf = direction.method_10166() == class_2350.class_2351.field_11052
                && (half == class_2756.field_12607) == (direction == class_2350.field_11036);
        if (towardOtherHalf) {
            // The half stays only while its neighbour is still this block with the opposite half.
            // Otherwise it becomes air. Breaking the upper half, for example, leaves air above, so
            // the lower half removes itself.
            return neighborState.method_27852(this) && neighborState.method_11654(HALF) != half
                    ? state
                    : class_2246.field_10124.method_9564();
        }
        // Updates from all other directions get the inherited behaviour, which leaves the half
        // unchanged.
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public String getBlockName() {
        return "shelf_" + variant;
    }
}
