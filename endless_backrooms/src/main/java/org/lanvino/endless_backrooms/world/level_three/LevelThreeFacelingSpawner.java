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

import org.lanvino.endless_backrooms.entity.FacelingEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Spawns at most one Faceling per attempt, near a random share of the players in the ticking
 * world. Only players whose world is LEVEL_3 yield spawn spots.
 */
public class LevelThreeFacelingSpawner {

    // Cooldown timer between spawn attempts
    private static int nextSpawnCountdown = 0;

    // Configurable spawn spot constraints
    private static final int MAX_LIGHT_LEVEL = 11;
    private static final int Y_RANGE = 2;
    private static final int MAX_XZ_RANGE = 20;
    private static final int MIN_XZ_RANGE = 8;

    // Maximum Faceling entities allowed near players
    private static final int SCAN_RANGE = 64;
    private static final int MAX_ENTITIES_IN_RANGE = 18;

    // Spawn countdown range in ticks (min, extra random)
    private static final int BASIC_COUNTDOWN = 600;
    private static final int EXTRA_COUNTDOWN = 900;

    /**
     * One generator is shared by the countdown, the player shuffle, the spot choice and the yaw.
     */
    private static final Random RANDOM = new Random();

    // Hitbox dimensions used for spawn validation
    private static final float FACELING_WIDTH = 0.6F;
    private static final float FACELING_HEIGHT = 1.8F;

    public static void register() {
        // This callback runs once per world per tick. The one static countdown is lowered by
        // Level 3's tick only.
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_3)) return;
            // Decrement countdown each tick
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            // When countdown hits zero, attempt to spawn
            if (nextSpawnCountdown <= 0) {
                // The attempt can return early without spawning anything. The countdown is reset
                // either way, so a failed attempt still waits a full cooldown.
                attemptSpawnFaceling(serverWorld);
                // The next delay falls between 600 and 1499 ticks, because nextInt(900) yields 0
                // to 899.
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    /**
     * Count distinct Facelings around all players in the world.
     */
    private static int countNearbyFacelings(class_3218 world) {
        // Players' scan boxes can overlap. Collecting UUIDs makes a Faceling near two players
        // count once.
        Set<UUID> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (FacelingEntity entity : world.method_18023(ModEntities.FACELING_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    /**
     * Attempt to spawn a Faceling near a randomly selected group of players
     * in Level 3.
     */
    private static void attemptSpawnFaceling(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        // The cap is checked before any spot search, so a full population skips the costly block
        // scan. The count covers the whole ticking world's players, not just selected ones.
        if (countNearbyFacelings(world) >= MAX_ENTITIES_IN_RANGE) return;

        // Select a random subset of players (30–50%)
        int totalPlayers = allPlayers.size();
        // Worked example: 10 players gives minCount 3 and maxCount 5, so 3 to 5 players are
        // picked. 1 player gives 1 and 1. The max(1, ...) guarantees at least one player is
        // picked.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        // Clamping to minCount keeps nextInt's bound at 1 or more. For 2 players, floor(1.0) is 1
        // and ceil(0.6) is 1.
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // The shuffle works on a new list so the world's own player list is left in its order.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // Gather candidate spawn positions from all selected players
        Set<class_2338> candidatePositions = new HashSet<>();
        // Players outside LEVEL_3 are skipped here, after selection. If every picked player is
        // elsewhere, no spot is found and the attempt ends.
        for (class_1657 player : selectedPlayers) {

            // Restrict spawning to Level 3 only
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_3)) continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            // This scans a 41 by 41 square per player. The ring test keeps only offsets between 8
            // and 20 blocks, both ends included.
            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {

                    // Ring filter around the player
                    double dist = Math.sqrt(x * x + z * z);
                    // Example: offset (8, 0) is kept and (5, 5), at about 7.07, is dropped. (15,
                    // 15), at about 21.2, is also dropped.
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    // Absolute XZ position
                    class_2338 targetPos = playerPos.method_10069(x, 0, z);

                    // Vertical scan range around player
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    // Up to five layers are tried, from player Y - 2 to player Y + 2. They are
                    // clamped to the world's reported min and max Y.
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {
                        // The vertical offset is taken relative to the player's Y, because
                        // targetPos still sits at the player's height.
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            // A set is used so positions found from several nearby players are
                            // kept only once.
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        // No valid spawn locations found → abort
        if (candidatePositions.isEmpty()) return;

        // Choose one valid position
        List<class_2338> finalList = new ArrayList<>(candidatePositions);
        // Each distinct valid spot has equal chance, whichever player found it.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));

        // Spawn the Faceling
        FacelingEntity faceling = ModEntities.FACELING_ENTITY_TYPE.method_5883(world);
        // Creation may yield null, and then nothing is spawned this attempt.
        if (faceling != null) {
            faceling.method_5808(
                    finalSpawnPos.method_10263() + 0.5,
                    finalSpawnPos.method_10264(),   // exact block surface Y
                    finalSpawnPos.method_10260() + 0.5,
                    RANDOM.nextFloat() * 360f,
                    0f
            );
            world.method_8649(faceling);
        }
    }

    /**
     * Check whether a position is a valid Faceling spawn spot:
     *  - Solid ground below
     *  - Light level within range
     *  - No blocking collision at spawn position
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();

        class_2680 belowState = world.method_8320(below);
        // The block below must pass this upward-face check on field_11036, or the spot is
        // rejected.
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        // Light level check: must not exceed MAX_LIGHT_LEVEL
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        // Collision box check: no blocks inside the entity volume
        double cx = pos.method_10263() + 0.5;
        // The box starts at the block's bottom Y, the same Y the entity is placed at.
        double cy = pos.method_10264(); // surface Y
        double cz = pos.method_10260() + 0.5;

        // A width of 0.6 gives a box from centre - 0.3 to centre + 0.3, 1.8 tall.
        double half = FACELING_WIDTH / 2.0;
        class_238 spawnBox = new class_238(
                cx - half, cy, cz - half,
                cx + half, cy + FACELING_HEIGHT, cz + half
        );

        // The spot is accepted only if this world query on the box returns true.
        return world.method_18026(spawnBox);
    }
}
