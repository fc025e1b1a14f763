package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * A low heap of firesalt. It has no facing: its shape is the same from every side.
 */
public class FiresaltHeap extends BlockWithName {

    /**
     * Full 16x16 footprint, 6 pixels high, the same as WoodPile.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 6, 16);

    public FiresaltHeap() {
        // Only method_9632 is set: no sound group and no block state property.
        super(class_4970.class_2251.method_9637().method_9632(0.5F));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // One shared shape for every state. 6 of 16 pixels is 0.375 of a block high.
        return SHAPE;
    }

    @Override
    public String getBlockName() {
        return "firesalt_heap";
    }
}
