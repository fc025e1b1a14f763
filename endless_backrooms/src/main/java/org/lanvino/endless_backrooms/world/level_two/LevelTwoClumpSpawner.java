/*
 * Spawns clumps near players in the LEVEL_2 dimension on a timer. register hooks every world's
 * end-of-tick event. On LEVEL_2 ticks it counts the shared static countdown down and, at zero,
 * calls attemptSpawnClump and resets the countdown. An attempt stops when there are no players or
 * enough clumps are already near them. Otherwise it gathers dark, floored, free spots in a ring
 * around a random share of the players and spawns one clump at a random spot.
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

import org.lanvino.endless_backrooms.entity.ClumpEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

public class LevelTwoClumpSpawner {

    /**
     * Static; only LEVEL_2's ticks count this timer down.
     */
    private static int nextSpawnCountdown = 0;

    private static final int MAX_LIGHT_LEVEL = 11;
    private static final int Y_RANGE = 2;
    private static final int MAX_XZ_RANGE = 20;
    private static final int MIN_XZ_RANGE = 8;

    private static final int SCAN_RANGE = 64;
    private static final int MAX_ENTITIES_IN_RANGE = 10;

    private static final int BASIC_COUNTDOWN = 1200;
    private static final int EXTRA_COUNTDOWN = 600;

    private static final Random RANDOM = new Random();

    private static final float CLUMP_WIDTH = 0.8f;
    private static final float CLUMP_HEIGHT = 1.0f;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_2)) return;
            // The countdown starts at 0, so the first LEVEL_2 tick tries at once. The reset
            // follows every attempt, spawned or not, and nextInt(600) adds 0..599, so attempts
            // fall 1200 to 1799 ticks apart.
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }
            if (nextSpawnCountdown <= 0) {
                attemptSpawnClump(serverWorld);
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    // Counts distinct clumps within scan range of any player
    private static int countNearbyClumps(class_3218 world) {
        // The UUID set makes a clump inside two players' boxes count once; each box is the
        // player's block grown by 64 in every direction.
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (ClumpEntity entity : world.method_18023(
                    ModEntities.CLUMP_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    private static void attemptSpawnClump(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        if (countNearbyClumps(world) >= MAX_ENTITIES_IN_RANGE) return;

        int totalPlayers = allPlayers.size();

        // Pick between 30% and 50% of the players (at least one) as spawn anchors
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        // Example: 10 players give minCount ceil(3) = 3 and maxCount floor(5) = 5, so 3 to 5
        // anchors. With 1 player, floor(0.5) is 0, so the outer max lifts maxCount to 1.
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // Shuffling a copy leaves the world's list in order; subList then takes the first
        // targetCount players.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // A set, so spots where nearby anchors' rings overlap are added once and gain no extra
        // chance.
        Set<class_2338> candidatePositions = new HashSet<>();

        for (class_1657 player : selectedPlayers) {
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_2)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    double dist = Math.sqrt(x * x + z * z);
                    // Keeps a ring 8 to 20 blocks out: (20,0) at 20 is in, while (5,5) at about
                    // 7.1 and (15,15) at about 21.2 are out.
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);

                    // Up to five layers, from the player's y - 2 to y + 2, clamped to the world's
                    // height limits.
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
        // The pick is uniform over all candidates, whichever player supplied them.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));

        ClumpEntity clump = ModEntities.CLUMP_ENTITY_TYPE.method_5883(world);
        if (clump != null) {
            // The clump is centred in the block with a random yaw and zero pitch; if method_5883
            // returns null, nothing spawns this cycle.
            clump.method_5808(
                    finalSpawnPos.method_10263() + 0.5,
                    finalSpawnPos.method_10264(),
                    finalSpawnPos.method_10260() + 0.5,
                    RANDOM.nextFloat() * 360f,
                    0f
            );
            world.method_8649(clump);
        }
    }

    // Solid top below, dark enough, and room for the clump's hitbox
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        // The checks run in order: the block below must pass method_26206 on its upward face, then
        // the light at pos must be at most 11, then the box must pass method_18026.
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;
        // With width 0.8 the box spans 0.1 to 0.9 of the block in x and z, and 1.0 up from pos's
        // floor.
        double half = CLUMP_WIDTH / 2.0;

        class_238 spawnBox = new class_238(
                cx - half, cy, cz - half,
                cx + half, cy + CLUMP_HEIGHT, cz + half
        );
        return world.method_18026(spawnBox);
    }

}
