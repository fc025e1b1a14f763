/*
 * Drives Wretch spawning in the Level 1 world from an end-of-world-tick callback that register
 * installs, with a countdown that banks spawns while no outage is active and spends them during
 * one. Expiry outside an outage banks a spawn and restarts a long timer of 1500 to 4499 ticks.
 * During an outage, banked spawns are spent every 40 to 99 ticks, then one attempt is made per
 * long timer. Each attempt stops once 16 distinct Wretches are near players; otherwise it gathers
 * dark, floored spots in a ring around a random share of players and places a group of 2 to 4 on
 * distinct random spots.
 */
package org.lanvino.endless_backrooms.world.level_one;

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
 * All state is static, so any world tick that reaches the countdown logic shares one timer and one
 * backlog.
 */
public class LevelOneWretchSpawner {
    /**
     * Counted down by Level 1's END_WORLD_TICK only; other worlds leave it alone.
     */
    private static int nextSpawnCountdown = 0;
    /**
     * Grows by one per expiry outside an outage and drops by one per attempt made during an
     * outage.
     */
    private static int pendingSpawns = 0;

    private static final int MAX_LIGHT_LEVEL = 0;
    private static final int Y_RANGE = 4;
    private static final int MAX_XZ_RANGE = 24;
    private static final int MIN_XZ_RANGE = 12;
    private static final int SCAN_RANGE = 64;

    /**
     * Checked before each group spawns, so a group of 4 arriving at 15 can push the count to 19.
     */
    private static final int MAX_ENTITIES_IN_RANGE = 16;
    /**
     * The long timer is 1500 + nextInt(3000), from 1500 to 4499 ticks.
     */
    private static final int BASIC_COUNTDOWN = 1500;
    private static final int EXTRA_COUNTDOWN = 3000;

    /**
     * The group size is 2 + nextInt(3), which gives 2, 3 or 4 Wretches per successful attempt.
     */
    private static final int MIN_GROUP_SIZE = 2;
    private static final int MAX_GROUP_SIZE = 4;

    private static final Random RANDOM = new Random();
    /**
     * Narrower than the Smiler footprint, so tighter gaps pass the clearance check.
     */
    private static final float WRETCH_WIDTH = 0.6f;
    private static final float WRETCH_HEIGHT = 1.8f;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            // Ticks of other worlds stop here before touching the countdown.
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_1)) return;
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            if (nextSpawnCountdown <= 0) {
                // Outside an outage spawns are deferred until the lights go out
                if (!LevelOnePowerOutageManager.IS_OUTAGE_ACTIVE) {
                    pendingSpawns++;
                    nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
                }
                else if (pendingSpawns > 0) {
                    attemptSpawnWretch(serverWorld);
                    pendingSpawns--;
                    nextSpawnCountdown = 40 + RANDOM.nextInt(60);
                }
                else {
                    attemptSpawnWretch(serverWorld);
                    nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
                }
            }
        });

    }

    /**
     * UUIDs deduplicate Wretches that fall inside more than one player's box.
     */
    private static int countNearbyWretches(class_3218 world) {
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (WretchEntity entity : world.method_18023(
                    ModEntities.WRETCH_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    private static void attemptSpawnWretch(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        // Without players there is no ring to search.
        if (allPlayers.isEmpty()) return;

        if (countNearbyWretches(world) >= MAX_ENTITIES_IN_RANGE) return;

        int totalPlayers = allPlayers.size();
        // 4 players give minCount ceil(1.2) = 2 and maxCount floor(2.0) = 2; 20 players give a
        // target of 6 to 10.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.30));
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.50));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // Shuffling a copy leaves the world's player list untouched.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // The set merges spots that several players' rings share.
        Set<class_2338> candidatePositions = new HashSet<>();

        for (class_1657 player : selectedPlayers) {
            // Players not standing in Level 1 contribute no spots.
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_1)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    // Keeps offsets from 12 to 24 blocks away horizontally; (24, 1) is about 24.02
                    // and is rejected.
                    double dist = Math.sqrt(x * x + z * z);
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);
                    // The vertical window of 4 blocks either side of the player's feet is clipped
                    // to the world's height limits.
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {
                        // y is absolute and becomes a relative shift from the player's height.
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        // An empty search ends the attempt quietly.
        if (candidatePositions.isEmpty()) return;

        List<class_2338> shuffled = new ArrayList<>(candidatePositions);
        // After the shuffle, the first spawnCount entries are distinct random spots, so Wretches
        // in one group never share a block.
        Collections.shuffle(shuffled, RANDOM);

        int groupSize = MIN_GROUP_SIZE + RANDOM.nextInt(MAX_GROUP_SIZE - MIN_GROUP_SIZE + 1);
        // Fewer valid spots than groupSize shrinks the group; 1 spot gives 1 Wretch.
        int spawnCount = Math.min(groupSize, shuffled.size());

        for (int i = 0; i < spawnCount; i++) {
            class_2338 spawnPos = shuffled.get(i);
            WretchEntity wretch = ModEntities.WRETCH_ENTITY_TYPE.method_5883(world);
            if (wretch != null) {
                // Each Wretch sits at its block's centre with its own random yaw and pitch 0.
                wretch.method_5808(
                        spawnPos.method_10263() + 0.5,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5,
                        RANDOM.nextFloat() * 360.0f,
                        0f
                );
                world.method_8649(wretch);
            }
        }
    }

    /**
     * A valid spot needs the block below to pass the solid-face check upward, light at most
     * MAX_LIGHT_LEVEL, and an empty box 0.6 wide and 1.8 tall.
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);

        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;
        double half = WRETCH_WIDTH / 2.0;

        // At (5, 64, 5) the box spans x and z 5.2 to 5.8 and y 64 to 65.8.
        class_238 spawnBox = new class_238(cx - half, cy, cz - half, cx + half, cy + WRETCH_HEIGHT, cz + half);
        return world.method_18026(spawnBox);
    }
}
