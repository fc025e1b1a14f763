package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.world.level_one.LevelOnePowerOutageManager;

/** Issue 10: the spawners of each level, and Level 3's volatile blocks. */
class LevelSpawnTest {
    /**
     * Level 1 is expected to produce any of these four hostile kinds.
     */
    private static final Set<class_1299<?>> LEVEL_1_HOSTILE = Set.of(ModEntities.SMILER_ENTITY_TYPE, ModEntities.WRETCH_ENTITY_TYPE,
            ModEntities.SKIN_STEALER_ENTITY_TYPE, ModEntities.HOUND_ENTITY_TYPE);
    /**
     * Levels 2 and 3 add two more kinds to the Level 1 set.
     */
    private static final Set<class_1299<?>> LOWER_LEVEL_HOSTILE = Set.of(ModEntities.SMILER_ENTITY_TYPE, ModEntities.WRETCH_ENTITY_TYPE,
            ModEntities.SKIN_STEALER_ENTITY_TYPE, ModEntities.HOUND_ENTITY_TYPE, ModEntities.FACELING_ENTITY_TYPE, ModEntities.CLUMP_ENTITY_TYPE);

    @Test
    void levelZeroScitsComeInGroupsFarFromALevelZeroPlayerOnly() {
        TestServer server = new TestServer();
        class_3222 player = standOnFloor(server, "endless_backrooms:level_0_dimension", 48);
        class_3222 outside = server.join("minecraft:overworld");
        // The list is taken on the first tick anything appears, so 2 to 5 is the size of one
        // group. The scits must land 36 to 48 blocks away, within 2 blocks of height, at any
        // light.
        List<class_1297> scits = tickUntilSpawned(server, player, Set.of(ModEntities.SCIT_ENTITY_TYPE), 150_000);
        assertTrue(scits.size() >= 2 && scits.size() <= 5, scits.size() + " scits");
        for (class_1297 scit : scits) assertSpawnedOnFloor(player, scit, 36, 48, 2, 15);
        assertEquals(List.of(), spawned(outside, Set.of(ModEntities.SCIT_ENTITY_TYPE)));
    }

    @Test
    void levelOneHostilesWaitForAnOutageThenComeOutOfTheDarkNearLevelOnePlayersOnly() {
        TestServer server = new TestServer();
        class_3222 player = standOnFloor(server, "endless_backrooms:level_1_dimension", 24);
        class_3222 outside = standOnFloor(server, "endless_backrooms:level_0_dimension", 24);
        // Fires, which no outage puts out, light three sides of the ring.
        for (int[] at : new int[][]{{18, 0}, {-18, 0}, {0, 18}}) {
            // The fires stand 18 blocks out on three sides, inside the 12 to 24 ring, so spawns
            // with light 0 must avoid the lit parts.
            player.getServerWorld().method_8652(player.method_24515().method_10069(at[0], 0, at[1]), class_2246.field_10036.method_9564(), 3);
        }
        // With the lights on the spawners only bank their spawns; an operator ends any outage that starts by itself.
        boolean[] dark = {false};
        // Only the outage sync packet changes the flag, using its boolean. Any other packet keeps
        // the last value.
        player.addPacketListener((channel, buf) -> dark[0] = channel.equals(LevelOnePowerOutageManager.OUTAGE_SYNC_ID) ? buf.readBoolean() : dark[0]);
        for (int tick = 0; tick < 10_000; tick++) {
            server.server.tick();
            if (dark[0]) server.command(player, "poweroutage stop");
        }
        // After 10,000 lit ticks no hostile may exist, because spawns are only banked while the
        // lights are on.
        assertEquals(List.of(), spawned(player, LEVEL_1_HOSTILE));
        assertEquals("Power outage started", server.command(player, "poweroutage start"));
        // The spawners' next turns (the wretch's within 4500 ticks) let the banked spawns out, into the dark; the operator
        // keeps the lights off until then.
        List<class_1297> hostiles = List.of();
        for (int tick = 0; tick < 4500 && hostiles.isEmpty(); tick++) {
            if (!dark[0]) server.command(player, "poweroutage start");
            server.server.tick();
            hostiles = spawned(player, LEVEL_1_HOSTILE);
        }
        assertTrue(!hostiles.isEmpty());
        // Mobs must come out at light 0, 12 to 24 blocks away, within 4 blocks of height.
        for (class_1297 mob : hostiles) assertSpawnedOnFloor(player, mob, 12, 24, 4, 0);
        assertEquals(List.of(), spawned(outside, LEVEL_1_HOSTILE));
    }

    @Test
    void levelTwoSpawnsItsKindsInTheDarkAroundLevelTwoPlayersOnly() {
        assertLevelSpawnsNearItsPlayersOnly("endless_backrooms:level_2_dimension", 12);
    }

    @Test
    void levelThreeSpawnsItsKindsInTheDarkAroundLevelThreePlayersOnly() {
        assertLevelSpawnsNearItsPlayersOnly("endless_backrooms:level_3_dimension", 12);
    }

