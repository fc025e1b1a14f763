/*
 * Invoker mixin letting callers run class_3898's method_17255 with a long position and receive its
 * class_3193 result.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_3193;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3898.class)
public interface ThreadedAnvilChunkStorageInvoker {
    @Invoker("method_17255")
    class_3193 invokeGetCurrentChunkHolder(long pos);
}
