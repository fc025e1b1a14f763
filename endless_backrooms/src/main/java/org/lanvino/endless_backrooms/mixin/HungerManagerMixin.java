/*
 * Scales down the food and saturation a player gains from eating while the ModEffects.WITHDRAWAL
 * effect is active. The HEAD injection of method_18866 records the food and saturation levels
 * before eating, along with the stack's class_4174. The TAIL injection then overwrites whatever
 * the eating call applied with values recomputed from those snapshots. The eb_ fields carry state
 * from one injection to the other within a single call, so the two must run as a pair.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.lanvino.endless_backrooms.register.ModEffects;
import org.lanvino.endless_backrooms.register.ModItems;

@Mixin(class_1657.class)
public class HungerManagerMixin {
    @Unique private boolean eb_adjustFood      = false;
    @Unique private boolean eb_isRoyalRations  = false;
    @Unique private int     eb_preFood;
    @Unique private float   eb_preSat;
    @Unique private class_4174 eb_food;

    @Inject(method = "method_18866", at = @At("HEAD"))
    private void capturePreEat(class_1937 world, class_1799 stack, CallbackInfoReturnable<class_1799> cir) {
        eb_adjustFood = stack.method_19267();
        if (!eb_adjustFood) return;

        class_1702 hm = ((class_1657)(Object)this).method_7344();
        eb_preFood     = hm.method_7586();
        eb_preSat      = hm.method_7589();
        eb_food        = stack.method_7909().method_19264();
        eb_isRoyalRations = stack.method_31574(ModItems.ROYAL_RATIONS);
    }

    @Inject(method = "method_18866", at = @At("TAIL"))
    private void adjustFoodAfterEat(class_1937 world, class_1799 stack, CallbackInfoReturnable<class_1799> cir) {
        if (!eb_adjustFood) return;
        eb_adjustFood = false;
        // Royal rations, and players without the effect below, keep the gains the eating call
        // applied itself.
        if (eb_isRoyalRations) return;

        class_1657 self = (class_1657)(Object)this;
        class_1293 eff = self.method_6112(ModEffects.WITHDRAWAL);
        if (eff == null) return;

        // Each withdrawal level cuts food gains by 20%
        float multiplier = Math.max(0, 1f - (eff.method_5578() + 1) * 0.20f);
        // Amplifier 1 gives 1 - 2 * 0.2 = 0.6, so a hunger value of 6 adds round(3.6) = 4.
        // Amplifier 4 or more clamps the multiplier to 0, which restores the pre-eating food
        // level.
        int appliedHunger = Math.round(eb_food.method_19230() * multiplier);
        float appliedSaturation = eb_food.method_19231() * multiplier;

        class_1702 hm = self.method_7344();
        int targetFood = Math.min(eb_preFood + appliedHunger, 20);
        // Saturation is capped at the new food level; the multiplier applies once, through the
        // modifier: for example, 6 hunger times a 0.36 modifier (0.6 times 0.6) times 2 adds 4.32.
        float targetSat = Math.min(eb_preSat + eb_food.method_19230() * appliedSaturation * 2f, targetFood);

        hm.method_7580(targetFood);

        hm.method_7581(targetSat);
    }
}
