package org.lanvino.endless_backrooms.block;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;

import org.lanvino.endless_backrooms.register.ModItems;

/**
 * Shared logic for "mining" pebbles with the item in hand.
 * <p>
 * On use while holding an item in the {@link class_3489#field_42614} tag:
 * <ul>
 *   <li>a 35% chance to give a {@link ModItems#PEBBLE};
 *   <li>plays a sound and emits particles;
 *   <li>drains 2 durability from the hand item (and breaks it when worn out), applies
 *       0.5 exhaustion, and puts the item on a 15-tick cooldown.
 * </ul>
 */
public final class PebbleMiningHelper {

    /** Percent chance (0–100) of dropping a pebble per use. */
    public static final int PEBBLE_PERCENTAGE = 35;

    public static final int COOLDOWN_TICKS = 15;
    public static final float EXHAUSTION = 0.5F;
    public static final int DURABILITY_COST = 2;

    private PebbleMiningHelper() {}

    /**
     * Server-only; the client returns field_5811 and does nothing else, so the roll and the wear
     * happen once.
     */
    public static class_1269 tryMinePebble(class_1937 world, class_2338 pos, class_1657 player, class_1268 hand) {
        if (world.field_9236) return class_1269.field_5811;

        class_1799 stack = player.method_5998(hand);
        // A hand item outside the tag, or one on cooldown, gives field_5814 with nothing changed.
        if (!stack.method_31573(class_3489.field_42614)) return class_1269.field_5814;
        if (player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5814;

        // nextInt(100) gives 0–99, so values 0–34 win: 35 out of 100.
        if (new Random().nextInt(100) < PEBBLE_PERCENTAGE) {
            class_1799 pebble = new class_1799(ModItems.PEBBLE);
            // A pebble that does not fit in the inventory is dropped at the player.
            if (!player.method_7270(pebble)) player.method_7328(pebble, false);
        }

        // Particles need a server world; the sound plays in every case.
        if (world instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11205,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    20, 0.3, 0.3, 0.3, 0.35);
        }
        world.method_45447(null, pos, class_3417.field_28973, class_3419.field_15245);

        // Durability + exhaustion + cooldown on the mining tool.
        stack.method_7956(DURABILITY_COST, player, p -> p.method_20236(hand));
        player.method_7322(EXHAUSTION);
        player.method_7357().method_7906(stack.method_7909(), COOLDOWN_TICKS);

        return class_1269.field_5812;
    }
}
