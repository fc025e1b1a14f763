/*
 * A small flat block that dries by itself. Placing it schedules one block tick DRYING_TIME ticks
 * later, and that tick replaces it with the dry fiber block from ModBlocks. Using it before then
 * picks it up instead: on the server the player gets one wet fiber item, which is dropped if the
 * inventory is full, the position is cleared to air and a sound plays.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

public class WetWoodFiberBlock extends BlockWithName {

    /**
     * At the standard 20 game ticks per second, 400 ticks gives the 20 seconds noted beside it.
     */
    private static final int DRYING_TIME = 400; // 20초

    /**
     * Coordinates are in sixteenths of a block: a 12 by 12 pad, 2 pixels high, inset 2 pixels from
     * every side.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 2, 14);

    public WetWoodFiberBlock() {
        super(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9626(class_2498.field_11547).method_9632(0.3F));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Each placement queues exactly one scheduled tick, and that tick completes the drying.
        world.method_39279(pos, this, DRYING_TIME);
    }

    /**
     * This runs on the server world. Flag 3 on the state change notifies both neighbours and
     * clients that the dry block has replaced the wet one.
     */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // 건조 완료: 마른 목재 파편 블럭으로 교체
        world.method_8652(pos, ModBlocks.WOOD_FIBER_BLOCK.method_9564(), 3);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server changes inventories and blocks. The client falls through to the success
        // result so the hand swing still shows.
        if (!world.field_9236) {
            // 젖은 목재 파편 1개 지급
            class_1799 drop = new class_1799(ModItems.WET_WOOD_FIBER);
            // insertStack reports false when the stack could not be fully stored, and only then is
            // the item dropped in the world.
            if(!player.method_31548().method_7394(drop)){
                player.method_7328(drop, false);
            }
            // 블럭 파괴
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            world.method_8396(null, pos, class_3417.field_17617, class_3419.field_15245, 1.0F, 1.0F);
        }
        // Both sides return success, so the use is consumed and no further item interaction runs.
        return class_1269.field_5812;
    }

    @Override
    public String getBlockName() {
        return "wet_wood_fiber_block";
    }
}
