/*
 * Short-circuits class_1743's method_7884 for certain blocks. The block state at the context's
 * position is looked up, and on a match the call returns class_1269.field_5811 without running the
 * original body.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1743;
import net.minecraft.class_1838;
import net.minecraft.class_2680;
import net.minecraft.class_5953;
import net.minecraft.class_5955;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1743.class)
public class AxeItemMixin {
    @Inject(method = "method_7884", at = @At("HEAD"), cancellable = true)
    private void disableAxeCopperInteraction(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        class_2680 state = context.method_8045().method_8320(context.method_8037());

        // Either test is enough: a present Optional from class_5955.method_34735, or the block
        // being a key in class_5953.field_29561's map. Every other block falls through to the
        // original method.
        if (
                (class_5955.method_34735(state).isPresent() || class_5953.field_29561.get().containsKey(state.method_26204()))
        )
            cir.setReturnValue(class_1269.field_5811);
    }
}
