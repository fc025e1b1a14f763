/*
 * Small block whose method_9530 shape is one fixed box: 4–12 on x and z and 0–6 on y, in
 * sixteenths. That gives a centred 8 by 8 footprint, 6 units tall.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlueLightningInABottleBlock extends BlockWithName {
    /**
     * Built once and returned for every state and position.
     */
    private static final class_265 SHAPE = class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 6.0, 12.0);

    public BlueLightningInABottleBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15984)
                .method_9626(class_2498.field_11537)
                .method_9632(0.5f)
        );
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public String getBlockName() {
        return "blue_lightning_in_a_bottle_block";
    }
}
