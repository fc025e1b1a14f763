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

import org.lanvino.endless_backrooms.entity.SmilerEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Level 3 Smiler spawner (SMILER entities)
 *
 * - On END_WORLD_TICK, attempt to spawn a Smiler whenever the countdown runs out; the countdown is then reset
 *   to 600 + rand(1200) ticks, whether the attempt succeeded or not.
 * - On spawn, a random 30-50% of the players are picked; for each of them in Level 3, valid spots around the player are
 *   collected: radius 10-20, y within +-2, light <= 10, solid floor below and no collisions in the Smiler's box.
 * - One Smiler spawns at a random collected spot, unless 12 or more Smilers are already within 64 blocks of the players.
 */
public class LevelThreeSmilerSpawner {
    /**
     * The countdown is one static field; END_WORLD_TICK fires once per loaded world, but only Level
     * 3's tick decrements it and makes the attempt.
     */
    private static int nextSpawnCountdown = 0;

    private static final int MAX_LIGHT_LEVEL = 10;
    private static final int Y_RANGE = 2;
    private static final int MAX_XZ_RANGE = 20;
    private static final int MIN_XZ_RANGE = 10;
    private static final int SCAN_RANGE = 64;
    private static final int MAX_ENTITIES_IN_RANGE = 12;

    private static final int BASIC_COUNTDOWN = 600;
    private static final int EXTRA_COUNTDOWN = 1200;

    private static final Random RANDOM = new Random();

    private static final float SMILER_WIDTH = 1.8F;
    private static final float SMILER_HEIGHT = 1.8F;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_3)) return;
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            // Always true here, since the branch above returns whenever the countdown is positive.
            if (nextSpawnCountdown <= 0) {
                attemptSpawnSmiler(serverWorld);
                // Reset the countdown after each attempt.
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    private static int countNearbySmilers(class_3218 world) {
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (SmilerEntity entity : world.method_18023(ModEntities.SMILER_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    private static void attemptSpawnSmiler(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        // Global entity cap check.
        if (countNearbySmilers(world) >= MAX_ENTITIES_IN_RANGE) {
            return;
        }

        // Select 30-50% of the player list as candidates
        int totalPlayers = allPlayers.size();
        int minCount = Math.max(1, (int)Math.ceil(totalPlayers * 0.3));
        int maxCount = Math.max(minCount, (int)Math.floor(totalPlayers * 0.5));
        // Example: 10 players give minCount 3 and maxCount 5, so 3 to 5 are picked; with 1 player
        // both are 1. The max() keeps the nextInt bound at least 1.
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // Shuffle to pick random unique players
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        // subList is a view of the shuffled copy, so the live player list is never reordered.
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // Collect all candidate spawn positions from all selected players
        Set<class_2338> candidatePositions = new HashSet<>();
        for (class_1657 player : selectedPlayers) {
            // The world passed in may not be Level 3, while blocks are still read from that world
            // below; players outside Level 3 are skipped.
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_3)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    double dist = Math.sqrt(x * x + z * z);
                    // Keeps a ring, e.g. (10,0) and (14,14) at about 19.8 pass, (7,7) at about 9.9
                    // and (15,15) at about 21.2 fail.
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);
                    // Scan Y within the vertical window around this player
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    // Clamped to the world's height limits so no position is checked outside the
                    // buildable range.
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());

                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        // Returns with no spawn, yet the caller still resets the countdown, so a failed attempt
        // waits a full cycle.
        if (candidatePositions.isEmpty()) return;

        // Convert the set to a list first, then pick randomly
        List<class_2338> finalList = new ArrayList<>(candidatePositions);
        // Spots found near several players count once because the set removes duplicates.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));

        // Spawn the Smiler entity
        SmilerEntity smiler = ModEntities.SMILER_ENTITY_TYPE.method_5883(world);
        if (smiler != null) {
            // Centered on the block in X and Z with feet on the block's bottom face, matching the
            // box tested in isValidSpawnSpot.
            smiler.method_5808(
                    finalSpawnPos.method_10263() + 0.5,
                    finalSpawnPos.method_10264(),
                    finalSpawnPos.method_10260() + 0.5,
                    RANDOM.nextFloat() * 360,
                    0
            );
            world.method_8649(smiler);
        }
    }

    /**
     * Checks if a position is a safe, valid spawn spot for a Smiler entity.
     * Solid floor, correct light level, and enough headroom.
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();

        class_2680 belowState = world.method_8320(below);
        // The floor's top face must be full and solid, so slabs, stairs and similar partial tops
        // fail.
        if (!belowState.method_26206(world, below, class_2350.field_11036)) {
            return false;
        }

        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264();
        double z = pos.method_10260() + 0.5;

        // Smiler has a 1.8x1.8 hitbox
        double halfWidth = SMILER_WIDTH / 2.0;

        // The 1.8 width reaches 0.9 past the center on each side, so it overlaps neighbouring
        // blocks in X and Z as well.
        class_238 spawnBox = new class_238(
                x - halfWidth, y,                      z - halfWidth,
                x + halfWidth, y + SMILER_HEIGHT,      z + halfWidth
        );

        return world.method_18026(spawnBox);
    }
}
