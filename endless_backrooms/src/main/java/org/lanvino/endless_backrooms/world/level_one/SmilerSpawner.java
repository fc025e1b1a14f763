/*
 * Spawns one Smiler entity at intervals in the Level 1 dimension. An end-of-world-tick callback
 * counts down a shared static timer, and when it runs out it picks a random share of the players.
 * It then scans a ring around each chosen player for dark spots where the entity can stand, spawns
 * it at one of those spots at random, and restarts the timer with a random delay. Nothing happens
 * until register is called.
 */
package org.lanvino.endless_backrooms.world.level_one;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.lanvino.endless_backrooms.entity.SmilerEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

public class SmilerSpawner {
    /**
     * The END_WORLD_TICK callback runs once per world per tick, but only Level 1's run decrements
     * this counter.
     */
    private static int nextSpawnCountdown = 0;
    /**
     * A candidate is kept only if the light at the block above it is at most this value, so only
     * fully dark spots qualify.
     */
    private static final int MAX_LIGHT_LEVEL = 0;
    private static final int Y_RANGE = 4;
    private static final int MAX_XZ_RANGE = 24;
    private static final int MIN_XZ_RANGE = 12;
    /**
     * The delay between attempts is BASIC_COUNTDOWN plus 0 to EXTRA_COUNTDOWN - 1, so 6000 to
     * 11999 Level 1 ticks.
     */
    private static final int BASIC_COUNTDOWN = 6000;
    private static final int EXTRA_COUNTDOWN = 6000;
    private static final Random RANDOM = new Random();

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_1)) return;
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            // Because the timer starts at 0, the first Level 1 tick makes an attempt. The timer is
            // reset whether or not a spawn succeeds.
            if (nextSpawnCountdown <= 0) {
                attemptSpawnSmiler(serverWorld);
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    private static void attemptSpawnSmiler(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        // Pick between 30% (at least one) and 50% of the players to spawn near
        int totalPlayers = allPlayers.size();
        // With 10 players: minCount = ceil(3.0) = 3, maxCount = floor(5.0) = 5, and targetCount is
        // 3 to 5. With 1 player, both bounds are 1.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // Shuffling a copy leaves the world's own player list in its order.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // A set removes duplicates where the scan areas of nearby players overlap.
        Set<class_2338> candidatePositions = new HashSet<>();

        for (class_1657 player : selectedPlayers) {
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_1)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    double dist = Math.sqrt(x * x + z * z);
                    // Keeps a ring 12 to 24 blocks out. For example, (12,0) at distance 12 is
                    // kept, but (8,8) at distance about 11.3 is skipped.
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);
                    // Scans the player's y ±4, clamped to the world's height limits.
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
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

        if (candidatePositions.isEmpty()) return;

        List<class_2338> finalList = new ArrayList<>(candidatePositions);
        // The pick is uniform over unique spots, so a player with more dark floor nearby is more
        // likely to be chosen.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));

        SmilerEntity smiler = ModEntities.SMILER_ENTITY_TYPE.method_5883(world);
        if (smiler != null) {
            // Centres the entity on the block with a random yaw and level pitch.
            smiler.method_5808(
                    finalSpawnPos.method_10263() + 0.5,
                    finalSpawnPos.method_10264(),
                    finalSpawnPos.method_10260() + 0.5,
                    RANDOM.nextFloat() * 360f,
                    0f
            );
            world.method_8649(smiler);
        }
    }

    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        class_2680 current = world.method_8320(pos);
        class_2680 above = world.method_8320(pos.method_10084());

        // The block below must pass the upward-face check, so the entity has something to stand
        // on.
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        // Both the spot and the block above must be air, which gives a gap two blocks tall.
        if (current.method_26215() && above.method_26215()) {
            return world.method_22339(pos.method_10084()) <= MAX_LIGHT_LEVEL;
        }

        return false;
    }
}
