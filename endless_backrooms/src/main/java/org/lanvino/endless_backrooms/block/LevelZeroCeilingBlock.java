/*
 * Defines the level-zero ceiling block, which has no behavior beyond its settings and its name.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class LevelZeroCeilingBlock extends BlockWithName {
    public LevelZeroCeilingBlock() {
        // Shares the method_9629(-1.0f, 3600000.0f) and method_42327 calls of the level-two
        // blocks; only the class_3620 field differs.
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15986)
                .method_9629(-1.0f, 3600000.0f)
                .method_42327()
                .method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }

    @Override
    public String getBlockName() {
        return "level_zero_ceiling_block";
    }
}
