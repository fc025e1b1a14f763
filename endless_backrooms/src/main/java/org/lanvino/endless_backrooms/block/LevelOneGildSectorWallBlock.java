/*
 * A wall block with no sound setting and with hardness -1 and resistance 3600000, making it
 * unbreakable and blast-proof. It differs from the gild ceiling only in map color and name.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class LevelOneGildSectorWallBlock extends BlockWithName {
    public LevelOneGildSectorWallBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16003)
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((state, world, pos, type) -> class_2246.method_26114(state, world, pos, type)));
    }

    @Override
    public String getBlockName() {
        return "level_one_gild_sector_wall_block";
    }
}
