/*
 * Intercepts damage to a server player at the head of method_5643 when amount is at least
 * method_6032() plus method_6067(). A class_8111.field_42340 hit in the class_1937.field_25179
 * world is cancelled, and a task on the server's queue then strips the player, restores them and
 * moves them to ModDimensions.LEVEL_0. Any other such hit inside a Backrooms dimension, while the
 * spawn dimension lies outside them, only moves the spawn point to Level 0 and lets the damage go
 * on. Both branches pick the Level 0 position the same way: GlitchyTeleportHelper first, then a
 * floor-rounded column at y 1.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.lanvino.endless_backrooms.block.GlitchyTeleportHelper;
import org.lanvino.endless_backrooms.register.ModDimensions;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    @Shadow
    @Final
    private static Logger field_13975;

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void noclipInOverworld(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_3222 player = (class_3222) (Object) this;

        // Dead players and players with no world are left to the vanilla path.
        if (!player.method_5805() || player.method_37908() == null) return;

        // Only act on damage that would be lethal
        if (player.method_6032() + player.method_6067() > amount) return;

        // Check the damage type and dimension
        if (source.method_49708(class_8111.field_42340) && player.method_37908().method_27983() == class_1937.field_25179) {
            // Cancel the original damage
            cir.setReturnValue(false);

            // Store current position and rotation for the teleport
            final double x = player.method_23317();
            // Captured now because the queued task runs after this call returns. Only x and z are
            // kept, since the Level 0 height comes from the search or the fallback.
            final double z = player.method_23321();
            final float yaw = player.method_36454();
            final float pitch = player.method_36455();

            // Execute teleportation and item clearing
            player.method_5682().execute(() -> {
                class_3218 level0 = player.method_5682().method_3847(ModDimensions.LEVEL_0);
                // Without a Level 0 world the task does nothing, though the damage has already
                // been cancelled.
                if (level0 != null) {
                    // Clear main inventory, keeping stacks for which method_19267 holds
                    for (int i = 0; i < player.method_31548().field_7547.size(); i++) {
                        class_1799 stack = player.method_31548().field_7547.get(i);
                        if (!stack.method_7960() && !stack.method_19267()) {
                            player.method_31548().field_7547.set(i, class_1799.field_8037);
                        }
                    }

                    // Clear armor
                    player.method_31548().field_7548.clear();

                    // Clear offhand
                    player.method_31548().field_7544.clear();

                    // Clear Experience level and progress, reset health and hunger
                    player.method_14252(0);

                    player.method_14228(0);

                    player.method_6033(20.0F);

                    player.method_7344().method_7580(20);

                    player.method_7344().method_7581(6.0f);

                    // Standard Level 0 Teleport Logic
                    class_2338 safePos = GlitchyTeleportHelper.findSafePosForLevelZero(level0, x, z);

                    // Ultimate fallback
                    if (safePos == null) {
                        // For example, x = -3.7 floors to -4, whereas an int cast alone would give
                        // -3.
                        safePos = new class_2338((int) Math.floor(x), 1, (int) Math.floor(z));
                    }

                    // Adding 0.5 places the player at the centre of the chosen block; for example,
                    // -4 becomes -3.5.
                    player.method_14251(level0, safePos.method_10263() + 0.5, safePos.method_10264(), safePos.method_10260() + 0.5, yaw, pitch);

                    player.method_7353(class_2561.method_43471("message.endless_backrooms.in_level_0"), true);
                }
            });
        } else if (ModDimensions.DIMENSION_REGISTRY_KEYS.contains(player.method_37908().method_27983()) &&
                !ModDimensions.DIMENSION_REGISTRY_KEYS.contains(player.method_26281())) {
            // In a Backrooms dimension without a Backrooms spawn point: set the spawn point to Level 0
            class_3218 level0 = player.method_5682().method_3847(ModDimensions.LEVEL_0);
            if (level0 != null) {
                class_2338 safePos = GlitchyTeleportHelper.findSafePosForLevelZero(level0, player.method_23317(), player.method_23321());
                if (safePos == null) safePos = new class_2338((int)Math.floor(player.method_23317()), 1, (int)Math.floor(player.method_23321()));
                // The damage is not cancelled in this branch, so it goes on after the spawn point
                // is set.
                player.method_26284(ModDimensions.LEVEL_0, safePos, 0, true, false);
            }
        }
    }
}
