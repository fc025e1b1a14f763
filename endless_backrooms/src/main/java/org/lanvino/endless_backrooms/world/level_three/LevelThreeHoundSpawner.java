package org.lanvino.endless_backrooms.world.level_three;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.lanvino.endless_backrooms.entity.HoundEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Spawns a pack of 3 to 6 Hounds per attempt on distinct valid spots near selected players in
 * LEVEL_3.
 */
public class LevelThreeHoundSpawner {

    // Cooldown timer between spawn attempts
    private static int nextSpawnCountdown = 0;

    // Configurable spawn spot constraints
    private static final int MAX_LIGHT_LEVEL = 11;       // Max light level allowed
    private static final int Y_RANGE = 2;                // Vertical scan range around player
    private static final int MAX_XZ_RANGE = 20;          // Max horizontal distance from player
    private static final int MIN_XZ_RANGE = 8;           // Min horizontal distance from player

    // Cap for Hounds near players
    private static final int SCAN_RANGE = 64;
    /**
     * This cap is only checked before a pack is spawned. At 23 Hounds a full pack can still come,
     * giving up to 29.
     */
    private static final int MAX_ENTITIES_IN_RANGE = 24;

    // Spawn countdown range in ticks
    private static final int BASIC_COUNTDOWN = 600;
    private static final int EXTRA_COUNTDOWN = 600;

    // Pack sizes
    private static final int MIN_GROUP_SIZE = 3;
    private static final int MAX_GROUP_SIZE = 6;

    private static final Random RANDOM = new Random();

    // Used for collision check when validating spawn positions
    private static final float HOUND_WIDTH = 1.0F;
    private static final float HOUND_HEIGHT = 1.0F;

    public static void register() {
        // One static countdown, lowered by Level 3's tick only.
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_3)) return;
            // Countdown before next spawn attempt
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            // If countdown has expired, attempt to spawn
            if (nextSpawnCountdown <= 0) {
                // The countdown is reset even when the attempt spawns nothing, for example with no
                // players or no valid spot.
                attemptSpawnHound(serverWorld);

                // Reset countdown with random timing
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    /**
     * Count how many unique Hound entities exist within range of any player.
     */
    private static int countNearbyHounds(class_3218 world) {
        // UUIDs stop a Hound inside several players' overlapping boxes from being counted more
        // than once.
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (HoundEntity entity : world.method_18023(ModEntities.HOUND_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    /**
     * Attempt to spawn a pack of Hounds in Level 3 near selected players.
     */
    private static void attemptSpawnHound(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        // Abort if too many Hounds are already present
        if (countNearbyHounds(world) >= MAX_ENTITIES_IN_RANGE) return;

        // Select a random subset of players (30–50%)
        int totalPlayers = allPlayers.size();
        // With 10 players this gives 3 to 5 picked. With 1 player it gives exactly 1. max(1, ...)
        // never picks zero.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        // Clamping to minCount keeps the nextInt bound at least 1.
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // Gather candidate spawn positions from all selected players
        Set<class_2338> candidatePositions = new HashSet<>();
        // The dimension test comes after selection. Picked players in other worlds add no spots,
        // and no other player takes their place.
        for (class_1657 player : selectedPlayers) {

            // Level 3 restriction
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_3)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            // Offsets run over a 41 by 41 square. Only those 8 to 20 blocks away, inclusive, are
            // used.
            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {

                    // Ring filter around the player
                    double dist = Math.sqrt(x*x + z*z);
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    // Absolute X/Z position
                    class_2338 targetPos = playerPos.method_10069(x, 0, z);

                    // Determine vertical scan bounds around the player
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    // The window is at most five layers, clamped to the world's Y limits.
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            // The set merges spots found from more than one player.
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        // No valid spawn positions found → abort
        if (candidatePositions.isEmpty()) return;

        List<class_2338> shuffled = new ArrayList<>(candidatePositions);
        // After the shuffle, the first spawnCount entries give distinct random spots, so no two
        // Hounds share a block.
        Collections.shuffle(shuffled, RANDOM);

        // nextInt(4) yields 0 to 3, so groupSize is 3 to 6.
        int groupSize = MIN_GROUP_SIZE + RANDOM.nextInt(MAX_GROUP_SIZE - MIN_GROUP_SIZE + 1);
        // With fewer valid spots than groupSize, only as many Hounds as spots are spawned.
        int spawnCount = Math.min(groupSize, shuffled.size());

        for (int i = 0; i < spawnCount; i++) {
            class_2338 spawnPos = shuffled.get(i);

            HoundEntity hound = ModEntities.HOUND_ENTITY_TYPE.method_5883(world);
            // A null from creation skips that Hound only. The rest of the pack still spawns.
            if (hound != null) {
                hound.method_5808(
                        spawnPos.method_10263() + 0.5,
                        spawnPos.method_10264(), // exact surface Y
                        spawnPos.method_10260() + 0.5,
                        RANDOM.nextFloat() * 360f,
                        0f
                );
                world.method_8649(hound);
            }
        }
    }


    /**
     * Check whether a position is a valid Hound spawn spot:
     *  - Solid ground below
     *  - Light level within range
     *  - No blocking collisions at spawn position
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();

        class_2680 belowState = world.method_8320(below);
        // The block below must pass the upward-face check, or the spot is rejected.
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        // Light level check: must not exceed MAX_LIGHT_LEVEL
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        // Collision box check: no blocks inside the entity volume
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264(); // exact surface Y
        double cz = pos.method_10260() + 0.5;

        // Horizontal hitbox (assuming entity is 1x1 block for spawn collision)
        double half = HOUND_WIDTH / 2.0;
        // With width 1.0 the box spans the whole block column, one block tall, from the block's
        // bottom Y.
        class_238 spawnBox = new class_238(
                cx - half, cy, cz - half,
                cx + half, cy + HOUND_HEIGHT, cz + half
        );

        return world.method_18026(spawnBox);
    }
}
