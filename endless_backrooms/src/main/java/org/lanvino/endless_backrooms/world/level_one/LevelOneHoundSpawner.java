/*
 * Runs one shared timer on Level 1 ticks. While the power is on, each expiry banks a hound spawn.
 * During an outage, banked spawns are spent at short intervals, and once none are left, spawns
 * follow the long interval. Each attempt picks 30 to 50 percent of the players, collects dark,
 * floored, unobstructed spots 12 to 24 blocks from them, and places a group of one to three
 * hounds. An attempt is skipped when four or more hounds are already within 64 blocks of any
 * player.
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

import org.lanvino.endless_backrooms.entity.HoundEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Periodically spawns hounds near players in Level 1; state is static and counts down on Level 1's
 * ticks only.
 */
public class LevelOneHoundSpawner {

    /**
     * Ticks left until the next decision; it starts at 0, so the first Level 1 tick after loading
     * makes a decision at once.
     */
    private static int nextSpawnCountdown = 0;
    /**
     * Spawns banked while no outage is active; once an outage begins, each one is released 40 to
     * 99 ticks after the previous one.
     */
    private static int pendingSpawns = 0;
    private static final int MAX_LIGHT_LEVEL = 0;
    private static final int Y_RANGE = 4;
    private static final int MAX_XZ_RANGE = 24;
    private static final int MIN_XZ_RANGE = 12;
    private static final int SCAN_RANGE = 64;
    private static final int MAX_ENTITIES_IN_RANGE = 4;
    /**
     * The long interval is 2500 ticks plus 0 to 2499 more, which is 125 to just under 250 seconds
     * at 20 ticks per second.
     */
    private static final int BASIC_COUNTDOWN = 20 * 125;
    private static final int EXTRA_COUNTDOWN = 20 * 125;
    private static final int MIN_GROUP_SIZE = 1;
    private static final int MAX_GROUP_SIZE = 3;
    private static final Random RANDOM = new Random();

    /**
     * Size of the box tested for obstruction at a candidate spot, centered horizontally on the
     * block.
     */
    private static final float HOUND_WIDTH = 1.0f;
    private static final float HOUND_HEIGHT = 1.0f;

    public static void register() {
        // The countdown decrements on Level 1's tick only; other worlds return at once.
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_1)) return;
            if(nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            if(nextSpawnCountdown <= 0) {
                if(LevelOnePowerOutageManager.IS_OUTAGE_ACTIVE) {
                    // Each banked spawn uses up one attempt, and the bank drops by one even if
                    // that attempt places no hound.
                    if(pendingSpawns > 0) {
                        attemptSpawnHound(serverWorld);
                        pendingSpawns--;
                        nextSpawnCountdown = 40 + RANDOM.nextInt(60);
                    } else {
                        attemptSpawnHound(serverWorld);
                        nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
                    }
                } else {
                    // Spawns are saved up while the lights are on and released during an outage
                    pendingSpawns++;
                    nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
                }
            }
        });
    }

    /**
     * Hounds are gathered by UUID into a set, so a hound within 64 blocks of several players
     * counts only once.
     */
    private static int countNearbyHounds(class_3218 world) {
        Set<UUID> seen = new HashSet<>();
        for(class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for(HoundEntity entity : world.method_18023(ModEntities.HOUND_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    private static void attemptSpawnHound(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if(allPlayers.isEmpty()) return;

        if(countNearbyHounds(world) >= MAX_ENTITIES_IN_RANGE) return;

        int totalPlayers = allPlayers.size();
        // Example: 10 players give minCount ceil(3.0)=3 and maxCount floor(5.0)=5, so 3 to 5 are
        // chosen; a single player gives 1 and max(1, 0)=1.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.30));
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.50));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        // The shuffle works on a copy, so the list returned by the world keeps its order.
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        Set<class_2338> candidatePositions = new HashSet<>();
        for(class_1657 player : selectedPlayers) {
            if(!player.method_37908().method_27983().equals(ModDimensions.LEVEL_1)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for(int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for(int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    double dist = Math.sqrt((x * x) + (z * z));
                    // Keeps only offsets in a ring from 12 to 24 blocks out horizontally, e.g.
                    // (12, 0) is kept and (10, 5), at about 11.2, is dropped.
                    if(dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);
                    // Heights run from 4 below to 4 above the player, clamped to worldMinY and
                    // worldMaxY.
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for(int y = startY; y <= endY; y++) {
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
                        if(isValidSpawnSpot(world, potentialSpawn)) {
                            // A set keeps a spot that lies in the overlapping rings of several
                            // players from being counted twice.
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        if(candidatePositions.isEmpty()) return;

        List<class_2338> shuffled = new ArrayList<>(candidatePositions);
        Collections.shuffle(shuffled, RANDOM);

        // groupSize is 1 to 3; fewer hounds spawn when fewer spots were found.
        int groupSize = MIN_GROUP_SIZE + RANDOM.nextInt(MAX_GROUP_SIZE);
        int spawnCount = Math.min(groupSize, shuffled.size());

        for(int i = 0; i < spawnCount; i++) {
            class_2338 spawnPos = shuffled.get(i);
            // Null results from creation are skipped.
            HoundEntity LittleCutie = ModEntities.HOUND_ENTITY_TYPE.method_5883(world);
            if(LittleCutie != null) {
                // Each hound stands at the block's horizontal center with a random yaw and level
                // pitch.
                LittleCutie.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
                        RANDOM.nextFloat() * 360.0f, 0.0f);
                world.method_8649(LittleCutie);
            }
        }
    }

    /**
     * A spot qualifies only if the block below passes the floor check, the light value at pos is
     * no more than 0, and a 1 by 1 by 1 box centered on the block and resting on its floor passes
     * method_18026.
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        if(!belowState.method_26206(world, below, class_2350.field_11036)) return false;
        if(world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;
        double half = HOUND_WIDTH / 2.0;
        class_238 spawnBox = new class_238(cx - half, cy, cz - half, cx + half, cy + HOUND_HEIGHT, cz + half);

        return world.method_18026(spawnBox);
    }
}
