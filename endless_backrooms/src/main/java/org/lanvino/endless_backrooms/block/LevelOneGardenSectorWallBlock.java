package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_4970;

/**
 * No use handler. Same strength pair, no drops and spawn predicate as the other Level One sector
 * blocks.
 */
public class LevelOneGardenSectorWallBlock extends BlockWithName {
    /**
     * Unlike the Garden pillar it extends BlockWithName, so it names itself through
     * getBlockName().
     */
    public LevelOneGardenSectorWallBlock() {
        super(class_4970.class_2251.method_9637()
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((state, world, pos, type) -> class_2246.method_26114(state, world, pos, type)));
    }

    @Override
    public String getBlockName() {
        return "level_one_garden_sector_wall_block";
    }
}
