package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.lanvino.endless_backrooms.block.SimpleBedBlock;

/**
 * Simple bed mechanics:
 * 1. Prevent the entity from auto-waking while sleeping in a simple bed
 * 2. Free the simple bed on waking
 * 3. Provide the sleeping direction for simple beds
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Prevent the server-side auto-wake in the tick while the entity sleeps in a simple bed.
     */
    @Redirect(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_18400()V"), require = 0)
    private void preventSimpleBedAutoWake(class_1309 self) {
        // Only the server side is checked, and only while the entity is sleeping, so awake
        // entities always make the original call.
        if (!self.method_37908().field_9236 && self.method_6113()) {
            // With no stored bed position there is no bed to test, and the original wake call
            // proceeds.
            class_2338 bedPos = self.method_18398().orElse(null);
            if (bedPos != null) {
                class_2680 bedState = self.method_37908().method_8320(bedPos);
                class_2248 bedBlock = bedState.method_26204();
                if (bedBlock instanceof SimpleBedBlock) {
                    // Only the wake call is skipped; the rest of the tick runs.
                    return;
                }
            }
        }
        self.method_18400();
    }

    /**
     * Waking frees a simple bed, as the vanilla wake-up does for vanilla beds.
     */
    @Inject(method = "method_18400", at = @At("HEAD"))
    private void freeSimpleBedOnWake(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        self.method_18398().ifPresent(pos -> {
            class_2680 bedState = self.method_37908().method_8320(pos);
            if (bedState.method_26204() instanceof SimpleBedBlock) {
                self.method_37908().method_8652(pos, bedState.method_11657(SimpleBedBlock.OCCUPIED, false), 3);
            }
        });
    }

    /**
     * If no sleeping direction was found, return the opposite of the simple bed's FACING.
     */
    @Inject(method = "method_18401", at = @At("RETURN"), cancellable = true)
    private void getSimpleBedSleepingDirection(CallbackInfoReturnable<class_2350> cir) {
        // A direction the original method already found is kept; simple beds only fill in a null
        // result.
        if (cir.getReturnValue() != null) return;

        class_1309 self = (class_1309) (Object) this;
        class_2338 bedPos = self.method_18398().orElse(null);
        if (bedPos != null) {
            class_2680 bedState = self.method_37908().method_8320(bedPos);
            if (bedState.method_26204() instanceof SimpleBedBlock) {
                // The sleeper faces the opposite way from the bed's FACING, for example a bed
                // facing north gives south.
                cir.setReturnValue(bedState.method_11654(SimpleBedBlock.FACING).method_10153());
            }
        }
    }
}
