/*
 * Defines the level-zero carpet block, a plain block made only of settings and a name.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class LevelZeroCarpetBlock extends BlockWithName {
    public LevelZeroCarpetBlock() {
        // Unlike the floor and wall blocks, this chain passes a single 0.1f to method_9632 instead
        // of method_9629(-1.0f, 3600000.0f), and it has no method_42327 call.
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16000)
                .method_9626(class_2498.field_28697)
                .method_9632(0.1f)
                .method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }

    @Override
    public String getBlockName() {
        return "level_zero_carpet_block";
    }
}
