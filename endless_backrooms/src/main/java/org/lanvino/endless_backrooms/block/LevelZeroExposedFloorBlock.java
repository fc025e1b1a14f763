/*
 * Models the level-zero floor after its carpet has been cut away. Over time the block turns itself
 * back into LEVEL_ZERO_FLOOR_BLOCK, and a player holding LEVEL_ZERO_CARPET can restore it at once.
 * Any other held item falls through to PebbleMiningHelper. LevelZeroFloorBlock produces this
 * block, so the two form a cycle.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

public class LevelZeroExposedFloorBlock extends BlockWithName {

    public LevelZeroExposedFloorBlock() {
        // method_9640 appears in this chain to match the method_9514 override below; the carpeted
        // floor block has neither.
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16023)
                .method_9626(class_2498.field_11544)
                .method_9629(-1.0f, 3600000.0f)
                .method_42327()
                .method_9640()
                .method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (world.field_9236) {
            return;
        }
        // When method_43048(5) draws 0, the default state of the full floor block is swapped in.
        if (random.method_43048(5)==0) {
            world.method_8501(pos, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK.method_9564());
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) {
            return class_1269.field_5811;
        }
        class_1799 stack = player.method_5998(hand);
        // The item is matched with equals rather than by tag, so only the mod's own carpet item
        // restores the floor.
        if (stack.method_7909().equals(ModItems.LEVEL_ZERO_CARPET)) {
            world.method_8501(pos, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK.method_9564());
            world.method_45447(null, pos, class_3417.field_15226, class_3419.field_15245);
            // One carpet is taken by lowering the count directly; a stack of 1 drops to 0.
            stack.method_7939(stack.method_7947() - 1);
            return class_1269.field_5812;
        }
        // Any other item, including an empty hand, goes to the pebble helper, and its result is
        // returned.
        return PebbleMiningHelper.tryMinePebble(world, pos, player, hand);
    }

    @Override
    public String getBlockName() {
        return "level_zero_exposed_floor_block";
    }
}
