/*
 * Spawns one faceling per attempt in LEVEL_2, with attempts spaced by a static countdown that only
 * the LEVEL_2 world advances. An attempt first counts the facelings near players and stops if that
 * count has reached the cap. It then shuffles the players, keeps a subset, and scans a ring of
 * blocks around each kept player for spots that isValidSpawnSpot accepts. All of those spots go
 * into one set, and a uniformly random member of the set gets the faceling. Calling register twice
 * adds a second listener on the same countdown, so the countdown would drop by two each tick.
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

import org.lanvino.endless_backrooms.entity.FacelingEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Runs once per LEVEL_2 tick and, when its countdown expires, tries to place one faceling near a
 * random subset of players who are in LEVEL_2.
 */
public class LevelTwoFacelingSpawner {
    /**
     * Consumed by LEVEL_2's END_WORLD_TICK only; other worlds return before it.
     */
    private static int nextSpawnCountdown = 0;
    /**
     * A spot whose light reading at the spawn block exceeds this is rejected, so a reading of 11
     * passes and 12 fails.
     */
    private static final int MAX_LIGHT_LEVEL = 11;
    /**
     * The vertical search runs from two below to two above the player's block, which is five
     * levels, clamped to the world's Y bounds.
     */
    private static final int Y_RANGE = 2;
    private static final int MAX_XZ_RANGE = 20;
    /**
     * Together with MAX_XZ_RANGE this bounds the horizontal distance of scanned columns: from 8 to
     * 20 inclusive.
     */
    private static final int MIN_XZ_RANGE = 8;
    /**
     * This is how far the counting box reaches from each player's block in every direction.
     */
    private static final int SCAN_RANGE = 64;
    /**
     * An attempt is skipped once this many distinct facelings sit inside any player's counting
     * box.
     */
    private static final int MAX_ENTITIES_IN_RANGE = 10;

    private static final int BASIC_COUNTDOWN = 60 * 20;
    private static final int EXTRA_COUNTDOWN = 30 * 20;
    private static final Random RANDOM = new Random();
    private static final float FACELING_WIDTH = 0.6f;
    private static final float FACELING_HEIGHT = 1.8f;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_2)) return;
            if (nextSpawnCountdown > 0) { nextSpawnCountdown--; return; }
            if (nextSpawnCountdown <= 0) {
                attemptSpawnFaceling(serverWorld);
                // The countdown is reset after every attempt, whether or not a faceling appeared.
                // 1200 + nextInt(600) gives 1200 to 1799 ticks, about 60 to 90 s at 20 ticks per
                // second. Because the field starts at 0, the first LEVEL_2 tick after loading
                // attempts at once.
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    /**
     * Collects UUIDs in a set, so a faceling within range of two players counts once. A faceling
     * outside every player's box is not counted at all.
     */
    private static int countNearbyFacelings(class_3218 world) {
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (FacelingEntity entity : world.method_18023(ModEntities.FACELING_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private static void attemptSpawnFaceling(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;
        // The cap is checked before the costly block scan, so a full population costs only this
        // count.
        if (countNearbyFacelings(world) >= MAX_ENTITIES_IN_RANGE) return;

        // Pick roughly 30% to 50% of the players (at least one) to spawn around
        int totalPlayers = allPlayers.size();
        // Worked: with 1 player, min is 1 and max is max(1, floor(0.5)=0)=1, so the target is 1.
        // With 7 players, ceil(2.1)=3 and floor(3.5)=3, so the target is 3.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        // Shuffling a copy leaves the world's list untouched, and it makes the first targetCount
        // entries a random subset.
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // Using a set merges a block found from two nearby players, so overlapping rings do not
        // count it twice.
        Set<class_2338> candidatePositions = new HashSet<>();

        for (class_1657 player : selectedPlayers) {
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_2)) continue;
            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    // Worked: (8,0) has distance 8 and is kept. (5,5), at about 7.07, is too
                    // close. (15,15), at about 21.2, is too far.
                    double dist = Math.sqrt(x * x + z * z);
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {
                        // Shifts the column by y minus the player's Y. With the player at y=64,
                        // this checks 62 through 66.
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
                        if (isValidSpawnSpot(world, potentialSpawn)) candidatePositions.add(potentialSpawn);
                    }
                }
            }
        }

        // With no valid block near any chosen player, for example because every spot is too
        // bright, nothing spawns until the next countdown.
        if (candidatePositions.isEmpty()) return;
        List<class_2338> finalList = new ArrayList<>(candidatePositions);
        // The pick is uniform over the pooled blocks, so a player with more valid floor nearby is
        // more likely to get the faceling.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));
        FacelingEntity faceling = ModEntities.FACELING_ENTITY_TYPE.method_5883(world);
        if (faceling != null) {
            // Centres the faceling on the block's x and z (+0.5), puts its feet at the block's Y,
            // and gives it a random yaw in [0, 360) and pitch 0.
            faceling.method_5808(finalSpawnPos.method_10263() + 0.5, finalSpawnPos.method_10264(), finalSpawnPos.method_10260() + 0.5, RANDOM.nextFloat() * 360.0f, 0.0f);
            world.method_8649(faceling);
        }
    }

    /**
     * Accepts pos only if the state below passes method_26206 on field_11036, the light at pos is
     * within MAX_LIGHT_LEVEL, and method_18026 accepts a faceling-sized box standing on pos.
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;
        double half = FACELING_WIDTH / 2.0;

        // Worked: pos (4,10,7) gives x 4.2 to 4.8, y 10 to 11.8 and z 6.7 to 7.3, a footprint 0.6
        // wide and 1.8 tall centred in the block.
        class_238 spawnBox = new class_238(cx - half, cy, cz - half, cx + half, cy + FACELING_HEIGHT, cz + half);
        return world.method_18026(spawnBox);
    }
}
