package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.lanvino.endless_backrooms.register.ModEffects;
import org.lanvino.endless_backrooms.register.ModItems;

@Mixin(class_1657.class)
public class HungerManagerMixin {

    /**
     * Replaces the call to eat with a custom hunger reduction if the player has the Withdrawal effect.
     */
    @Redirect(method = "method_18866", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1702;method_7579(Lnet/minecraft/class_1792;Lnet/minecraft/class_1799;)V"))
    private void redirectEat(class_1702 hungerManager, class_1792 item, class_1799 stack) {
        // Items without food data are not eaten at all, so neither hunger nor saturation changes.
        if (!item.method_19263()) {
            return;
        }

        class_4174 food = item.method_19264();
        int hunger = food.method_19230();
        float saturation = food.method_19231();

        // Royal rations are exempt, so they always restore their full hunger and saturation even
        // under Withdrawal.
        if (!stack.method_31574(ModItems.ROYAL_RATIONS)) {
            class_1657 player = (class_1657)(Object)this;
            class_1293 withdrawal = player.method_6112(ModEffects.WITHDRAWAL);
            if (withdrawal != null) {
                // Each amplifier step removes 20%, clamped at zero: amplifier 0 gives 0.8,
                // amplifier 1 gives 0.6, and amplifier 4 or above gives 0.
                float multiplier = Math.max(0.0f, 1.0f - (withdrawal.method_5578() + 1) * 0.2f);
                // Rounded to the nearest whole point, so 3 hunger at 0.8 gives Math.round(2.4) =
                // 2.
                hunger = Math.round(hunger * multiplier);
                saturation *= multiplier;
            }
        }

        hungerManager.method_7585(hunger, saturation);
    }
}
