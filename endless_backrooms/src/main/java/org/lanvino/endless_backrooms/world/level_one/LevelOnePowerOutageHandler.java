/*
 * At the end of each Level 1 world tick, advances the outage manager returned for that world by
 * one tick; other worlds return at once.
 */
package org.lanvino.endless_backrooms.world.level_one;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.lanvino.endless_backrooms.register.ModDimensions;

public class LevelOnePowerOutageHandler {
    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            if (world.method_27983() != ModDimensions.LEVEL_1) return;

            LevelOnePowerOutageManager.getInstance(world).tick(world);
        });
    }
}
