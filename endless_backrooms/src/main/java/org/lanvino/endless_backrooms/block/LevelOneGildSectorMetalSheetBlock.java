/*
 * A metal sheet that players scrape on the server with a tagged tool. Each accepted use may give
 * rusty iron powder, and it costs durability, hunger exhaustion and a 60-tick cooldown on that
 * item.
 */
package org.lanvino.endless_backrooms.block;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.lanvino.endless_backrooms.register.ModItems;

public class LevelOneGildSectorMetalSheetBlock extends BlockWithName {

    private static final int   METAL_POWDER_PERCENTAGE = 60;
    private static final int   COOLDOWN_TICKS           = 60;
    private static final float EXHAUSTION               = 0.9f;
    private static final int   DURABILITY_COST          = 5;

    public LevelOneGildSectorMetalSheetBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15992)
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((state, world, pos, type) -> class_2246.method_26114(state, world, pos, type))
        );
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Clients stop here, so drops, wear and cooldown happen once, on the server.
        if (world.field_9236) return class_1269.field_5811;

        class_1799 stack = player.method_5998(hand);
        // These checks come before any effect, so a wrong tool or an item on cooldown costs
        // nothing.
        if (!stack.method_31573(class_3489.field_42614)) return class_1269.field_5814;
        if (player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5814;

        // nextInt(100) gives 0..99, and "< 60" passes 60 of those values. Powder that does not fit
        // in the inventory is dropped at the player.
        class_1799 powder = new class_1799(ModItems.RUSTY_IRON_POWDER);
        if (new Random().nextInt(100) < METAL_POWDER_PERCENTAGE && !player.method_7270(powder))
            player.method_7328(powder, false);

        if (world instanceof class_3218 serverWorld) {
            // Spawns 15 particles at the block centre, with a spread of 0.3 on each axis and a
            // speed of 0.35.
            serverWorld.method_14199(class_2398.field_11205,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    15, 0.3, 0.3, 0.3, 0.35);
        }

        // A null player sends the sound to everyone nearby, including the user.
        world.method_8396(null, pos, class_3417.field_14542, class_3419.field_15245, 0.3f, 1.5f);

        // Costs 5 durability; if the stack breaks, the callback runs with this hand.
        stack.method_7956(DURABILITY_COST, player, p -> p.method_20236(hand));
        player.method_7322(EXHAUSTION);
        // The cooldown is set on the item rather than the stack, so every stack of that item waits
        // 60 ticks.
        player.method_7357().method_7906(stack.method_7909(), COOLDOWN_TICKS);

        return class_1269.field_5812;
    }

    @Override
    public String getBlockName() {
        return "level_one_gild_sector_metal_sheet_block";
    }
}
