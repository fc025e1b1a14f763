/*
 * Casting an instance of the target class to this interface yields its two provider fields, both
 * typed as the same light provider class.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_3558;
import net.minecraft.class_3568;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Accessor to LightingProvider's block and sky light providers. */
@Mixin(class_3568.class)
public interface LightingProviderAccessor {
    @Accessor("field_15814")
    class_3558 getBlockLightProvider();

    @Accessor("field_15813")
    class_3558 getSkyLightProvider();
}
