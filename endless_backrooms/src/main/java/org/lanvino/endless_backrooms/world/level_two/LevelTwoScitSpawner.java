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

import org.lanvino.endless_backrooms.entity.ScitEntity;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEntities;

/**
 * Spawns packs of 2 to 5 Scits far from selected LEVEL_2 players, in a ring 36 to 48 blocks out,
 * on a long cooldown.
 */
public class LevelTwoScitSpawner {

    // Cooldown timer between spawn attempts
    private static int nextSpawnCountdown = 0;

    // Configurable spawn spot constraints
    private static final int MAX_LIGHT_LEVEL = 12;        // Maximum light level allowed
    /**
     * Scans from two below to two above the player's block Y, five layers before clamping.
     */
    private static final int Y_RANGE = 2;                 // Vertical spawn scan range on either side of player
    private static final int MAX_XZ_RANGE = 48;           // Max horizontal distance from player to consider
    /**
     * Both bounds are inclusive, so a spot exactly 36 or 48 blocks out is kept.
     */
    private static final int MIN_XZ_RANGE = 36;           // Min horizontal distance from player (outer ring)

    // Population cap
    private static final int SCAN_RANGE = 64;             // Detection range for counting existing Scits
    /**
     * The cap is checked only before a pack, so the total can pass 24 by up to 4.
     */
    private static final int MAX_ENTITIES_IN_RANGE = 24;  // Cap on Scit entities in players' detection range

    // Cooldown countdown range in ticks
    private static final int BASIC_COUNTDOWN = 8000;      // Base delay (~ 6.6 min)
    /**
     * nextInt(8000) adds 0 to 7999, so attempts come 8000 to 15999 ticks apart.
     */
    private static final int EXTRA_COUNTDOWN = 8000;      // Randomized extra delay (0 ~ 6.6 min)

    // Pack sizes
    private static final int MIN_GROUP_SIZE = 2;
    private static final int MAX_GROUP_SIZE = 5;

    // Shared random instance
    private static final Random RANDOM = new Random();

    // Used only for spawn collision validation
    private static final float SCIT_WIDTH = 0.5F;
    private static final float SCIT_HEIGHT = 0.5F;

