package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_2510;
import net.minecraft.class_4970;

import org.lanvino.endless_backrooms.register.ModBlocks;

/**
 * Stairs-shaped Fabled Sector wall, variant _0 in ModBlocks. Facing, half and shapes come from
 * class_2510.
 */
public class LevelOneFabledSectorWallStairsBlock extends class_2510 {
    /**
     * The base state is the Fabled Sector pillar's, the sector's plain unbreakable block. It is
     * read while ModBlocks is still initialising, so LEVEL_ONE_FABLED_SECTOR_PILLAR_BLOCK_0 must stay
     * declared above LEVEL_ONE_FABLED_SECTOR_WALL_BLOCK_0; the wall blocks _5 and _6 come too late.
     */
    public LevelOneFabledSectorWallStairsBlock() {
        // Same strength pair, no drops and spawn predicate as the other Level One sector blocks.
        super(ModBlocks.LEVEL_ONE_FABLED_SECTOR_PILLAR_BLOCK_0.method_9564(), class_4970.class_2251.method_9637()
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((state, world, pos, type) -> class_2246.method_26114(state, world, pos, type)));
    }
}
