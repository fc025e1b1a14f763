/*
 * Item that places a rough wood fiber block in the space beside the clicked face, provided that
 * space is air and the block under it is solid. Both sides return success so the use registers,
 * but only the server sets the block, plays the sound and takes one item.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.lanvino.endless_backrooms.register.ModBlocks;

public class RoughWoodFiber extends ItemWithName {

    public RoughWoodFiber() {
        super(new class_1792.class_1793());
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // The target is the clicked block's neighbour on the clicked side; for example, clicking
        // the top of a block at y=64 aims at y=65.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());

        if (world.method_22347(pos) && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
            if (!world.field_9236) {
                world.method_8501(pos, ModBlocks.ROUGH_WOOD_FIBER_BLOCK.method_9564());
                world.method_8396(null, pos, class_3417.field_17617, class_3419.field_15245, 1.0f, 1.0f);
                context.method_8041().method_7934(1);
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public String getItemName() {
        return "rough_wood_fiber";
    }
}
