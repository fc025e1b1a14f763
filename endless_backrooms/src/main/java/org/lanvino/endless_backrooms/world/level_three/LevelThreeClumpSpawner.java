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

import org.lanvino.endless_backrooms.entity.ClumpEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Periodically spawns [ClumpEntity] near players in LEVEL_3.
 * <p>
 * No biome checks are done; only the player's dimension is checked.
 */
public class LevelThreeClumpSpawner {

    // --- State ---
    private static int nextSpawnCountdown = 0;

    // --- Spawn condition settings ---

    /** Maximum light level at which the clump can spawn (in darkness). */
    private static final int MAX_LIGHT_LEVEL = 11;

    /** How many blocks above and below the player's location to check for a spawn spot. */
    private static final int Y_RANGE = 2;

    /** Maximum horizontal distance from the player for spawning to occur. */
    private static final int MAX_XZ_RANGE = 20;

    /** Minimum safe distance from the player for spawning (so the clump doesn't spawn too close). */
    private static final int MIN_XZ_RANGE = 8;

	/**
	 * Radius in blocks of the box around each player in which existing clumps are counted.
	 */
	private static final int SCAN_RANGE = 64;

	/** Maximum total number of clumps allowed within [SCAN_RANGE] before spawning stops. */
	private static final int MAX_ENTITIES_IN_RANGE = 18;

	/** Minimum delay between spawns in ticks (fixed base part of the random countdown). */
    private static final int BASIC_COUNTDOWN = 10 * 60;

    /** Additional random range added to BASIC_COUNTDOWN. */
    private static final int EXTRA_COUNTDOWN = 15 * 60;
    /**
     * Not seeded, so spawn timing and placement are not
     * reproducible.
     */
    private static final Random RANDOM = new Random();

    // --- Registration ---

    /**
     * Registers the world tick listener.
     */
    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(serverWorld -> {
            if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_3)) return;
            // The countdown is decremented on Level 3's ticks only, once per server tick.
            if (nextSpawnCountdown > 0) {nextSpawnCountdown--; return;}
            if (nextSpawnCountdown <= 0) {
                attemptSpawnClump(serverWorld);
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

	/** Clump hitbox size used for the spawn clearance check. */
	private static final float CLUMP_WIDTH  = 0.6f + 0.2f;
	/**
	 * Hitbox size plus 0.2 of margin on each axis, giving the 0.8 x 1.0 x 0.8 box tested in
	 * isValidSpawnSpot.
	 */
	private static final float CLUMP_HEIGHT = 0.8f + 0.2f;

	/**
	 * Counts distinct ClumpEntity instances within [SCAN_RANGE] of any player in this world.
	 */
	private static int countNearbyClumps(class_3218 world) {
		Set<UUID> seen = new HashSet<>();
		for (class_3222 player : world.method_18456()) {
			class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
			for (ClumpEntity entity : world.method_18023(ModEntities.CLUMP_ENTITY_TYPE, box, e -> true)) {
				seen.add(entity.method_5667());
			}
		}
		return seen.size();
	}

    private static void attemptSpawnClump(class_3218 world) {
        // Collect all world players and randomly shuffle them.
		List<class_3222> allPlayers = world.method_18456();
		if (allPlayers.isEmpty()) return;

		// The cap applies to clumps near players in this world as a whole, not to each player
		// separately.
		if (countNearbyClumps(world) >= MAX_ENTITIES_IN_RANGE) return;

        // Calculate the number of players to select (from 30% to 50% of the total number, minimum 1 player).
        int totalPlayers = allPlayers.size();
		// Example: 7 players give min ceil(2.1) = 3 and max floor(3.5) = 3, so 3 are chosen; with
		// 1 player, min 1 and max 1, the max(minCount, ...) keeps nextInt's bound positive.
		int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
		int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // Shuffle the list of players and take the required number.

        // We use a copy so shuffling does not modify the world's player list.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // Collecting a list of potential spawn points for all selected players.

        // We use a set to automatically remove duplicates.
        Set<class_2338> candidatePositions = new HashSet<>();

        for (class_1657 player : selectedPlayers) {

            // Only spawn in LEVEL_3 (dimension-level check).
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_3)) {
                continue;
            }

            class_2338 playerPos = player.method_24515();
            // We check all positions within a 41x41 square around the player,
            // keeping those between 8 and 20 blocks away in terms of Euclidean distance.
			int worldMinY = world.method_31607();
			int worldMaxY = world.method_31600();
			for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {

                    // x and z are at most 20, so x*x + z*z cannot overflow.
                    double dist = Math.sqrt(x * x + z * z);
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);

                    // Scan around the player's Y within the vertical range, clamped to the world height limits.
					int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
					int endY   = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);
					for (int y = startY; y <= endY; y++) {
						// Offset by the difference so the position stays in the same column as
						// targetPos.
						class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        // If no suitable points were found across all selected players, abort the tick.
        if (candidatePositions.isEmpty()) return;

        // Select a random point from the full list of valid spawn points collected from all selected players.
        List<class_2338> finalList = new ArrayList<>(candidatePositions);
        // Positions near several selected players are kept only once by the set, so overlapping
        // areas do not get a higher chance.
        class_2338 finalSpawnPos = finalList.get(RANDOM.nextInt(finalList.size()));

        // Spawn the clump at the chosen point.
        ClumpEntity clump = ModEntities.CLUMP_ENTITY_TYPE.method_5883(world);
        if (clump != null) {
            // Centers the clump on the block horizontally, with a random yaw.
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

    // --- Spawn point validation ---

    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        // BLOCK CHECKS

        // 1. Block below must have a sturdy top face
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        // Sturdy means the top face of the block below must be solid enough to support an entity.
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        // LIGHT LEVEL

        // 2. Light level at the spawn position must not exceed the threshold
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        // ENTITY CLEARANCE

        // 3. Basic collision check:
        // a 0.8x1x0.8 box, horizontally centered on the block and starting at its bottom, must be free of collisions

        double halfWidth = CLUMP_WIDTH / 2.0;
        double bottomY = pos.method_10264();
        double topY = pos.method_10264() + CLUMP_HEIGHT;
        class_238 spawnBox = new class_238(
                pos.method_10263() + 0.5 - halfWidth, bottomY, pos.method_10260() + 0.5 - halfWidth,
                pos.method_10263() + 0.5 + halfWidth, topY, pos.method_10260() + 0.5 + halfWidth
        );
        return world.method_18026(spawnBox);
    }
}
