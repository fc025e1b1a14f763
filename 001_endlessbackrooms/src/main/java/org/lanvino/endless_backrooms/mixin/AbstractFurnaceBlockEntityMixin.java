package org.lanvino.endless_backrooms.mixin;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2609;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    /**
     * Runs at TAIL so the entries are added to the map the original method built and returns; an
     * item already present gets its burn time overwritten.
     */
    @Inject(at = @At("TAIL"), method = "method_11196")
    private static void addModFuels(CallbackInfoReturnable<Map<class_1792, Integer>> cir) {
        cir.getReturnValue().put(ModBlocks.LEVEL_ZERO_CARPET_BLOCK.method_8389(), 150);
        cir.getReturnValue().put(ModItems.LEVEL_ZERO_CARPET, 25);
        cir.getReturnValue().put(ModItems.LEVEL_ZERO_WALLPAPER, 25);
        cir.getReturnValue().put(ModItems.ROUGH_WOOD_FIBER, 25);
        cir.getReturnValue().put(ModItems.WET_WOOD_FIBER, 25);
        cir.getReturnValue().put(ModItems.WOOD_FIBER, 25);

        // A far larger value than the fiber and carpet items, which all burn for 25.
        cir.getReturnValue().put(ModItems.FIRESALT, 2400);
    }
}
