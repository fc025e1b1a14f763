/*
 * Runs a spawn attempt for wretches in LEVEL_2 on a random countdown of world ticks. Each attempt
 * is skipped if the players already have enough wretches near them. Otherwise it picks a random
 * subset of players and collects valid spots in a ring around each one. It then spawns a
 * random-sized group at shuffled spots from that pool. The countdown is a static field, so it is
 * shared by every call of the handler.
 */
package org.lanvino.endless_backrooms.world.level_two;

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
 * Spawns groups of wretches on a LEVEL_2 countdown, in a ring around randomly picked players who
 * are in LEVEL_2.
 */
public class LevelTwoWretchSpawner {

    /**
     * The END_WORLD_TICK handler decrements it once per LEVEL_2 tick; other worlds return before
     * it.
     */
    private static int nextSpawnCountdown = 0;

    private static final int MAX_LIGHT_LEVEL = 11;
    private static final int Y_RANGE = 2;
    private static final int MAX_XZ_RANGE = 20;
    private static final int MIN_XZ_RANGE = 8;
    private static final int SCAN_RANGE = 64;
    private static final int MAX_ENTITIES_IN_RANGE = 24;

    private static final int BASIC_COUNTDOWN = 600;
    private static final int EXTRA_COUNTDOWN = 900;

    private static final int MIN_GROUP_SIZE = 4;
    private static final int MAX_GROUP_SIZE = 7;

    private static final Random RANDOM = new Random();

    private static final float WRETCH_WIDTH = 0.6f;
    private static final float WRETCH_HEIGHT = 1.8f;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            // Only the LEVEL_2 world advances the countdown, so other worlds ticking never shorten
            // the delay.
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_2)) return;

            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            if (nextSpawnCountdown <= 0) {

                // The countdown starts at 0, so the first LEVEL_2 tick runs an attempt straight
                // away.
                attemptSpawnWretch(serverWorld);

                // The next delay is 600 plus 0 to 899 ticks, so 600 to 1499 ticks, whether or not
                // anything spawned.
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    // Counts distinct wretches within SCAN_RANGE of any player in the world
    private static int countNearbyWretches(class_3218 world) {
        // Keying on UUIDs means a wretch inside the boxes of two nearby players is counted once.
        Set<UUID> seen = new HashSet<>();

        for (class_3222 player : world.method_18456()) {
            // Grows the box around the player's block by 64 on every side.
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);

            for (WretchEntity entity : world.method_18023(
                    ModEntities.WRETCH_ENTITY_TYPE,
                    box,
                    e -> true
            )) {
                seen.add(entity.method_5667());
            }
        }

        return seen.size();
    }

    private static void attemptSpawnWretch(class_3218 world) {

        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        // If 24 or more wretches are already counted, nothing spawns and the normal countdown
        // still follows.
        if (countNearbyWretches(world) >= MAX_ENTITIES_IN_RANGE) return;

        int totalPlayers = allPlayers.size();

        // Pick roughly 30% to 50% of the players as spawn anchors
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.30));
        // With 1 player, minCount is 1 and floor(0.5) is 0, so maxCount is lifted to 1. With 12
        // players the range is 4 to 6.
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.50));

        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // The list is copied before shuffling so the world's own player list keeps its order.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);

        List<class_1657> selectedPlayers =
                playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // A set, so overlapping rings of close players do not add the same spot twice.
        Set<class_2338> candidatePositions = new HashSet<>();

        for (class_1657 player : selectedPlayers) {

            // Players are drawn from this world's player list, and candidate spots only come from
            // those in LEVEL_2.
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_2)) continue;

            class_2338 playerPos = player.method_24515();

            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {

                    // For example, (8, 0) at 8 and (12, 16) at 20 are kept, while (5, 6) at about
                    // 7.8 and (15, 15) at about 21.2 are skipped.
                    double dist = Math.sqrt(x * x + z * z);

                    // Only a ring between MIN_XZ_RANGE and MAX_XZ_RANGE around the player
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);

                    // Each column checks up to five heights, the player's y ±2, clamped to the
                    // world's height limits.
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {

                        // Shifts targetPos, which sits at the player's y, by the offset so that
                        // its y equals the loop's y.
                        class_2338 potentialSpawn =
                                targetPos.method_10086(y - playerPos.method_10264());

                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        // No valid spot means no spawn, but the countdown is still reset by the caller.
        if (candidatePositions.isEmpty()) return;

        List<class_2338> shuffled = new ArrayList<>(candidatePositions);
        Collections.shuffle(shuffled, RANDOM);

        int groupSize = MIN_GROUP_SIZE +
                RANDOM.nextInt(MAX_GROUP_SIZE - MIN_GROUP_SIZE + 1);

        // Group size is 4 to 7, capped by the number of spots. With 3 candidates, only 3 wretches
        // spawn.
        int spawnCount = Math.min(groupSize, shuffled.size());

        for (int i = 0; i < spawnCount; i++) {

            class_2338 spawnPos = shuffled.get(i);

            WretchEntity wretch =
                    ModEntities.WRETCH_ENTITY_TYPE.method_5883(world);

            // A null from the entity factory skips that spot, so fewer wretches than spawnCount
            // may appear.
            if (wretch != null) {

                // Places the wretch at the block centre with a random yaw from 0 to 360 and a
                // level pitch.
                wretch.method_5808(
                        spawnPos.method_10263() + 0.5,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5,
                        RANDOM.nextFloat() * 360f,
                        0f
                );

                world.method_8649(wretch);
            }
        }
    }

    // Needs a solid top face below, low enough light and room for the wretch's hitbox
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {

        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);

        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        // Light 0 to 11 passes, and 12 or above is rejected.
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;

        double half = WRETCH_WIDTH / 2.0;

        // With width 0.6, the box spans cx−0.3 to cx+0.3 and runs from the spot's y up 1.8 blocks,
        // matching the wretch's hitbox.
        class_238 spawnBox = new class_238(
                cx - half, cy, cz - half,
                cx + half, cy + WRETCH_HEIGHT, cz + half
        );

        return world.method_18026(spawnBox);
    }
}
