/*
 * Ceiling block of the Level One Fabled Sector: a hardness of -1 leaves it unbreakable, and using
 * it hands the world, position, player and hand to PebbleMiningHelper.tryMinePebble, whose result
 * becomes the use result.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class LevelOneFabledSectorCeilingBlock extends BlockWithName {
    public LevelOneFabledSectorCeilingBlock() {
        // Same strength pair, no drops and spawn predicate as the other Level One sector blocks.
        super(class_4970.class_2251.method_9637()
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((state, world, pos, type) -> class_2246.method_26114(state, world, pos, type)));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The state and hit are not passed on, so where on the block the player clicks changes
        // nothing.
        return PebbleMiningHelper.tryMinePebble(world, pos, player, hand);
    }

    @Override
    public String getBlockName() {
        return "level_one_fabled_sector_ceiling_block";
    }
}
