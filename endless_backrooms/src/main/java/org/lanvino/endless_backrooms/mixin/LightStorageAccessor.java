/*
 * Casting a storage instance to this interface reads its inaccessible set field, returning that
 * set object itself rather than a new one.
 */
package org.lanvino.endless_backrooms.mixin;

import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.class_3560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Accessor to LightStorage internals. */
@Mixin(class_3560.class)
public interface LightStorageAccessor {
    @Accessor("field_15802")
    LongSet getDirtySections();
}
