/*
 * A wall block with no sound setting and with hardness -1 and resistance 3600000, making it
 * unbreakable and blast-proof. It differs from the left wall class only in the name it returns.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class LevelOneAquilaSectorRightWallBlock extends BlockWithName {
    public LevelOneAquilaSectorRightWallBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_33532)
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((state, world, pos, type) -> class_2246.method_26114(state, world, pos, type)));
    }

    @Override
    public String getBlockName() {
        return "level_one_aquila_sector_right_wall_block";
    }
}
