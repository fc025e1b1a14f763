/*
 * Keeps a desaturate post shader on the renderer while the client player has the WRETCHED_CYCLE
 * effect, using hooks at both the head and the tail of method_3188. Both hooks read the shadowed
 * field_4024 and act through GameRendererAccessor. Each hook loads the shader only when field_4024
 * is null, so a post processor set by other code is never replaced. Only the tail hook removes the
 * shader, and only when the active processor's name matches this shader's identifier.
 */
package org.lanvino.endless_backrooms.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.lanvino.endless_backrooms.register.ModEffects;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {
    /**
     * The tail hook compares this identifier's toString() with field_4024.method_1260(), which
     * tells this shader apart from any other active processor.
     */
    private static final class_2960 DESATURATE_SHADER = new class_2960("minecraft", "shaders/post/desaturate.json");

    @Shadow private class_279 field_4024; // postProcessor

    @Inject(method = "method_3188", at = @At("HEAD"))
    private void loadShaderForThisFrame(float tickDelta, long limitTime, class_4587 matrices, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // The player null check runs first, so the effect lookup is skipped while no player
        // exists. The field_4024 null check stops the shader from being reloaded on every frame
        // while it is already active.
        if (client.field_1724 != null &&
            client.field_1724.method_6059(ModEffects.WRETCHED_CYCLE) &&
            field_4024 == null) {
            ((org.lanvino.endless_backrooms.mixin.client.GameRendererAccessor) this).invokeLoadPostProcessor(DESATURATE_SHADER);
        }
    }

    /**
     * After the frame, brings the shader in line with the effect: loads it if the effect is
     * present, and disables it once the effect is gone; other post processors are left alone.
     */
    @Inject(method = "method_3188", at = @At("TAIL"))
    private void ensureShaderForNextFrame(float tickDelta, long limitTime, class_4587 matrices, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        boolean hasWretchedCycle = client.field_1724 != null &&
            client.field_1724.method_6059(ModEffects.WRETCHED_CYCLE);
        org.lanvino.endless_backrooms.mixin.client.GameRendererAccessor accessor = (org.lanvino.endless_backrooms.mixin.client.GameRendererAccessor) this;

        // The tail hook repeats the head hook's load, so the shader is ready for the next frame
        // even if the effect arrived during this one.
        if (hasWretchedCycle && field_4024 == null) {
            accessor.invokeLoadPostProcessor(DESATURATE_SHADER);
        } else if (!hasWretchedCycle && field_4024 != null && DESATURATE_SHADER.toString().equals(field_4024.method_1260())) {
            accessor.invokeDisablePostProcessor();
        }
    }
}
