package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * The sheet a PaperPulpBlock leaves when it has dried. Using it picks up one vanilla paper.
 */
public class PaperBlock extends BlockWithName {

    /**
     * Same flat 2-pixel-high layer as PaperPulpBlock, inset 2 pixels from each side.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 2, 14);

    public PaperBlock() {
        // Unlike the wall blocks there is no method_9629 or method_42327 call. method_9632(0.3f)
        // is the only numeric setting.
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15993)
                .method_9626(class_2498.field_11543)
                .method_9632(0.3f));
    }

    /**
     * The block has no properties, so every state gets the same outline.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server hands out the item and removes the block. Both sides return success.
        if (!world.field_9236) {
            // One fixed paper per use, whatever the player holds. No tool is checked.
            class_1799 paper = new class_1799(class_1802.field_8407);
            // If the inventory refuses the paper, it is dropped at the player instead of being
            // lost.
            if (!player.method_31548().method_7394(paper)) {
                player.method_7328(paper, false);
            }
            // The sheet is replaced only after the paper is handed out, so each block yields
            // exactly one paper.
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            world.method_8396(null, pos, class_3417.field_17617, class_3419.field_15245, 1.0F, 1.0F);
        }
        return class_1269.field_5812;
    }

    @Override
    public String getBlockName() {
        return "paper_block";
    }
}
