/*
 * Drives Wretch spawning in the Level 1 world from an end-of-world-tick callback that register
 * installs, using the same static countdown and banked-spawn scheme as the Smiler spawner. Expiry
 * outside an outage banks a spawn and restarts a long timer of 1500 to 4499 ticks. During an
 * outage, banked spawns are spent every 40 to 99 ticks, and once none remain one attempt is made
 * per long timer. Each attempt gives up at 3 or more distinct Smilers near players. Otherwise it
 * searches dark, floored, unobstructed spots in a ring around a random share of players and places
 * one Smiler on a random spot.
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

import org.lanvino.endless_backrooms.entity.SmilerEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Schedules Smiler spawns per Level 1 tick; outside an outage each timer expiry only banks one
 * pending spawn, which is spent during the next outage.
 */
public class LevelOneSmilerSpawner {
    /**
     * Counted down by Level 1's END_WORLD_TICK only; other worlds leave it alone.
     */
    private static int nextSpawnCountdown = 0;
    /**
     * Spawns banked while no outage is active; it only grows outside an outage and only shrinks
     * inside one, one per short 40 to 99 tick interval.
     */
    private static int pendingSpawns = 0;

    /**
     * A spot qualifies only if its light level is at most this, so with 0 only fully dark blocks
     * pass.
     */
    private static final int MAX_LIGHT_LEVEL = 0;
    private static final int Y_RANGE = 4;
    /**
     * Together with MIN_XZ_RANGE this forms a ring: offset (12, 0) has distance 12 and passes,
     * while (17, 17) has about 24.04 and is dropped.
     */
    private static final int MAX_XZ_RANGE = 24;
    private static final int MIN_XZ_RANGE = 12;
    /**
     * How far the counting box reaches out from each player's block on every side.
     */
    private static final int SCAN_RANGE = 64;

    /**
     * At this many distinct Smilers an attempt does nothing, yet an outage still consumes the
     * banked spawn it was running for.
     */
    private static final int MAX_ENTITIES_IN_RANGE = 3;
    /**
     * The long timer is BASIC_COUNTDOWN + nextInt(EXTRA_COUNTDOWN), which gives 6000 to 11999
     * ticks.
     */
    private static final int BASIC_COUNTDOWN = 6000;
    private static final int EXTRA_COUNTDOWN = 6000;

    private static final Random RANDOM = new Random();
    /**
     * Footprint of the clearance box built in isValidSpawnSpot.
     */
    private static final float SMILER_WIDTH = 1.8f;
    private static final float SMILER_HEIGHT = 1.8f;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            // Ticks of other worlds return here, so only Level 1 ticks move the countdown.
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_1)) return;
            // Counts down one tick per Level 1 tick; the branch below runs only once it reaches
            // zero.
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
                    attemptSpawnSmiler(serverWorld);
                    pendingSpawns--;
                    nextSpawnCountdown = 40 + RANDOM.nextInt(60);
                }
                else {
                    attemptSpawnSmiler(serverWorld);
                    nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
                }
            }
        });

    }

    /**
     * Collecting UUIDs means a Smiler inside two players' boxes is counted once.
     */
    private static int countNearbySmilers(class_3218 world) {
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (SmilerEntity entity : world.method_18023(
                    ModEntities.SMILER_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    private static void attemptSpawnSmiler(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        if (countNearbySmilers(world) >= MAX_ENTITIES_IN_RANGE) return;

        int totalPlayers = allPlayers.size();
        // With 7 players, minCount is ceil(2.1) = 3 and maxCount is floor(3.5) = 3, so target is
        // 3. With 1 player, floor(0.5) = 0 is lifted to minCount 1. With 10 players the target is
        // 3 to 5.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.30));
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.50));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // The copy keeps the shuffle off the world's player list; the first targetCount entries
        // form a random subset.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // A set drops duplicate spots found from overlapping rings of nearby players.
        Set<class_2338> candidatePositions = new HashSet<>();

        for (class_1657 player : selectedPlayers) {
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_1)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            // Scans a 49 by 49 square of offsets and keeps only those inside the ring.
            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    double dist = Math.sqrt(x * x + z * z);
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);

                    // Clamps the window of 4 blocks above and below the player's feet to the
                    // world's height bounds.
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    // y is absolute, so it is turned back into a shift; a player at y 10 with y =
                    // 7 moves targetPos down 3.
                    for (int y = startY; y <= endY; y++) {
                        // Предварительно задаем позицию с учетом Y-смещения
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());

                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        // With no spot found nothing spawns, but the banked spawn is still consumed by the caller.
        if (candidatePositions.isEmpty()) return;

        List<class_2338> finalList = new ArrayList<>(candidatePositions);
        // Because the index is random, the set's iteration order does not bias the choice.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));

        SmilerEntity smiler = ModEntities.SMILER_ENTITY_TYPE.method_5883(world);
        if (smiler != null) {
            // Centres the Smiler on the block, with a random yaw from 0 to 360 and pitch 0.
            smiler.method_5808(
                    finalSpawnPos.method_10263() + 0.5,
                    finalSpawnPos.method_10264(),
                    finalSpawnPos.method_10260() + 0.5,
                    RANDOM.nextFloat() * 360.0f,
                    0f
            );

            world.method_8649(smiler);
        }
    }

    /**
     * A spot passes three checks in order: the block below passes the solid-face check for the
     * upward direction, the light is at most MAX_LIGHT_LEVEL, and the clearance box is empty.
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;
        double half = SMILER_WIDTH / 2.0;

        // The box is centred on the block and rises 1.8 from its floor; at (5, 64, 5) it spans x
        // and z 4.6 to 6.4 and y 64 to 65.8.
        class_238 spawnBox = new class_238(cx - half, cy, cz - half, cx + half, cy + SMILER_HEIGHT, cz + half);
        return world.method_18026(spawnBox);
    }
}
