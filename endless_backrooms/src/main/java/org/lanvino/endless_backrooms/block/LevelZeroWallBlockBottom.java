/*
 * Models the wall variant that LevelZeroPeeledWallBlock restores at y 1. Its settings and use
 * logic match LevelZeroWallBlock exactly. A tagged item or the utility knife peels it into
 * LEVEL_ZERO_PEELED_WALL_BLOCK and yields one LEVEL_ZERO_WALLPAPER; any other item is refused.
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

public class LevelZeroWallBlockBottom extends BlockWithName {

    public LevelZeroWallBlockBottom() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16010)
                .method_9626(class_2498.field_11547)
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
        if (stack.method_31573(class_3489.field_42611) || stack.method_31573(class_3489.field_42612) || stack.method_31574(ModItems.UTILITY_KNIFE)) {
            // Peeling leads to the same peeled block as the plain wall, so a bottom wall placed at
            // another height and then peeled is repaired as a plain wall.
            world.method_8501(pos, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK.method_9564());
            class_1799 wallpaper = new class_1799(ModItems.LEVEL_ZERO_WALLPAPER);
            // Wallpaper that does not fit in the inventory is dropped at the player.
            if (!player.method_7270(wallpaper)) player.method_7328(wallpaper, false);
            // field_17617 is also the sound the peeled block plays when wallpaper is put back, so
            // peeling and repairing sound alike.
            world.method_45447(null, pos, class_3417.field_17617, class_3419.field_15245);

            // method_7956 runs last, after the block swap and the wallpaper hand-out, with a
            // callback bound to the hand the tool was held in.
            stack.method_7956(1, player, p -> p.method_20236(hand));
            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }

    @Override
    public String getBlockName() {
        return "level_zero_wall_block_bottom";
    }
}
