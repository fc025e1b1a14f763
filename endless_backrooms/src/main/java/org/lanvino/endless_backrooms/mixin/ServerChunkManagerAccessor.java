/*
 * Accessor mixin exposing the class_3215 field field_17254, of type class_3898, through a
 * generated getter.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_3215;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3215.class)
public interface ServerChunkManagerAccessor {
    @Accessor("field_17254")
    class_3898 getThreadedAnvilChunkStorage();
}