    /** Levels 2 and 3: a mob of the level's kinds 8 to 20 blocks from its player; none by a player standing in Level 0. */
    private static void assertLevelSpawnsNearItsPlayersOnly(String level, int maxLight) {
        TestServer server = new TestServer();
        // The player and the Level 0 player both stand on floors of radius 20, which covers the
        // full 8 to 20 spawn range.
        class_3222 player = standOnFloor(server, level, 20);
        class_3222 outside = standOnFloor(server, "endless_backrooms:level_0_dimension", 20);
        List<class_1297> mobs = tickUntilSpawned(server, player, LOWER_LEVEL_HOSTILE, 20_000);
        for (class_1297 mob : mobs) assertSpawnedOnFloor(player, mob, 8, 20, 2, maxLight);
        assertEquals(List.of(), spawned(outside, LOWER_LEVEL_HOSTILE));
    }

    @Test
    void everySpawnerCountsDownOnItsOwnLevelsTicksOnly() {
        TestServer server = new TestServer();
        class_3222 one = standOnFloor(server, "endless_backrooms:level_1_dimension", 24);
        // Each level's kinds, each with the basic countdown of its spawner there: the least time between two attempts.
        Map<class_3222, Map<class_1299<?>, Integer>> levels = Map.of(
                standOnFloor(server, "endless_backrooms:level_0_dimension", 48), Map.of(ModEntities.SCIT_ENTITY_TYPE, 8000),
                one, Map.of(ModEntities.SCIT_ENTITY_TYPE, 8000, ModEntities.SMILER_ENTITY_TYPE, 6000, ModEntities.WRETCH_ENTITY_TYPE, 1500,
                        ModEntities.SKIN_STEALER_ENTITY_TYPE, 4500, ModEntities.HOUND_ENTITY_TYPE, 2500),
                standOnFloor(server, "endless_backrooms:level_2_dimension", 48), lowerLevelCountdowns(8000, 1200, 600, 1200, 900, 1200, 1200),
                standOnFloor(server, "endless_backrooms:level_3_dimension", 48), lowerLevelCountdowns(8000, 600, 300, 600, 600, 600, 600));
        // The key is each player paired with a kind, so the same kind is timed separately on every
        // level. The value lists the world times of its spawns.
        Map<Map.Entry<class_3222, class_1299<?>>, List<Long>> seen = new HashMap<>();
        // An operator keeps Level 1 dark, so its spawners spend any banked spawns (at most 100 ticks apart), then try every countdown.
        for (int tick = 0; tick < 50_000; tick++) {
            // IS_OUTAGE_ACTIVE is static state, so it is checked each tick and the outage is
            // restarted whenever it ends.
            if (!LevelOnePowerOutageManager.IS_OUTAGE_ACTIVE) server.command(one, "poweroutage start");
            server.server.tick();
            levels.forEach((player, kinds) -> kinds.keySet().forEach(kind -> {
                List<class_1297> mobs = spawned(player, Set.of(kind));
                if (!mobs.isEmpty()) seen.computeIfAbsent(Map.entry(player, kind), k -> new ArrayList<>()).add(player.getServerWorld().method_8510());
                // Spawned mobs are removed at once. A non-empty list on a later tick therefore
                // means a new spawn, not the same mob seen again.
                mobs.forEach(class_1297::method_31472);
            }));
        }
        // The outage is ended, so that no later test's Level 1 starts out dark.
        server.command(one, "poweroutage stop");
        server.server.tick();
        levels.forEach((player, kinds) -> kinds.forEach((kind, countdown) -> {
            List<Long> times = seen.getOrDefault(Map.entry(player, kind), List.of());
            String what = kind + " in " + player.getServerWorld().method_27983() + " at " + times;
            // At least three spawns are needed, giving at least two gaps to measure.
            assertTrue(times.size() >= 3, what);
            for (int i = 1; i < times.size(); i++) {
                long gap = times.get(i) - times.get(i - 1);
                // A gap must be at least the spawner's countdown. Only on Level 1 may it also be
                // 100 ticks or less, when banked spawns are spent.
                assertTrue(gap >= countdown || player == one && gap <= 100, what);
            }
        }));
    }

