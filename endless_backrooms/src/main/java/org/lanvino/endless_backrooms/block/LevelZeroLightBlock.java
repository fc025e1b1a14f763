/*
 * Defines a steady level-zero light. Its method_9631 lambda ignores the state and always returns
 * 15, so unlike the glitchy light it has no property and no tick behavior.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class LevelZeroLightBlock extends BlockWithName {

    public LevelZeroLightBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16022)
                .method_9629(-1.0f, 3600000.0f)
                .method_42327()
                .method_9631(state -> 15)
                .method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }
    @Override
    public String getBlockName() {
        return "level_zero_light_block";
    }
}
