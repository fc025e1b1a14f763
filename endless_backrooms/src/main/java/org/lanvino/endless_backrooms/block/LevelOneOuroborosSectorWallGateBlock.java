package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_2349;
import net.minecraft.class_4719;
import net.minecraft.class_4970;

/**
 * Gate in the Ouroboros Sector walls. Facing, opening on use and the shapes come from class_2349;
 * the oak wood type only picks its sounds.
 */
public class LevelOneOuroborosSectorWallGateBlock extends class_2349 {
    /**
     * Hardness -1 stops breaking but not opening. Use handling comes from class_2349 and is not
     * overridden here.
     */
    public LevelOneOuroborosSectorWallGateBlock() {
        // Same strength pair, no drops and spawn predicate as the other Level One sector blocks.
        super(class_4970.class_2251.method_9637()
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((state, world, pos, type) -> class_2246.method_26114(state, world, pos, type)), class_4719.field_21676);
    }
}
