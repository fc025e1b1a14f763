/*
 * Defines a level-two floor block whose use action is handed entirely to PebbleMiningHelper, so
 * every interaction outcome comes from that helper and not from this class.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class LevelTwoFloorBlock extends BlockWithName {
    public LevelTwoFloorBlock() {
        // Same settings chain as LevelTwoWallBlock; the two classes differ only in their name and
        // in the use override below.
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15978)
                .method_9629(-1.0f, 3600000.0f)
                .method_42327()
                .method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The state and hit arguments are ignored, and the helper's result is returned unchanged.
        return PebbleMiningHelper.tryMinePebble(world, pos, player, hand);
    }
    @Override
    public String getBlockName() {
        return "level_two_floor_block";
    }
}