    /**
     * Register server tick callback for Level 2 Scit spawning.
     */
    public static void register() {
        // The static countdown is lowered by LEVEL_2's tick only.
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            if (!world.method_27983().equals(ModDimensions.LEVEL_2)) return;

            // Count down timer each tick
            if (nextSpawnCountdown > 0) {
                nextSpawnCountdown--;
                return;
            }

            // When timer hits zero → attempt spawn
            if (nextSpawnCountdown <= 0) {
                // The timer resets even if nothing spawns.
                attemptSpawnScit(world);

                // Reset timer with fixed + random delay
                nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
            }
        });
    }

    /**
     * Counts unique Scit entities within SCAN_RANGE of all players.
     */
    private static int countNearbyScits(class_3218 world) {
        // UUIDs keep one Scit from being counted twice when players' boxes overlap.
        Set<UUID> seen = new HashSet<>();
        // All players in the world are counted around, not only those later selected.
        for (class_3222 player : world.method_18456()) {
            // The counting box is 64 each way, but spawns land up to 48 blocks out. A new pack may
            // sit inside the box of the player it was spawned for.
            class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
            for (ScitEntity entity : world.method_18023(ModEntities.SCIT_ENTITY_TYPE, box, e -> true)) {
                seen.add(entity.method_5667());
            }
        }
        return seen.size();
    }

    /**
     * Attempt to spawn a Scit group somewhere in Level 2 near at least one player.
     */
    private static void attemptSpawnScit(class_3218 world) {
        List<class_3222> allPlayers = world.method_18456();
        // With no players there is nothing to count or scan around.
        if (allPlayers.isEmpty()) return;

        // Abort if too many Scits are already present
        if (countNearbyScits(world) >= MAX_ENTITIES_IN_RANGE) return;

        // Randomly pick 30–50% of players
        int totalPlayers = allPlayers.size();
        // Example: 10 players gives 3 to 5 picked. 1 player gives 1.
        int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
        // Clamping keeps the nextInt bound at least 1.
        int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
        int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

        // Shuffling a copy leaves the world's own player list in its order.
        List<class_1657> playersCopy = new ArrayList<>(allPlayers);
        Collections.shuffle(playersCopy, RANDOM);
        // targetCount is at most the player count here. The min keeps the subList end in range
        // anyway.
        List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

        // Collect candidate spawn locations
        Set<class_2338> candidatePositions = new HashSet<>();
        // Players outside LEVEL_2 are skipped only after selection, so an attempt may find
        // nothing.
        for (class_1657 player : selectedPlayers) {

            // LEVEL 2 restriction
            if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_2)) continue;

            class_2338 playerPos = player.method_24515();
            // The height limits are the same for every player, but they are read again on each
            // pass.
            int worldMinY = world.method_31607();
            int worldMaxY = world.method_31600();

            // Each player scans a 97 by 97 square times up to five layers. Only offsets 36 to 48
            // blocks away, inclusive, are checked.
            for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
                for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
                    // The largest sum here is 48*48*2 = 4608, far from int overflow.
                    double dist = Math.sqrt(x*x + z*z);
                    // Example: (36, 0) is kept, while (30, 20), at about 36.06, is kept and (25,
                    // 25), at about 35.4, is dropped.
                    if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

                    class_2338 targetPos = playerPos.method_10069(x, 0, z);
                    // Near the bottom of the world the lower layers are cut off. For example, a
                    // player standing at the minimum Y gets only three layers.
                    int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
                    int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

                    for (int y = startY; y <= endY; y++) {
                        // The offset is taken relative to the player's Y, because targetPos is at
                        // the player's height.
                        class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());

                        // A spot reached from two players' rings is stored once, so it is not
                        // twice as likely to be picked.
                        if (isValidSpawnSpot(world, potentialSpawn)) {
                            candidatePositions.add(potentialSpawn);
                        }
                    }
                }
            }
        }

        // The method ends without spawning when no spot passed the checks.
        if (candidatePositions.isEmpty()) return;

        // Spawn a random pack from valid spawn positions
        List<class_2338> shuffled = new ArrayList<>(candidatePositions);
        // After the shuffle, the first spawnCount entries are distinct random spots.
        Collections.shuffle(shuffled, RANDOM);

        // nextInt(4) gives 0 to 3, so groupSize is 2 to 5.
        int groupSize = MIN_GROUP_SIZE + RANDOM.nextInt(MAX_GROUP_SIZE - MIN_GROUP_SIZE + 1);
        // Fewer valid spots than groupSize means a smaller pack.
        int spawnCount = Math.min(groupSize, shuffled.size());

        for (int i = 0; i < spawnCount; i++) {
            class_2338 spawnPos = shuffled.get(i);

            ScitEntity scit = ModEntities.SCIT_ENTITY_TYPE.method_5883(world);
            // A null from creation skips that Scit only.
            if (scit != null) {
                // The Scit is centred on the block in X and Z with its feet on the bottom face,
                // and gets a random yaw with level pitch.
                scit.method_5808(
                        spawnPos.method_10263() + 0.5,
                        spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5,
                        RANDOM.nextFloat() * 360f,
                        0f
                );
                // Each Scit is added without rechecking the cap, which is why the total can
                // overshoot MAX_ENTITIES_IN_RANGE.
                world.method_8649(scit);
            }
        }
    }

    /**
     * Check whether a block position is valid for Scit spawning:
     *  - Solid ground below
     *  - Light level within range
     *  - No block collisions at spawn position
     */
    private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
        class_2338 below = pos.method_10074();

        class_2680 belowState = world.method_8320(below);
        // The block below must pass the upward-face check.
        if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

        // This limit is 12, higher than any other Level 2 spawner uses.
        if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

        // The block centre is used so the box is symmetric about the spot.
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264();
        double cz = pos.method_10260() + 0.5;

        // The box is 0.5 wide and 0.5 tall, centred on the block and starting at its bottom Y.
        double half = SCIT_WIDTH / 2.0;
        class_238 spawnBox = new class_238(
                cx - half,
                cy,
                cz - half,
                cx + half,
                cy + SCIT_HEIGHT,
                cz + half
        );

        // Reached only after the ground and light checks pass, so room is checked last.
        return world.method_18026(spawnBox);
    }
}
