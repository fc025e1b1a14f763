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

import org.lanvino.endless_backrooms.entity.WretchEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Level 3 Wretches spawner (WRETCH entities)
 *
 * - On END_WORLD_TICK, attempt to spawn Wretches whenever the countdown runs out; the countdown is then reset
 *   to 300 + rand(600) ticks, whether the attempt succeeded or not.
 * - On spawn, a random 30-50% of the players are picked; for each of them in Level 3, valid spots around the player are
 *   collected: radius 8-20, y within +-2, light <= 11, solid floor below and no collisions in the Wretch's box.
 * - Spawns a group of 4-7 wretches, unless 36 or more Wretches are already within 64 blocks of the players.
 */
public class LevelThreeWretchSpawner {
    /**
     * Like the Smiler countdown, only Level 3's END_WORLD_TICK decrements it.
     */
    private static int nextSpawnCountdown = 0;

    private static final int MAX_LIGHT_LEVEL = 11;
    private static final int Y_RANGE = 2;
    private static final int MAX_XZ_RANGE = 20;
    private static final int MIN_XZ_RANGE = 8;
    private static final int SCAN_RANGE = 64;
    private static final int MAX_ENTITIES_IN_RANGE = 36;

    private static final int BASIC_COUNTDOWN = 300;
    private static final int EXTRA_COUNTDOWN = 600;

    private static final int MIN_GROUP_SIZE = 4;
    private static final int MAX_GROUP_SIZE = 7;

    private static final Random RANDOM = new Random();

    private static final float WRETCH_WIDTH = 0.6F;
    private static final float WRETCH_HEIGHT = 1.8F;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_3)) return;
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            // Always true here, since the branch above returns whenever the countdown is positive.
            if (nextSpawnCountdown <= 0) {
                attemptSpawnWretch(serverWorld);
                // Reset the countdown after each attempt.
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    private static int countNearbyWretches(class_3218 world) {
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (WretchEntity entity : world.method_18023(ModEntities.WRETCH_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    private static void attemptSpawnWretch(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        // Global entity cap check.
        if (countNearbyWretches(world) >= MAX_ENTITIES_IN_RANGE) {
            return;
        }

        // Select 30-50% of the player list as candidates
        int totalPlayers = allPlayers.size();
        int minCount = Math.max(1, (int)Math.ceil(totalPlayers * 0.3));
        int maxCount = Math.max(minCount, (int)Math.floor(totalPlayers * 0.5));
        // Example: 10 players give 3 to 5 picked; 1 player gives exactly 1.
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // Shuffle to pick random unique players
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        // subList is a view of the shuffled copy, so the live player list is never reordered.
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // Collect all candidate spawn positions from all selected players
        Set<class_2338> candidatePositions = new HashSet<>();
        for (class_1657 player : selectedPlayers) {
            // Players outside Level 3 are skipped, though blocks are read from the world passed
            // in.
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_3)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    double dist = Math.sqrt(x * x + z * z);
                    // Keeps a ring from 8 to 20 blocks across, e.g. (8,0) passes and (5,6) at
                    // about 7.8 fails.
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

        // Returns with no spawn, and the caller still resets the countdown.
        if (candidatePositions.isEmpty()) return;

        // Convert to list and shuffle for random group spawning
        List<class_2338> shuffled = new ArrayList<>(candidatePositions);
        // Shuffling and then taking the first spawnCount gives distinct spots, so no two group
        // members share a block.
        Collections.shuffle(shuffled, RANDOM);

        // Random group size 4-7
        int groupSize = MIN_GROUP_SIZE + RANDOM.nextInt(MAX_GROUP_SIZE - MIN_GROUP_SIZE + 1);
        // Fewer spots than the rolled size means a smaller group, e.g. 2 spots give 2 Wretches.
        int spawnCount = Math.min(groupSize, shuffled.size());

        // Spawn the group
        for (int i = 0; i < spawnCount; i++) {
            class_2338 spawnPos = shuffled.get(i);

            // Each spot was tested only for an empty world, not for the Wretches placed earlier in
            // this loop, so neighbouring members may overlap.
            WretchEntity wretch = ModEntities.WRETCH_ENTITY_TYPE.method_5883(world);
            if (wretch != null) {
                wretch.method_5808(
                        spawnPos.method_10263() + 0.5,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5,
                        RANDOM.nextFloat() * 360,
                        0
                );
                world.method_8649(wretch);
            }
        }
    }

    /**
     * Checks if a position is a safe, valid spawn spot for a Wretch entity.
     * Solid floor, correct light level, and enough headroom.
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();

        class_2680 belowState = world.method_8320(below);
        // The floor's top face must be full and solid, so slabs and stairs do not count.
        if (!belowState.method_26206(world, below, class_2350.field_11036)) {
            return false;
        }

        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264();
        double z = pos.method_10260() + 0.5;

        // Wretch has a 0.6x1.8 hitbox
        double halfWidth = WRETCH_WIDTH / 2.0;

        // A 0.6 width stays within the block in X and Z, so only blocks at this column and 1.8 up
        // are tested.
        class_238 spawnBox = new class_238(
                x - halfWidth, y,                    z - halfWidth,
                x + halfWidth, y + WRETCH_HEIGHT,    z + halfWidth
        );

        return world.method_18026(spawnBox);
    }
}
