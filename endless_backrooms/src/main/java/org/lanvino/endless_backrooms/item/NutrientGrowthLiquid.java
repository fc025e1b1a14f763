/*
 * Item that turns a block into a growth culture mat when used on it, provided the block is in one
 * block tag or is the level-zero carpet block. The block check runs on both sides, so client and
 * server agree on the returned result. The block swap, world event, sound and spending of one item
 * happen only on the server.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

import org.lanvino.endless_backrooms.register.ModBlocks;

public class NutrientGrowthLiquid extends ItemWithName {

    public NutrientGrowthLiquid() {
        super(new class_1792.class_1793());
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);

        // Any other block passes, so the use falls through to other handlers and nothing is
        // consumed.
        if (!state.method_26164(class_3481.field_15471) && !state.method_27852(ModBlocks.LEVEL_ZERO_CARPET_BLOCK)) {
            return class_1269.field_5811;
        }

        if (!world.field_9236) {
            world.method_8501(pos, ModBlocks.GROWTH_CULTURE_MAT.method_9564());
            world.method_20290(1505, pos, 0);
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), class_3417.field_33433,
                    class_3419.field_15245, 1.0F, 1.0F);
            context.method_8041().method_7934(1);
        }

        return class_1269.field_5812;
    }

    @Override
    public String getItemName() {
        return "nutrient_growth_liquid";
    }
}
