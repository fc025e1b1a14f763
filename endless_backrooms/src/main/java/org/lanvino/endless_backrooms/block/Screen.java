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

/**
 * A directional screen whose box is twelve pixels tall. It faces the player who placed it, and its
 * outline is swapped between two shapes so the narrower side always lies along the facing axis.
 */
public class Screen extends BlockWithName {

    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * When facing east or west, the shape spans 10 pixels on x (3 to 13) and 12 on z (2 to 14), so
     * it is thinner along the axis it faces.
     */
    private static final class_265 SHAPE_EW = class_2248.method_9541(3, 0, 2, 13, 12, 14);
    /**
     * When facing north or south, the shape is the same box turned a quarter turn: 12 pixels on x
     * and 10 on z.
     */
    private static final class_265 SHAPE_NS = class_2248.method_9541(2, 0, 3, 14, 12, 13);

    public Screen() {
        // Sets up a non-opaque screen block with a FACING property that defaults to north.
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
        // Only east and west select the east-west shape. North, south and any other value fall
        // through to the north-south shape.
        return switch (state.method_11654(FACING)) {
            case field_11034, field_11039 -> SHAPE_EW;
            default -> SHAPE_NS;
        };
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The placement facing is the reverse of the player's horizontal facing, so the screen
        // points toward the player.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }


    @Override
    public String getBlockName() {
        return "screen";
    }
}
