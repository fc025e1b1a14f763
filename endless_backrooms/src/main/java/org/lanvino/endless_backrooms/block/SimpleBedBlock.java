/*
 * Implements a two-block bed: the placed block carries PART field_12557 and, once added, writes a
 * field_12560 partner one step along FACING. Breaking either half removes the other if it is still
 * this block. A use is routed to the field_12560 half, where a class_3222 player goes through
 * method_18403; the player is moved onto the bed and OCCUPIED set only when method_6113 then
 * holds.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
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
import net.minecraft.class_2742;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class SimpleBedBlock extends BlockWithName {
    /**
     * Aliases for shared class_2741 properties; all three are registered in method_9515 and given
     * defaults in the constructor.
     */
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2754<class_2742> PART = class_2741.field_12483;
    public static final class_2746 OCCUPIED = class_2741.field_12528;

    /**
     * One box, 16 wide on x and z and 3 high, reused for both halves and every state.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 3, 16);

    public SimpleBedBlock() {
        super(class_4970.class_2251.method_9637()
                .method_9632(0.2F)
                .method_22488()
                .method_9626(class_2498.field_28697)
                .method_50013());
        method_9590(method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(PART, class_2742.field_12557)
                .method_11657(OCCUPIED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, PART, OCCUPIED);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 direction = ctx.method_8042();
        class_2338 pos = ctx.method_8037();
        class_2338 headPos = pos.method_10093(direction);
        class_1937 world = ctx.method_8045();
        // The partner's spot, one step from pos in the method_8042 direction, must pass
        // method_26166; otherwise null is returned and nothing is placed.
        if (world.method_8320(headPos).method_26166(ctx)) {
            return method_9564().method_11657(FACING, direction).method_11657(PART, class_2742.field_12557);
        }
        return null;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Only the field_12557 half writes a partner, so the field_12560 state written here, which
        // copies FACING and OCCUPIED, never places a third block.
        if (state.method_11654(PART) == class_2742.field_12557) {
            class_2350 facing = state.method_11654(FACING);
            class_2338 headPos = pos.method_10093(facing);
            world.method_8652(headPos, state.method_11657(PART, class_2742.field_12560), 3);
        }
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2742 part = state.method_11654(PART);
        class_2350 facing = state.method_11654(FACING);
        // The field_12557 half looks ahead along FACING, the other half behind; with FACING
        // stepping +x, the half at x=5 finds x=6, and the half at x=6 finds x=5.
        class_2338 otherPos = part == class_2742.field_12557 ? pos.method_10093(facing) : pos.method_10093(facing.method_10153());
        class_2680 otherState = world.method_8320(otherPos);
        // Clearing only a block that still is this one keeps an unrelated neighbour from being
        // wiped.
        if (otherState.method_27852(this)) {
            world.method_8652(otherPos, class_2246.field_10124.method_9564(), 35);
            world.method_8444(player, 2001, otherPos, class_2248.method_9507(otherState));
        }
        super.method_9576(world, pos, state, player);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // A click on any part other than field_12560 is redirected one step along FACING; if that
        // block is not this one, the click passes.
        if (state.method_11654(PART) != class_2742.field_12560) {
            pos = pos.method_10093(state.method_11654(FACING));
            state = world.method_8320(pos);
            if (!state.method_27852(this)) {
                return class_1269.field_5811;
            }
        }

        class_2338 headPos = pos;
        class_2350 facing = state.method_11654(FACING);

        if (world.field_9236) {
            return class_1269.field_21466;
        }

        if (player instanceof class_3222 serverPlayer) {
            // A second use while method_6113 holds calls method_7358(true, true) and stops there.
            if (serverPlayer.method_6113()) {
                serverPlayer.method_7358(true, true);
                return class_1269.field_5812;
            }

            if (!serverPlayer.method_5805()) {
                return class_1269.field_5811;
            }

            serverPlayer.method_26284(world.method_27983(), headPos, facing.method_10153().method_10144(), false, true);
            serverPlayer.method_18403(headPos);

            // method_6113 is checked again because method_18403 may not set it; x and z shift back
            // against FACING, e.g. FACING stepping +x with headPos x=10 gives 10 + 0.5 - 1 = 9.5,
            // the middle of the field_12557 half.
            if (serverPlayer.method_6113()) {
                serverPlayer.method_5814(
                        headPos.method_10263() + 0.5 - facing.method_10148(),
                        headPos.method_10264() + 0.2,
                        headPos.method_10260() + 0.5 - facing.method_10165());
                // OCCUPIED is set only if sleep began; waking clears it (LivingEntityMixin).
                world.method_8652(headPos, state.method_11657(OCCUPIED, true), 3);
            }
            // field_5812 is returned whether or not method_6113 became true.
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public String getBlockName() {
        return "simple_bed";
    }
}