    @Test
    void levelThreeVolatileBlocksSparkAndExplodeByAPlayerWithoutBreakingAnything() {
        TestServer server = new TestServer();
        class_3222 player = standOnFloor(server, "endless_backrooms:level_3_dimension", 8);
        player.setCreative(true);
        class_3222 outside = server.join("minecraft:overworld");
        class_3218 world = player.getServerWorld(), overworld = outside.getServerWorld();
        // One box stands 2 blocks from the player and one 7 blocks away. Both should spark, but
        // only the near one should explode.
        class_2338 near = player.method_24515().method_10069(2, 0, 0), far = player.method_24515().method_10069(7, 0, 0);
        world.method_8652(near, ModBlocks.DISTRIBUTION_BOX.method_9564(), 3);
        world.method_8652(far, ModBlocks.DISTRIBUTION_BOX.method_9564(), 3);
        overworld.method_8652(outside.method_24515().method_10069(2, 0, 0), ModBlocks.DISTRIBUTION_BOX.method_9564(), 3);
        List<Long> explosions = new ArrayList<>();
        boolean nearSparked = false, farSparked = false;
        for (int tick = 0; tick < 1200; tick++) {
            // Events are cleared every tick, so each explosion is stamped with the tick it
            // happened on.
            world.clearEvents();
            server.server.tick();
            for (class_1937.Event e : world.getEvents()) {
                if (e.what() == class_2398.field_29644) {
                    nearSparked |= e.pos().equals(class_243.method_24953(near));
                    farSparked |= e.pos().equals(class_243.method_24953(far));
                }
                if (e.what() == class_3417.field_15152) {
                    assertEquals(class_243.method_24953(near), e.pos());
                    explosions.add(world.method_8510());
                }
            }
        }
        assertTrue(nearSparked && farSparked);
        assertTrue(explosions.size() >= 2, explosions.toString());
        // Explosions are at least 100 ticks apart.
        for (int i = 1; i < explosions.size(); i++) assertTrue(explosions.get(i) - explosions.get(i - 1) >= 100, explosions.toString());
        // The exploding box and the stone beneath it are both still in place.
        assertTrue(world.method_8320(near).method_27852(ModBlocks.DISTRIBUTION_BOX) && world.method_8320(near.method_10074()).method_27852(class_2246.STONE));
        // The overworld's events are never cleared, so this covers all 1200 ticks: a box outside
        // Level 3 never sparks.
        assertTrue(overworld.getEvents().stream().noneMatch(e -> e.what() == class_2398.field_29644));
    }

    // Helpers

    /** A player joins the level and a stone floor is laid under their feet out to the radius, as a structure would. */
    private static class_3222 standOnFloor(TestServer server, String dimension, int radius) {
        class_3222 player = server.join(dimension);
        class_2338 feet = player.method_24515();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // The floor is laid one block below the feet, so mobs stand at the player's
                // height.
                player.getServerWorld().method_8652(feet.method_10069(x, -1, z), class_2246.STONE.method_9564(), 18);
            }
        }
        return player;
    }

    /** Levels 2 and 3: the shortest countdowns of the scit, smiler, wretch, skin stealer, hound, faceling and clump spawners. */
    private static Map<class_1299<?>, Integer> lowerLevelCountdowns(int scit, int smiler, int wretch, int skinStealer, int hound, int faceling, int clump) {
        return Map.of(ModEntities.SCIT_ENTITY_TYPE, scit, ModEntities.SMILER_ENTITY_TYPE, smiler, ModEntities.WRETCH_ENTITY_TYPE, wretch,
                ModEntities.SKIN_STEALER_ENTITY_TYPE, skinStealer, ModEntities.HOUND_ENTITY_TYPE, hound, ModEntities.FACELING_ENTITY_TYPE, faceling,
                ModEntities.CLUMP_ENTITY_TYPE, clump);
    }

    private static List<class_1297> spawned(class_3222 player, Set<class_1299<?>> kinds) {
        // Kinds are matched by entity type, not by class.
        return player.getServerWorld().getAllEntities().stream().filter(e -> kinds.contains(e.method_5864())).toList();
    }

    /** Ticks the server until mobs of the kinds are in the player's world, at most the given ticks. */
    private static List<class_1297> tickUntilSpawned(TestServer server, class_3222 player, Set<class_1299<?>> kinds, int maxTicks) {
        for (int tick = 0; tick < maxTicks; tick++) {
            server.server.tick();
            // Everything of the kinds in the world is returned on the first tick any appears, not
            // only the first mob.
            if (!spawned(player, kinds).isEmpty()) return spawned(player, kinds);
        }
        // A timeout fails the test instead of returning an empty list.
        throw new AssertionError("nothing spawned in " + maxTicks + " ticks");
    }

    private static void assertSpawnedOnFloor(class_3222 player, class_1297 mob, int minDistance, int maxDistance, int yRange, int maxLight) {
        class_2338 at = mob.method_24515();
        // Distance is horizontal only, between block positions; height is checked separately
        // against yRange.
        double dx = at.method_10263() - player.method_24515().method_10263(), dz = at.method_10260() - player.method_24515().method_10260();
        double distance = Math.sqrt(dx * dx + dz * dz);
        assertTrue(distance >= minDistance && distance <= maxDistance, "distance " + distance);
        assertTrue(Math.abs(at.method_10264() - player.method_24515().method_10264()) <= yRange);
        class_3218 world = player.getServerWorld();
        // The block under the mob must have a solid top face.
        assertTrue(world.method_8320(at.method_10074()).method_26206(world, at.method_10074(), class_2350.field_11036));
        // The light is read at the mob's feet block.
        assertTrue(world.method_22339(at) <= maxLight);
    }
}
