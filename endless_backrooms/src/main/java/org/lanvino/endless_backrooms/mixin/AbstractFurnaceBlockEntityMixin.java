/*
 * Adds mod items to the item-to-integer map returned by class_2609's static method_11196. The hook
 * is injected at the method's end, so the map is already filled when these entries are written.
 * The carpet block's item gets 150, FIRESALT gets 2400, and the fiber, carpet and wallpaper items
 * get 25.
 */
package org.lanvino.endless_backrooms.mixin;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2609;
import net.minecraft.class_3489;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    @Inject(at = @At(value = "TAIL"), method = "method_11196")
    private static void addModFuels(CallbackInfoReturnable<Map<class_1792, Integer>> cir) {
        cir.getReturnValue().put(ModBlocks.LEVEL_ZERO_CARPET_BLOCK.method_8389(), 150);

        cir.getReturnValue().put(ModItems.LEVEL_ZERO_CARPET, 25);
        cir.getReturnValue().put(ModItems.LEVEL_ZERO_WALLPAPER, 25);
        cir.getReturnValue().put(ModItems.ROUGH_WOOD_FIBER, 25);
        cir.getReturnValue().put(ModItems.WET_WOOD_FIBER, 25);
        cir.getReturnValue().put(ModItems.WOOD_FIBER, 25);

        cir.getReturnValue().put(ModItems.FIRESALT, 2400);

        // This loop runs last, so Map.put gives 25 to every item in the class_3489.field_15556
        // tag. That replaces any earlier value for those items, including the ones set above.
        for (class_6880<class_1792> item : class_7923.field_41178.method_40286(class_3489.field_15556))
            cir.getReturnValue().put(item.comp_349(), 25);
    }
}
