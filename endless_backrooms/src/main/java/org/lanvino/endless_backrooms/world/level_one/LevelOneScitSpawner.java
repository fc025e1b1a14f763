/*
 * Spawns groups of Scit entities in the Level 1 dimension on a randomized timer driven by a
 * world-tick listener. When the shared countdown runs out, attemptSpawnScit checks a world-wide
 * cap on Scits near players, then picks a random share of players. It gathers floor spots in a
 * ring around each chosen player that pass isValidSpawnSpot and places one to four Scits on
 * shuffled spots. register must be called for the listener to exist, and all state is static.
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

import org.lanvino.endless_backrooms.entity.ScitEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

public class LevelOneScitSpawner {
    /**
     * The listener runs for each world, but only Level 1's tick counts this value down.
     */
    private static int nextSpawnCountdown = 0;
    private static final int MAX_LIGHT_LEVEL = 15;
    /**
     * Vertical search half-height: each column is tried from the player's Y minus 4 to plus 4,
     * nine heights, clamped to the world's build limits.
     */
    private static final int Y_RANGE = 4;
    /**
     * A column counts only when its horizontal distance from the player lies between MIN_XZ_RANGE
     * and this value, inclusive; offsets (12, 0) and (16, 16), about 22.6, qualify, while (8, 8),
     * about 11.3, and (20, 20), about 28.3, do not.
     */
    private static final int MAX_XZ_RANGE = 24;
    private static final int MIN_XZ_RANGE = 12;
    private static final int SCAN_RANGE = 64;
    /**
     * Spawning stops once this many distinct Scits are found across all players' boxes, so it caps
     * the whole world rather than each player.
     */
    private static final int MAX_ENTITIES_IN_RANGE = 24;
    private static final int BASIC_COUNTDOWN = 8000;
    private static final int EXTRA_COUNTDOWN = 8000;

    private static final int MIN_GROUP_SIZE = 1;
    private static final int MAX_GROUP_SIZE = 4;

    private static final Random RANDOM = new Random();

    /**
     * Size of the box that must be clear at a spawn spot; the 0.5 width becomes a 0.25 half-width
     * around the block center.
     */
    private static final float SCIT_WIDTH = 0.5f;
    private static final float SCIT_HEIGHT = 0.5f;

    public static void register() {
        // ดักจับการสิ้นสุดของ Tick ของ World (เรียกเก็บทุก Tick)
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_1)) return;
            // Level 1 gets the spawn attempt when the counter hits zero; the next interval is 8000
            // to 15999 ticks.
            if(nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }
            // The counter starts at 0, so the first Level 1 tick after startup goes straight to a
            // spawn attempt.
            if (nextSpawnCountdown <= 0) {
                attemptSpawnScit(serverWorld);
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }

        });
    }

    private static int countNearbyScits(class_3218 world) {
        // UUIDs merge Scits found in the overlapping boxes of players standing close together, so
        // each one is counted once.
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (ScitEntity entity : world.method_18023(
                    ModEntities.SCIT_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    private static void attemptSpawnScit(class_3218 world) {
        // ดึง players ทั้งหมดในโลกมา (เอาแค่คนที่เปิดอยู่)
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        if (countNearbyScits(world) >= MAX_ENTITIES_IN_RANGE) return;

        // 1. คัดเลือก Player 30-50% ทั่ว World
        int totalPlayers = allPlayers.size();
        // Example: 5 players gives minCount ceil(1.5)=2 and maxCount max(2, floor(2.5)=2)=2, so 2
        // are chosen; 10 players gives 3 to 5; 1 player gives 1.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        // The shuffled copy's first targetCount entries form a random sample with no player picked
        // twice.
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // 2. รวบรวมจุดสุ่มจาก Player ที่ถูกเลือกในมิติเลเวล 1
        Set<class_2338> candidatePositions = new HashSet<>();
        for (class_1657 player : selectedPlayers) {

            // ตรวจสอบมิติ (ต้องอยู่ในเลเวล 1)
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_1)) {
                continue;
            }

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            // วน Loop รอบๆ ตัว Player ตามระยะที่กำหนด
            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    double dist = Math.sqrt(x * x + z * z);
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {
                        // Moves the column position to height y by an upward offset of y minus the
                        // player's Y; a negative offset moves it down.
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        if (candidatePositions.isEmpty()) return;

        List<class_2338> shuffledPositions = new ArrayList<>(candidatePositions);
        Collections.shuffle(shuffledPositions, RANDOM);

        // nextInt(MAX_GROUP_SIZE) yields 0 to 3, so the group holds 1 to 4 Scits.
        int groupSize = MIN_GROUP_SIZE + RANDOM.nextInt(MAX_GROUP_SIZE);
        // If fewer spots were found than the group size, only that many Scits spawn, each on a
        // different spot.
        int spawnCount = Math.min(groupSize, shuffledPositions.size());

        for (int i = 0; i < spawnCount; i++) {
            class_2338 spawnPos = shuffledPositions.get(i);
            ScitEntity scit = ModEntities.SCIT_ENTITY_TYPE.method_5883(world);
            if (scit != null) {
                // Centers the entity on the block with a random yaw from 0 to 360 degrees and zero
                // pitch.
                scit.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, RANDOM.nextFloat() * 360f, 0);
                world.method_8649(scit);
            }
        }
    }

    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);

        // 1. ต้องมีพื้น
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        // 2. แสงต้อง <= 15
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        // 3. ต้องว่าง
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;
        double half = SCIT_WIDTH / 2.0;
        // The box spans 0.25 either side of the block center and 0.5 up, and the spot is accepted
        // only if nothing collides with it.
        class_238 spawnBox = new class_238(cx - half, cy, cz - half, cx + half, cy + SCIT_HEIGHT, cz + half);

        return world.method_18026(spawnBox);
    }
}
