/*
 * Models the carpeted level-zero floor. Using it with an item from either of two item tags, or
 * with the mod's utility knife, cuts it into LEVEL_ZERO_EXPOSED_FLOOR_BLOCK, hands the player one
 * LEVEL_ZERO_CARPET and applies method_7956 to the tool. Every other item is refused. Because the
 * exposed block later reverts, carpet can be taken from the same spot again.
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

public class LevelZeroFloorBlock extends BlockWithName {
    public LevelZeroFloorBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15977)
                .method_9626(class_2498.field_11543)
                .method_9629(-1.0f, 3600000.0f)
                .method_42327()
                .method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) {
            return class_1269.field_5811;
        }
        class_1799 stack = player.method_5998(hand);
        // The tag checks use method_31573 while the knife is compared with method_31574, so any
        // item in class_3489.field_42611 or field_42612 works as well as the knife.
        if (stack.method_31573(class_3489.field_42611) || stack.method_31573(class_3489.field_42612) || stack.method_31574(ModItems.UTILITY_KNIFE)) {
            world.method_8501(pos, ModBlocks.LEVEL_ZERO_EXPOSED_FLOOR_BLOCK.method_9564());
            // Each cut builds a new stack of one carpet; the count does not depend on the replaced
            // block state.
            class_1799 carpet = new class_1799(ModItems.LEVEL_ZERO_CARPET);
            // A carpet that does not fit in the inventory is dropped at the player.
            if (!player.method_7270(carpet)) player.method_7328(carpet, false);
            world.method_45447(null, pos, class_3417.field_14983, class_3419.field_15245);

            // Passes 1 together with a callback that calls method_20236 on the same hand the tool
            // was held in.
            stack.method_7956(1, player, p -> p.method_20236(hand));
            return class_1269.field_5812;
        }
        // Items outside the tags, other than the knife, get field_5814 and leave the block
        // unchanged.
        return class_1269.field_5814;
    }

    @Override
    public String getBlockName() {
        return "level_zero_floor_block";
    }
}
