/*
 * A floor block whose settings chain follows the manila wall blocks except for its class_3620 and
 * class_2498 values; beyond that, it hands every use to PebbleMiningHelper.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class TraderMarkedLevelOneColdColoredFloorBlock extends BlockWithName {
    public TraderMarkedLevelOneColdColoredFloorBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15976)
                .method_9626(class_2498.field_11544)
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((s,w,p,t) -> class_2246.method_26114(s,w,p,t)));
    }

    @Override
    public class_1269 method_9534(
            class_2680 state,
            class_1937 world,
            class_2338 pos,
            class_1657 player,
            class_1268 hand,
            class_3965 hit) {
        // state and hit are ignored and the helper's class_1269 is returned unchanged, so its tag
        // check, cooldown and random drop fully decide the outcome.
        return PebbleMiningHelper.tryMinePebble(world, pos, player, hand);
    }

    @Override
    public String getBlockName() { return "trader_marked_level_one_cold_colored_floor_block"; }
}
