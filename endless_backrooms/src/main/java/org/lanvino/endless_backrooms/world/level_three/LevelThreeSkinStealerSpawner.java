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

import org.lanvino.endless_backrooms.entity.SkinStealerEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Spawns at most one SkinStealer per attempt near a random share of players who are in LEVEL_3.
 */
public class LevelThreeSkinStealerSpawner {

    // Cooldown timer between spawn attempts
    private static int nextSpawnCountdown = 0;

    // Configurable spawn spot constraints
    private static final int MAX_LIGHT_LEVEL = 11;       // Maximum light level allowed for spawning
    private static final int Y_RANGE = 2;                // Vertical search range on either side of player
    private static final int MAX_XZ_RANGE = 20;          // Maximum horizontal distance from player
    private static final int MIN_XZ_RANGE = 8;           // Minimum horizontal distance from player

    // Population and spawn constraints
    private static final int SCAN_RANGE = 64;            // Range to detect nearby SkinStealers
    /**
     * The cap counts SkinStealers within 64 blocks of every player in the ticking world.
     */
    private static final int MAX_ENTITIES_IN_RANGE = 18; // Cap on SkinStealers near players

    // Spawn cooldown countdown in ticks
    private static final int BASIC_COUNTDOWN = 600;      // Base cooldown before next spawn attempt
    private static final int EXTRA_COUNTDOWN = 900;      // Extra randomized delay

    // Random number generator
    private static final Random RANDOM = new Random();

    // Collision check values (used for validating spawn positions)
    private static final float SKIN_STEALER_WIDTH = 0.6F;
    private static final float SKIN_STEALER_HEIGHT = 1.8F;



    /**
     * Register this spawner into the server tick event system.
     */
    public static void register() {
        // The callback fires per world per tick. The one static countdown is lowered by Level 3's
        // tick only.
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_3)) return;

            // If countdown is still above 0, reduce it
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            // When countdown expires, attempt spawn and reset timer
            if (nextSpawnCountdown <= 0) {
                // The countdown is reset after any attempt, whether or not it spawned anything.
                attemptSpawnSkinStealer(serverWorld);

                // Reset countdown to a randomized delay
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }



    /**
     * Count how many SkinStealer entities are currently within SCAN_RANGE
     * of players inside the given world.
     */
    private static int countNearbySkinStealers(class_3218 world) {
        // UUIDs keep an entity seen from several players' overlapping boxes counted once.
        Set<UUID> seen = new HashSet<>();

        for (class_3222 player : world.method_18456()) {
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);

            for (SkinStealerEntity entity :
                    world.method_18023(ModEntities.SKIN_STEALER_ENTITY_TYPE, box, e -> true)) {

                seen.add(entity.method_5667());
            }
        }

        return seen.size();
    }


    /**
     * Attempt to spawn a SkinStealer near a randomly selected group of players
     * in Level 3 (ModDimensions.LEVEL_3).
     */
    private static void attemptSpawnSkinStealer(class_3218 world) {

        List<class_3222> allPlayers = world.method_18456();
        if (allPlayers.isEmpty()) return;

        // Abort if too many SkinStealers are already present
        if (countNearbySkinStealers(world) >= MAX_ENTITIES_IN_RANGE) return;


        /* Select a random subset of players (30–50%) */
        int totalPlayers = allPlayers.size();

        // Example: 10 players gives minCount 3 and maxCount 5. 1 player gives 1, and max(1, ...)
        // never allows zero.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        // Clamping to minCount keeps the nextInt bound at 1 or more.
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));

        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // The shuffle works on a new list, leaving the world's player list in its order.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);

        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));


        // Gather candidate spawn positions from all selected players
        Set<class_2338> candidatePositions = new HashSet<>();

        for (class_1657 player : selectedPlayers) {

            // This filter runs after selection, so picked players elsewhere contribute no spots.
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_3))
                continue;

            class_2338 playerPos = player.method_24515();
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            // This scans a 41 by 41 square. Only offsets 8 to 20 blocks away, inclusive, pass.
            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {

                    double dist = Math.sqrt(x*x + z*z);
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);

                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    // At most five layers, player Y - 2 to + 2, are clamped to the world's Y
                    // limits.
                    int endY   = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {

                        // The offset is relative to the player's Y, since targetPos is at the
                        // player's height.
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());

                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            // A set merges spots found from more than one player.
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        if (candidatePositions.isEmpty()) return;


        List<class_2338> finalList = new ArrayList<>(candidatePositions);
        // Every distinct valid spot has equal chance.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));

        // Create SkinStealer
        SkinStealerEntity skinStealer = ModEntities.SKIN_STEALER_ENTITY_TYPE.method_5883(world);

        // A null from creation means no spawn this attempt.
        if (skinStealer != null) {
            skinStealer.method_5808(
                    finalSpawnPos.method_10263() + 0.5,
                    finalSpawnPos.method_10264(),
                    finalSpawnPos.method_10260() + 0.5,
                    RANDOM.nextFloat() * 360f,
                    0f
            );

            world.method_8649(skinStealer);
        }
    }


    /**
     * Check whether a position is valid for spawning a SkinStealer:
     *  - Block below is solid
     *  - Light level is within range
     *  - No blocks intersect the spawn volume
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {

        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);

        // Require solid ground
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        // Enforce light level
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        // Collision check at surface Y
        double cx = pos.method_10263() + 0.5;
        // The box starts at the block's bottom Y, the same Y used when placing the entity.
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;

        // Width 0.6 gives centre +/- 0.3, and the box is 1.8 tall.
        double half = SKIN_STEALER_WIDTH / 2.0;

        class_238 spawnBox = new class_238(
                cx - half, cy,      cz - half,
                cx + half, cy + SKIN_STEALER_HEIGHT, cz + half
        );

        return world.method_18026(spawnBox);
    }
}
