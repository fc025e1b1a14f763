/*
 * Food item with four uses counted as durability rather than stack size. Each meal gives 20
 * hunger, a 2.0 saturation modifier and a 2400-tick effect at full chance. On the server it also
 * clears the wretched-cycle effect and deepens withdrawal. The caller receives a damaged copy of
 * the stack until it is used up.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

import org.lanvino.endless_backrooms.register.ModEffects;

public class RoyalRations extends ItemWithName {

    /**
     * Withdrawal lasts 3600 ticks, which is three minutes, and its amplifier never rises above 4.
     */
    private static final int WITHDRAWAL_DURATION = 3600;
    private static final int WITHDRAWAL_MAX_AMPLIFIER = 4;

    public RoyalRations() {
        super(new class_1792.class_1793()
                .method_7894(class_1814.field_8907)
                .method_7895(4)
                .method_19265(new class_4174.class_4175()
                        .method_19238(20)
                        .method_19237(2f)
                        .method_19239(new class_1293(class_1294.field_5922, 2400, 0), 1.0f)
                        .method_19242()));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The copy is taken before eating, because eating the original can shrink its count; the
        // copy carries the use counter forward.
        class_1799 result = stack.method_7972();

        if (!user.method_31747() || !((class_1657) user).method_7337()) {
            // Creative-mode players eat without wearing the rations down.
            result.method_7974(result.method_7919() + 1);
        }

        user.method_18866(world, stack);

        if (!world.field_9236) {
            if (user.method_6059(ModEffects.WRETCHED_CYCLE)) {
                user.method_6016(ModEffects.WRETCHED_CYCLE);
            }

            class_1293 existing = user.method_6112(ModEffects.WITHDRAWAL);
            // While withdrawal is still active, each meal raises the amplifier by one, giving 0,
            // 1, 2, 3, 4 and then 4 again. Once the effect has lapsed, it restarts at 0 with a
            // fresh duration.
            int newAmplifier = existing != null
                    ? Math.min(existing.method_5578() + 1, WITHDRAWAL_MAX_AMPLIFIER)
                    : 0;
            user.method_6092(new class_1293(ModEffects.WITHDRAWAL, WITHDRAWAL_DURATION, newAmplifier));
        }

        if (user instanceof class_1657 player) {
            player.method_7353(class_2561.method_43471("message.endless_backrooms.royal_rations")
                    .method_27692(class_124.field_1080), true);
        }

        // With a maximum damage of 4, the fourth meal sets the damage to 4. Since 4 < 4 fails, an
        // empty stack is returned instead.
        return result.method_7919() < result.method_7936() ? result : new class_1799(class_1802.field_8162);
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }

    @Override
    public String getItemName() {
        return "royal_rations";
    }
}
