/*
 * Replaces the music ticking of class_1142 with custom tracks while the world key is LEVEL_0,
 * LEVEL_1 or LEVEL_2. LEVEL_2 plays THE_LOST_CIVILIZATION and the other two play
 * THE_CAGE_OF_LONELINESS. Inside those levels the head hook cancels the original tick, stops any
 * track the original logic started and runs its own countdown in two @Unique fields. Outside them
 * the original tick runs, and the custom track is stopped when the player leaves.
 */
package org.lanvino.endless_backrooms.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1142;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModSoundEvents;

@Environment(EnvType.CLIENT)
@Mixin(class_1142.class)
public class MusicTrackerMixin {
    @Shadow private class_310 field_5575;
    @Shadow @Mutable @Nullable private class_1113 field_5574;
    @Shadow @Mutable private int field_5572;
    @Shadow private class_5819 field_5571;

    @Unique private @Nullable class_1113 backroomsMusic = null;
    /**
     * This counter only goes down while no custom track exists. At 20 ticks per second, 6000 ticks
     * means roughly five minutes before the first track.
     */
    @Unique private int backroomsTimeUntilNext = 6000; // Initial delay in ticks before the first track

    @Inject(method = "method_18669", at = @At("HEAD"), cancellable = true)
    private void onTick(CallbackInfo ci) {
        // With no world or player, the hook returns before cancelling, so the original music logic
        // runs unchanged.
        if (field_5575.field_1687 == null || field_5575.field_1724 == null) return;

        class_5321<class_1937> key = field_5575.field_1687.method_27983();
        boolean inLevelZeroOrOne = key.equals(ModDimensions.LEVEL_0) || key.equals(ModDimensions.LEVEL_1);
        boolean inLevelTwo = key.equals(ModDimensions.LEVEL_2);

        if (!inLevelZeroOrOne && !inLevelTwo) {
            // Stop our music and make sure the original timer won't be messed up
            if (backroomsMusic != null) {
                field_5575.method_1483().method_4870(backroomsMusic);
                backroomsMusic = null;
                // Setting this to zero means a track starts on the first tick after the player
                // re-enters a level.
                backroomsTimeUntilNext = 0;
                // Clearing the shadowed track and timer lets the original logic start fresh
                // instead of inheriting stale state.
                field_5574 = null;
                field_5572 = 0;
            }
            return;
        }

        // Cancelling here runs only inside the levels, so the original method never runs there.
        ci.cancel(); // Cancel default music

        // This check runs every tick, so any track the original logic had already started is
        // stopped once and then cleared.
        if (field_5574 != null) {
            field_5575.method_1483().method_4870(field_5574);
            field_5574 = null; // Make sure original timer doesn't interfere
        }

        // The track is chosen on every tick but used only when one starts. A track begun in level
        // 0 therefore keeps playing into level 2 until it ends.
        class_3414 musicEvent = inLevelTwo
                ? ModSoundEvents.THE_LOST_CIVILIZATION.comp_349()
                : ModSoundEvents.THE_CAGE_OF_LONELINESS.comp_349();

        if (backroomsMusic != null) {
            // When the track is no longer playing, the next start is scheduled after a random
            // delay between 6000 and 12000 ticks.
            if (!field_5575.method_1483().method_4877(backroomsMusic)) {
                backroomsMusic = null;
                backroomsTimeUntilNext = this.field_5571.method_39332(6000, 12000);
            }
        } else {
            // The post-decrement tests the old value. For example, at 1 the test sees 1 and the
            // counter drops to 0; on the next tick the test sees 0 and the track starts.
            if (this.backroomsTimeUntilNext-- <= 0) {
                this.backroomsMusic = class_1109.method_4759(musicEvent);
                field_5575.method_1483().method_4873(this.backroomsMusic);
                // While the track plays, this value is not read. It is replaced with a new random
                // delay once the track stops.
                this.backroomsTimeUntilNext = 0;
            }
        }
    }
}
