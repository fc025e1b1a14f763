/*
 * Defines a traffic cone that can be turned in sixteen steps. Its rotation is stored as an integer
 * state property and is set from the placing player's yaw. It uses one fixed, narrow, tall box for
 * every rotation, and the block is non-opaque.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class TrafficCone extends BlockWithName {
    /**
     * ROTATION holds values from 0 to 15, matching the sixteen steps computed during placement.
     */
    public static final class_2758 ROTATION = class_2741.field_12532;
    /**
     * In block units the box runs from 0.28125 to 0.71875 on x and z, which is 7 pixels wide and
     * centred at 0.5. It is 1.5 blocks tall, so it reaches halfway into the block above.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.28125, 0, 0.28125, 0.71875, 1.5, 0.71875);
    
    public TrafficCone() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15987)
                .method_9632(0.5f)
                .method_9626(class_2498.field_11542)
                .method_22488());
        // Rotation 0 is only the initial default. The placement state always overwrites it with
        // the computed step.
        this.method_9590(this.method_9595().method_11664().method_11657(ROTATION, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Yaw is mapped onto 16 steps of 22.5 degrees, and adding 0.5 before flooring rounds any
        // yaw to the nearest step. The & 15 wraps the result: yaw 180 gives 8.5, so 8, yaw 360
        // gives 16, so 0, and yaw -30 gives -0.83, so -1, which is 15.
        int index = (int) Math.floor((ctx.method_8044() * 16.0F / 360.0F) + 0.5) & 15;
        // Only the rotation changes on placement. The shape never depends on it, so a cone's hit
        // box is the same whichever way it faces.
        return this.method_9564().method_11657(ROTATION, index);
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
        return "traffic_cone";
    }
}
