package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2420;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.lanvino.endless_backrooms.block.GrowthCultureMatBlock;
import org.lanvino.endless_backrooms.register.ModDimensions;

/**
 * Mushroom changes:
 * - In Backrooms dimensions, prevent huge mushroom growth.
 * - Lower the light level limit for mushroom placement.
 * - In Backrooms dimensions, mushrooms need a solid ceiling to stay/spread.
 * - Mushrooms spread more freely on GrowthCultureMatBlock.
 */
@Mixin(class_2420.class)
public abstract class MushroomPlantBlockMixin {

    /**
     * Upper bound on how many blocks above the mushroom are searched for a ceiling.
     */
    private static final int CEILING_SCAN_RANGE = 20;

    /**
     * Prevent huge mushroom growth in Backrooms dimensions.
     * Returning false cancels the growth.
     */
    @Inject(method = "method_10349", at = @At("HEAD"), cancellable = true)
    private void preventHugeMushroomInBackrooms(class_3218 world, class_2338 pos, class_2680 state, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
        // Returning false at HEAD means the original growth code never runs in these dimensions.
        if (ModDimensions.DIMENSION_REGISTRY_KEYS.contains(world.method_27983())) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Raise the spread limit of 5 to 1000 when the mushroom stands on a GrowthCultureMatBlock.
     */
    @ModifyConstant(method = "method_9514", constant = @Constant(intValue = 5))
    private int modifySpreadLimit(int original, class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Reads the block under the spreading mushroom, not under the target spot.
        class_2680 below = world.method_8320(pos.method_10074());
        // The spread limit only rises when the source mushroom stands on the mat; elsewhere the
        // original limit of 5 applies.
        if (below.method_26204() instanceof GrowthCultureMatBlock) return 1000;
        return original;
    }

    /**
     * method_9558 uses 13 as the light level limit for placement.
     * We lower this to 8.
     */
    @ModifyConstant(method = "method_9558", constant = @Constant(intValue = 13))
    private int modifyLightLevelThreshold(int original) {
        // Every literal 13 in method_9558 is replaced, not only the one used as the light limit.
        return 8;
    }

    /**
     * Require a solid ceiling within 20 blocks above for mushrooms in Backrooms dimensions.
     */
    @Inject(method = "method_9558", at = @At("RETURN"), cancellable = true)
    private void requireCeiling(class_2680 state, class_4538 world, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Placement already refused by the original check stays refused; the ceiling scan only
        // narrows the result.
        if (!cir.getReturnValue()) return;

        // Worlds outside the Backrooms are not affected: server worlds and generation regions by
        // their server world's key, client worlds by their own
        if (world instanceof class_5425 sw ? !ModDimensions.DIMENSION_REGISTRY_KEYS.contains(sw.method_8410().method_27983())
                : world instanceof class_1937 w && !ModDimensions.DIMENSION_REGISTRY_KEYS.contains(w.method_27983())) return;

        // Other world views, whose dimension is unknown here, also reach this scan, so the
        // ceiling rule applies to them as well.
        boolean hasCeiling = false;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        // Scans from 1 to 20 blocks above; a block 21 above does not count.
        for (int dy = 1; dy <= CEILING_SCAN_RANGE; dy++) {
            mutable.method_10103(pos.method_10263(), pos.method_10264() + dy, pos.method_10260());
            // Stops at the first block that passes method_26212.
            if (world.method_8320(mutable).method_26212(world, mutable)) {
                hasCeiling = true;
                break;
            }
        }

        if (!hasCeiling) {
            cir.setReturnValue(false);
        }
    }

    /**
     * After spreading, try free spots on a GrowthCultureMatBlock within a 5x3x5 area,
     * each with a 12% chance, and place one mushroom there.
     */
    @Inject(method = "method_9514", at = @At("TAIL"))
    private void preferSpreadToGrowthCultureMat(class_2680 state, class_3218 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                for (int dy = -1; dy <= 1; ++dy) {
                    // Skips the source mushroom's own position.
                    if (dx == 0 && dy == 0 && dz == 0) continue;

                    mutable.method_25504(pos, dx, dy, dz);
                    // The spot must stand on a GrowthCultureMatBlock
                    class_2680 below = world.method_8320(mutable.method_10074());
                    if (below.method_26204() instanceof GrowthCultureMatBlock) {
                        // The spot must be air and valid for this mushroom state; otherwise it is
                        // skipped.
                        class_2680 spreadState = world.method_22347(mutable) && state.method_26184(world, mutable) ? state : null;
                        // Each valid spot gets its own 12% roll, so spots are tried in loop order
                        // and earlier ones are picked more often.
                        if (spreadState != null && random.method_43057() < 0.12f) {
                            // Flag 2 notifies clients without a neighbour update.
                            world.method_8652(mutable, spreadState, 2);
                            return; // At most one extra growth per call
                        }
                    }
                }
            }
        }
    }

    /**
     * Prevent blocks standing on a GrowthCultureMatBlock from being counted
     * toward the spread limit in method_9514.
     */
    @Redirect(
        method = "method_9514",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_3218;method_8320(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2680;"
        )
    )
    private class_2680 skipGrowthCultureMatInCount(class_3218 world, class_2338 pos) {
        // Redirects every method_8320 call inside method_9514, not only the ones in the counting
        // loop.
        class_2680 state = world.method_8320(pos);

        // Report blocks on a GrowthCultureMatBlock as air
        class_2680 below = world.method_8320(pos.method_10074());
        if (below.method_26204() instanceof GrowthCultureMatBlock) {
            // Returning air hides mushrooms standing on a mat from the spread limit count.
            return class_2246.field_10124.method_9564();
        }

        return state;
    }
}
