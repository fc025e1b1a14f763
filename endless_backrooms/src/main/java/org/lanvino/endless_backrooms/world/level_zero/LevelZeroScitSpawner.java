/*
 * Spawns groups of ScitEntity around players in the LEVEL_0 dimension on a randomized timer. A
 * server tick handler counts down a shared static timer and calls attemptSpawnScit when it reaches
 * zero. That method first checks a cap on scits near players, then picks a random share of the
 * players. It gathers valid blocks in a ring around each chosen player and spawns two to five
 * scits at shuffled candidates. isValidSpawnSpot decides each candidate by the block below, light,
 * and free space for the scit's box.
 */
package org.lanvino.endless_backrooms.world.level_zero;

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

public class LevelZeroScitSpawner {

  /**
   * Static and shared, but only the LEVEL_0 handler changes it; it starts at 0, so the first
   * LEVEL_0 tick makes an attempt.
   */
  private static int nextSpawnCountdown = 0; // ticks until next LevelZeroScit can spawn

  private static final int MAX_LIGHT_LEVEL = 15; // light level
  private static final int Y_RANGE = 2; // blocks up/down from player
  /**
   * The ring spans horizontal distances 36 to 48 blocks from the player.
   */
  private static final int MAX_XZ_RANGE = 6 * 8;
  private static final int MIN_XZ_RANGE = MAX_XZ_RANGE - (6 * 2);
  /**
   * Evaluates to 64 blocks.
   */
  private static final int SCAN_RANGE = 8 << 3; // blocks from player to count existing scits
  private static final int MAX_ENTITIES_IN_RANGE = 24; // if this many scits exist within SCAN_RANGE blocks of players, no more scits will spawn

  /**
   * Each reset picks 8000 + nextInt(8000), giving 8000 to 15999 ticks between attempts.
   */
  private static final int BASIC_COUNTDOWN = 8000;
  private static final int EXTRA_COUNTDOWN = 8000;

  private static final int MIN_GROUP_SIZE = 2;
  private static final int MAX_GROUP_SIZE = 5;

  private static final Random RANDOM = new Random();

  private static final float SCIT_WIDTH = 0.5F;
  private static final float SCIT_HEIGHT = 0.5F;

  public static void register() {
    ServerTickEvents.END_WORLD_TICK.register((class_3218 serverWorld) -> {
      if (!serverWorld.method_27983().equals(ModDimensions.LEVEL_0)) return;
      if (nextSpawnCountdown > 0) {
        nextSpawnCountdown--;
        return;
      }

      if (nextSpawnCountdown <= 0) {
        attemptSpawnScit(serverWorld);
        // The timer resets whether or not anything spawned, so a failed attempt still waits a full
        // delay.
        nextSpawnCountdown = BASIC_COUNTDOWN + RANDOM.nextInt(EXTRA_COUNTDOWN);
      }
    });
  }

  /**
   * Scan boxes of nearby players can overlap, so scits are collected by UUID and counted once
   * each.
   */
  private static int countNearbyScits(class_3218 world) {
    Set<UUID> seen = new HashSet<>();
    for (class_3222 player : world.method_18456()) {
      class_238 box = new class_238(player.method_24515()).method_1014(SCAN_RANGE);
      for (ScitEntity entity : world.method_18023(ModEntities.SCIT_ENTITY_TYPE, box, e -> true)) {
        seen.add(entity.method_5667());
      }
    }
    return seen.size();
  }


