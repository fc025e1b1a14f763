/*
 * Item used on a block. If the block is in tag class_3481.field_15471 or is
 * LEVEL_ZERO_CARPET_BLOCK, it is replaced with the default state of FUNGAL_TREATED_WOOD. World
 * event 1505 and a sound are played at the block, and one item is used.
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

    public class FungalCultureFluid extends ItemWithName {
        public FungalCultureFluid() {
            super(new class_1792.class_1793());
        }

        @Override
        public class_1269 method_7884(class_1838 context) {
            class_1937 world = context.method_8045();
            class_2338 blockPos = context.method_8037();
            class_2680 state = world.method_8320(blockPos);

            // Any other block returns field_5811 and is left unchanged.
            if (state.method_26164(class_3481.field_15471) || state.method_27852(ModBlocks.LEVEL_ZERO_CARPET_BLOCK)) {
                // The swap, event, sound and item use happen only when field_9236 is false. Both
                // sides still return field_5812 for a matching block.
                if (!world.field_9236) {
                    world.method_8501(blockPos, ModBlocks.FUNGAL_TREATED_WOOD.method_9564());
                    world.method_20290(1505, blockPos, 0);
                    world.method_43128(null, blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260(),
                            class_3417.field_33433, class_3419.field_15245,
                            1.0f, 1.0f);
                    // One is taken from the stack in the context, the one that was used.
                    context.method_8041().method_7934(1);
                }
                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        }

        @Override
        public String getItemName() {
            return "fungal_culture_fluid";
        }
    }
