/*
 * Lets client code call two renderer methods by casting the renderer to this interface: one takes
 * a resource identifier and one takes no arguments. GameRendererMixin uses them to switch its post
 * shader on and off.
 */
package org.lanvino.endless_backrooms.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Invoker("method_3168")
    void invokeLoadPostProcessor(class_2960 shader);

    @Invoker("method_3207")
    void invokeDisablePostProcessor();
}
