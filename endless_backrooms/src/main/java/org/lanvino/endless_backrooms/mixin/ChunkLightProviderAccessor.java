/*
 * Mixin applies this interface to the target provider class, so casting an instance to it reads
 * two otherwise inaccessible fields.
 */
package org.lanvino.endless_backrooms.mixin;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import net.minecraft.class_3558;
import net.minecraft.class_3560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Accessor to ChunkLightProvider fields. */
@Mixin(class_3558.class)
public interface ChunkLightProviderAccessor {
    @Accessor("field_15793")
    class_3560 getLightStorage();

    /**
     * Returns the field's own set object, so changes made through it affect the provider.
     */
    @Accessor("field_44733")
    LongOpenHashSet getBlockPositionsToCheck();
}
