package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_2354;
import net.minecraft.class_4970;

/**
 * Fence-shaped Fabled Sector wall, variants _2 and _3 in ModBlocks. They are registered under
 * explicit paths ending in their index, so the index only names the variant. The connections and
 * their shapes come from class_2354.
 */
public class LevelOneFabledSectorWallFenceBlock extends class_2354 {
    /**
     * Settings match the full wall and the other Fabled variants, so only the fence shape sets _2
     * and _3 apart.
     */
    public LevelOneFabledSectorWallFenceBlock(int index) {
        // Same strength pair, no drops and spawn predicate as the other Level One sector blocks.
        super(class_4970.class_2251.method_9637()
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((state, world, pos, type) -> class_2246.method_26114(state, world, pos, type)));
    }
}
