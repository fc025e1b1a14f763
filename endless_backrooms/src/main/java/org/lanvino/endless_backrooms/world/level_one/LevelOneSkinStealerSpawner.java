/*
 * Spawns single Skin Stealer entities in Level 1 on a randomized timer that places them only while
 * a power outage is active. Each time the countdown runs out with the lights on, the missed spawn
 * is banked in pendingSpawns instead. Once an outage is active, banked spawns are released one
 * every 2 to 5 seconds before the normal 4500 to 7499 tick interval resumes. Each attempt applies
 * a world-wide cap, samples a random share of players and searches a ring around each, accepting
 * only fully dark spots, and places one entity.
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

import org.lanvino.endless_backrooms.entity.SkinStealerEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

public class LevelOneSkinStealerSpawner {
    /**
     * Starts at 0, so the first Level 1 tick reaches the outage check at once.
     */
    private static int nextSpawnCountdown = 0;
    private static int pendingSpawns = 0; // tracks how many spawns were skipped while there was no outage
    /**
     * Light level 0 means only completely dark spots pass isValidSpawnSpot; any spot reached by a
     * lit lamp or other light is rejected.
     */
    private static final int MAX_LIGHT_LEVEL = 0;
    private static final int Y_RANGE = 4;
    private static final int MAX_XZ_RANGE = 24;
    private static final int MIN_XZ_RANGE = 12;
    private static final int SCAN_RANGE = 64;
    /**
     * Cap on distinct Skin Stealers counted within 64 blocks of any player, shared across the
     * whole world.
     */
    private static final int MAX_ENTITIES_IN_RANGE = 4;
    private static final int BASIC_COUNTDOWN = 4500; // 3:45 (225 sec)
    private static final int EXTRA_COUNTDOWN = 3000; // up to +2:30 (150 sec)

    private static final Random RANDOM = new Random();

    /**
     * Spawn clearance box: half-width 0.3 around the block center and 1.8 high.
     */
    private static final float SKIN_STEALER_WIDTH = 0.6f;
    private static final float SKIN_STEALER_HEIGHT = 1.8f;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_1)) return;
            // Only Level 1's tick advances the counter; the outage flag read below is global.
            if(nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }
            // The outage state is sampled only when the counter reaches zero, so an outage that
            // starts and ends within one interval releases nothing.
            if (nextSpawnCountdown <= 0) {
                // ตรวจสอบสถานะปิดไฟ (Power Outage)
                if (!LevelOnePowerOutageManager.IS_OUTAGE_ACTIVE) {
                    // ไฟเปิด! หยุดสุ่มเกิด แต่นับตก Quota ไว้ 1 ครั้ง
                    pendingSpawns++;
                    nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
                } else {
                    // ไฟดับอยู่
                    if (pendingSpawns > 0) {
                        // มีครั้งที่พลาดไป -> เกิดแบบรวดเดียว (ทุกๆ 2-5 วินาที)
                        attemptSpawnSkinStealer(serverWorld); // คัดลอกจุดเกิดและ Logic มาเกิด 1 ตัว
                        // The bank shrinks even when the attempt places nothing, as when there are
                        // no players, the cap is reached or no dark spot exists.
                        pendingSpawns--;
                        nextSpawnCountdown = 40 + RANDOM.nextInt(60); // ระยะห่างแบบสั้นๆ (2s - 5s)
                    } else {
                        // ไม่มีครั้งตก -> เกิดปกติ
                        attemptSpawnSkinStealer(serverWorld);
                        nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
                    }
                }
            }
        });
    }

    private static int countNearbySkinStealers(class_3218 world) {
        // UUIDs merge entities found in overlapping boxes of nearby players, so each is counted
        // once.
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (SkinStealerEntity entity : world.method_18023(
                    ModEntities.SKIN_STEALER_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    private static void attemptSpawnSkinStealer(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        if (countNearbySkinStealers(world) >= MAX_ENTITIES_IN_RANGE) return;

        // 1. คัดเลือก Player 30-50% ทั่วโลก
        int totalPlayers = allPlayers.size();
        // Example: 4 players gives minCount ceil(1.2)=2 and maxCount max(2, floor(2.0)=2)=2, so 2
        // are chosen; 1 player gives 1.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        // The shuffled copy's first targetCount entries form a random sample with no player
        // repeated.
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // 2. รวบรวมจุดสุ่ม (กรองจุดมืดสนิท)
        Set<class_2338> candidatePositions = new HashSet<>();
        for (class_1657 player : selectedPlayers) {
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_1)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    double dist = Math.sqrt(x * x + z * z);
                    // Keeps columns whose horizontal distance is 12 to 24 inclusive; (16, 16),
                    // about 22.6, passes, while (8, 8), about 11.3, fails.
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {
                        // Shifts the column to height y, offsetting from the player's Y by y minus
                        // that Y, within the clamped range.
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        if (candidatePositions.isEmpty()) return;

        // 3. สุ่มเกิด 1 ตัว
        List<class_2338> finalList = new ArrayList<>(candidatePositions);
        // Every dark candidate is equally likely, since the set already merged spots found around
        // several players.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));

        SkinStealerEntity skinStealer = ModEntities.SKIN_STEALER_ENTITY_TYPE.method_5883(world);
        if (skinStealer != null) {
            // Centers the entity on the block with a random yaw from 0 to 360 degrees and zero
            // pitch.
            skinStealer.method_5808(finalSpawnPos.method_10263() + 0.5, finalSpawnPos.method_10264(), finalSpawnPos.method_10260() + 0.5, RANDOM.nextFloat() * 360f, 0);
            world.method_8649(skinStealer);
        }
    }

    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);

        // The block below must present a sturdy upward face to stand on.
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;
        double half = SKIN_STEALER_WIDTH / 2.0;
        // The spot is accepted only if nothing collides with the 0.6 wide, 1.8 high box standing
        // on the block.
        class_238 spawnBox = new class_238(cx - half, cy, cz - half, cx + half, cy + SKIN_STEALER_HEIGHT, cz + half);

        return world.method_18026(spawnBox);
    }
}
