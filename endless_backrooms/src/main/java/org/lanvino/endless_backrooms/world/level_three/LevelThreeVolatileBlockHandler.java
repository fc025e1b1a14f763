package org.lanvino.endless_backrooms.world.level_three;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.register.ModDimensions;

/**
 * Handles blocks tagged endless_backrooms:level_3_volatile_blocks in Level 3 (END_WORLD_TICK).
 * - Every FLICKER_INTERVAL_TICKS, tagged blocks within SCAN_RADIUS of a player are randomly armed or disarmed.
 * - Armed blocks near a player give off warning particles every other tick.
 * - If a player is within EXPLOSION_RADIUS of an armed block, it may explode with EXPLOSION_CHANCE_PER_TICK,
 *   at most once per EXPLOSION_COOLDOWN_TICKS.
 */
public class LevelThreeVolatileBlockHandler {
    private static final class_6862<class_2248> VOLATILE_BLOCKS = class_6862.method_40092(
            class_7923.field_41175.method_30517(),
            new class_2960("endless_backrooms", "level_3_volatile_blocks")
    );

    /**
     * Keep a divisor of EXPLOSION_COOLDOWN_TICKS * 2, or pruneExplosions will never find a tick
     * where both intervals line up.
     */
    private static final int FLICKER_INTERVAL_TICKS = 20;      // how often to recompute armed set (20 ticks = 1 second)
    private static final int SCAN_RADIUS = 8;

    // Player interaction
    private static final double EXPLOSION_RADIUS = 3.5;
    private static final float EXPLOSION_POWER = 3.0f;
    private static final float MARK_CHANCE = 0.20f;                // chance per refresh to arm an unarmed block
    private static final float CANCEL_CHANCE = 0.20f;              // chance per refresh to disarm an armed block
    private static final float EXPLOSION_CHANCE_PER_TICK = 0.08f;  // 8% chance per tick to explode an armed block within radius
    private static final int EXPLOSION_COOLDOWN_TICKS = 100;       // ~5s per armed block

    /**
     * Keys are immutable copies; the mutable cursor is only used for lookups, which match because
     * block positions compare by coordinates.
     */
    private static final Map<class_2338, Boolean> ARMED = new HashMap<>();
    private static final Map<class_2338, Long> LAST_EXPLODED = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(LevelThreeVolatileBlockHandler::tick);
    }

    private static void tick(class_3218 world) {
        // Compared by reference, so the LEVEL_3 key must be the same instance the world returns.
        if (world.method_27983() != ModDimensions.LEVEL_3) return;

        long time = world.method_8510();

        if (time % FLICKER_INTERVAL_TICKS == 0) {
            refreshArmedStates(world);
            pruneExplosions(time);
        }

        // Near-player effects
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (class_1657 player : world.method_18456()) {
            class_2338 playerPos = player.method_24515();
            for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
                for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++) {
                    for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                        cursor.method_10103(playerPos.method_10263() + dx, playerPos.method_10264() + dy, playerPos.method_10260() + dz);

                        // Provide a visual warning particle for armed blocks.
                        boolean armed = ARMED.getOrDefault(cursor, false);
                        if (!armed) continue;

                        // Flickering particles every 2 ticks for performance
                        if ((time & 1) == 0) {
                            // One call per armed block per player, so a block within range of two
                            // players gets two sets of particles.
                            spawnWarningParticles(world, cursor);
                        }

                        double dxc = cursor.method_10263() + 0.5 - player.method_23317();
                        double dyc = cursor.method_10264() + 0.5 - player.method_23318();
                        double dzc = cursor.method_10260() + 0.5 - player.method_23321();
                        double distSq = dxc * dxc + dyc * dyc + dzc * dzc;
                        // Measured from the block center to the player's feet; 3.5 squared is
                        // 12.25.
                        if (distSq > (EXPLOSION_RADIUS * EXPLOSION_RADIUS)) continue;

                        Long lastExploded = LAST_EXPLODED.get(cursor);
                        // The cooldown only applies if the block is re-armed, since the explosion
                        // below also disarms it.
                        if (lastExploded != null && time - lastExploded < EXPLOSION_COOLDOWN_TICKS) continue;

                        // Rolled separately for each player in range, so two nearby players double
                        // the chances for that block.
                        if (world.field_9229.method_43057() >= EXPLOSION_CHANCE_PER_TICK) continue;

                        // Copied because LAST_EXPLODED and ARMED keep keys; storing the cursor
                        // would let later moves change the keys.
                        class_2338 pos = cursor.method_10062();
                        LAST_EXPLODED.put(pos, time);
                        ARMED.remove(pos);

                        world.method_8437(
                                null,
                                pos.method_10263() + 0.5,
                                pos.method_10264() + 0.5,
                                pos.method_10260() + 0.5,
                                EXPLOSION_POWER,
                                class_1937.class_7867.field_40888
                        );
                    }
                }
            }
        }
    }

    private static void refreshArmedStates(class_3218 world) {
        // Gather tagged blocks near any player, then roll to arm or disarm each one.
        Set<class_2338> seen = new HashSet<>();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (class_1657 player : world.method_18456()) {
            class_2338 playerPos = player.method_24515();
            for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
                for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++) {
                    for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                        cursor.method_10103(playerPos.method_10263() + dx, playerPos.method_10264() + dy, playerPos.method_10260() + dz);
                        if (!world.method_8320(cursor).method_26164(VOLATILE_BLOCKS)) continue;

                        class_2338 pos = cursor.method_10062();
                        // Overlapping player cubes would otherwise roll twice for the same block
                        // in one refresh.
                        if (!seen.add(pos)) continue;

                        boolean armed = ARMED.getOrDefault(pos, false);
                        if (armed) {
                            if (world.field_9229.method_43057() < CANCEL_CHANCE) {
                                ARMED.remove(pos);
                            }
                        } else if (world.field_9229.method_43057() < MARK_CHANCE) {
                            ARMED.put(pos, true);
                        }
                    }
                }
            }
        }

        // Clean out entries we no longer see (block unloaded, removed, altered).
        ARMED.keySet().removeIf(armedPos -> !seen.contains(armedPos));
    }

    private static void spawnWarningParticles(class_3218 world, class_2338 pos) {
        world.method_14199(
                class_2398.field_29644,
                pos.method_10263() + 0.5,
                pos.method_10264() + 0.5,
                pos.method_10260() + 0.5,
                3,
                0.4, 0.4, 0.4,
                0.15
        );
    }

    private static void pruneExplosions(long time) {
        // Runs only where time is also a multiple of 20, so every 200 ticks; entries 140 or more
        // ticks old are past the 100-tick cooldown and no longer matter.
        if (time % (EXPLOSION_COOLDOWN_TICKS * 2L) != 0) return;
        Iterator<Map.Entry<class_2338, Long>> it = LAST_EXPLODED.entrySet().iterator();
        while (it.hasNext()) {
            if (time - it.next().getValue() >= 140L) {
                it.remove();
            }
        }
    }
}
