/*
 * Mixin adds these methods to the target storage class, so a cast instance can call five of its
 * inaccessible methods, each taking a long section key except the last, with arguments and results
 * passed straight through.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_2804;
import net.minecraft.class_3560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invoker to LightStorage methods. */
@Mixin(class_3560.class)
public interface LightStorageInvoker {
    @Invoker("method_15537")
    int invokeGet(long sectionPos);

    @Invoker("method_15525")
    void invokeSet(long sectionPos, int value);

    @Invoker("method_15522")
    class_2804 invokeGetLightSection(long sectionPos, boolean nonEmpty);

    @Invoker("method_15532")
    void invokeEnqueueSectionData(long sectionPos, class_2804 array);

    @Invoker("method_15530")
    void invokeNotifyChanges();
}
