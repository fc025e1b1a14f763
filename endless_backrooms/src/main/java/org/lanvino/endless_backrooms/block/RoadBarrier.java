/*
 * Defines a directional road barrier that stands taller than a block. Its facing points back at
 * the placing player, and its outline is one fixed box that covers the whole footprint. The block
 * is non-opaque, and its render type is fixed for every state.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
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

public class RoadBarrier extends BlockWithName {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * These coordinates are in whole blocks, not pixels. The box rises to 1.89 blocks, so it
     * reaches most of the way into the space above the barrier.
     */
    private static final class_265 SHAPE = class_259.method_1081(0, 0, 0, 1, 1.89, 1);

    public RoadBarrier() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16020)
                .method_9632(1.0f)
                .method_9626(class_2498.field_11542)
                .method_22488());
        // North is only the initial default. Placement always replaces it with the direction
        // facing the player.
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The player's horizontal facing is flipped. Placing while looking south gives a barrier
        // facing north.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public String getBlockName() {
        return "road_barrier";
    }
}