  private static void attemptSpawnScit(class_3218 world) {
    List<class_3222> allPlayers = world.method_18456();
    if (allPlayers.isEmpty()) return;
    // The cap is checked before the costly position scan.
    if (countNearbyScits(world) >= MAX_ENTITIES_IN_RANGE) return;

    int totalPlayers = allPlayers.size();

    // pick a subset of players
    int minCount = Math.max(1, (int) Math.ceil(totalPlayers * 0.3));
    int maxCount = Math.max(minCount, (int) Math.floor(totalPlayers * 0.5));
    // Target lies uniformly between 30% (rounded up, at least 1) and 50% (rounded down) of
    // players; 10 players gives 3 to 5, and 1 or 3 players gives 1.
    int targetCount = minCount + RANDOM.nextInt(maxCount - minCount + 1);

    // Shuffles a copy so the world's own player list keeps its order.
    List<class_1657> playersCopy = new ArrayList<>(allPlayers);
    Collections.shuffle(playersCopy, RANDOM);
    List<class_1657> selectedPlayers = playersCopy.subList(0, Math.min(targetCount, totalPlayers));

    // A set so that spots reachable from several players are counted once.
    Set<class_2338> candidatePositions = new HashSet<>();

    for (class_1657 player : selectedPlayers) {
      if (!player.method_37908().method_27983().equals(ModDimensions.LEVEL_0)) continue;

      class_2338 playerPos = player.method_24515();
      int worldMinY = world.method_31607();
      int worldMaxY = world.method_31600();

      // Walks a 97 by 97 square and keeps only the ring. For each kept column it tests up to 5
      // heights, player y plus or minus 2, clamped to the world's limits.
      for (int x = -MAX_XZ_RANGE; x <= MAX_XZ_RANGE; x++) {
        for (int z = -MAX_XZ_RANGE; z <= MAX_XZ_RANGE; z++) {
          double dist = Math.sqrt(x * x + z * z);
          if (dist < MIN_XZ_RANGE || dist > MAX_XZ_RANGE) continue;

          class_2338 targetPos = playerPos.method_10069(x, 0, z);

          int startY = Math.max(worldMinY, playerPos.method_10264() - Y_RANGE);
          int endY = Math.min(worldMaxY, playerPos.method_10264() + Y_RANGE);

          for (int y = startY; y <= endY; y++) {
            // Offsets by the difference from the player's y to reach the absolute height y.
            class_2338 potentialSpawn = targetPos.method_10086(y - playerPos.method_10264());
            if (isValidSpawnSpot(world, potentialSpawn)) {
              candidatePositions.add(potentialSpawn);
            }
          }
        }
      }
    }

    if (candidatePositions.isEmpty()) return;

    // Randomly pick positions for multiple scits
    List<class_2338> shuffled = new ArrayList<>(candidatePositions);
    Collections.shuffle(shuffled, RANDOM);

    // Picks 2 to 5 scits, but never more than there are candidates.
    int groupSize = MIN_GROUP_SIZE + RANDOM.nextInt(MAX_GROUP_SIZE - MIN_GROUP_SIZE + 1);
    int spawnCount = Math.min(groupSize, shuffled.size());

    for (int i = 0; i < spawnCount; i++) {
      class_2338 spawnPos = shuffled.get(i);
      ScitEntity scit = ModEntities.SCIT_ENTITY_TYPE.method_5883(world);
      if (scit != null) {
        // Centres the scit on the block with a random yaw and zero pitch.
        scit.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, RANDOM.nextFloat() * 360, 0);
        world.method_8649(scit);
      }
    }
  }

  /**
   * A spot needs a block below that passes the method_26206 check. Its light value must not exceed
   * MAX_LIGHT_LEVEL. A 0.5 by 0.5 box centred on the block and starting at its floor must pass
   * method_18026.
   */
  private static boolean isValidSpawnSpot(class_3218 world, class_2338 pos) {
    class_2338 below = pos.method_10074();
    class_2680 belowState = world.method_8320(below);
    if (!belowState.method_26206(world, below, class_2350.field_11036)) return false;

    if (world.method_22339(pos) > MAX_LIGHT_LEVEL) return false;

    double cx = pos.method_10263() + 0.5;
    double cy = pos.method_10264();
    double cz = pos.method_10260() + 0.5;
    double half = SCIT_WIDTH / 2;
    class_238 spawnBox = new class_238(
      cx - half, cy, cz - half,
      cx + half, cy + SCIT_HEIGHT, cz + half
    );

    return world.method_18026(spawnBox);
  }
}
