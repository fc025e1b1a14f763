/*
 * Casting an instance of the target array class to this interface lets callers run its
 * inaccessible single-int method.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_2804;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invoker to ChunkNibbleArray.clear(int). */
@Mixin(class_2804.class)
public interface ChunkNibbleArrayInvoker {
    @Invoker("method_51527")
    void invokeClear(int y);
}
