/*
 * Runs the mod's creatures on a TestServer, ticking the server and checking health, targets,
 * attribute values, effects and the entities that appear. spawn places entities and box fills
 * block cuboids, while lookAt aims a player and tickUntil ticks until a condition holds or a cap
 * is reached. Each test builds its own TestServer and worlds. The power-outage test stops the
 * outage in a finally block, so it is stopped even when an assert in between fails.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.entity.ClumpEntity;
import org.lanvino.endless_backrooms.entity.HoundEntity;
import org.lanvino.endless_backrooms.entity.ScitEntity;
import org.lanvino.endless_backrooms.entity.SkinStealerEntity;
import org.lanvino.endless_backrooms.entity.SmilerEntity;
import org.lanvino.endless_backrooms.entity.WretchEntity;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModEffects;
import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModItems;

class CreatureTest {
    private static final String OVERWORLD = "minecraft:overworld";
    private static final String LEVEL_1 = "endless_backrooms:level_1_dimension";

    /**
     * The entity is created with method_5883 on the given world and placed at (x, y, z) with both
     * angles 0 through method_5808. It is then added with method_8649 and returned, so tests can
     * read its state while the server ticks.
     */
    private static <T extends class_1297> T spawn(class_3218 world, class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world);
        entity.method_5808(x, y, z, 0, 0);
        world.method_8649(entity);
        return entity;
    }

    /**
     * Both corners are inclusive, so box(w, 5, 64, 0, 5, 64, 16, s) sets 17 blocks in a line.
     * Every block is set through method_8652 with 3.
     */
    private static void box(class_3218 world, int x0, int y0, int z0, int x1, int y1, int z1, class_2680 state) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) world.method_8652(new class_2338(x, y, z), state, 3);
    }

    /** The player turns to look at the entity's eyes. */
    private static void lookAt(class_3222 player, class_1297 target) {
        // The yaw is atan2(dz, dx) in degrees less 90: a target straight along +z (dx 0, dz 1)
        // gives 90 - 90 = 0. The pitch is the negated angle above the horizontal, so a target
        // above the eyes gives a negative pitch.
        double dx = target.method_23317() - player.method_23317(), dy = target.method_23320() - player.method_23320(), dz = target.method_23321() - player.method_23321();
        player.method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
        player.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    private static void tickUntil(TestServer s, int max, java.util.function.BooleanSupplier done) {
        // done is checked before each tick, so a condition that already holds ticks zero times.
        // Hitting max without it leaves the outcome to the caller's assert.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) s.server.tick();
    }

    @Test
    void almondWaterMakesAHostileFleeAndACorneredOneIsHurtEachSecond() {
        TestServer s = new TestServer();
        class_3218 world = s.world(OVERWORLD);
        class_3222 player = s.join(OVERWORLD);
        SkinStealerEntity open = spawn(world, ModEntities.SKIN_STEALER_ENTITY_TYPE, 4.5, 64, 8.5);
        // The stone cuboid from (11, 64, 7) to (13, 65, 9) keeps its outer blocks. Only (12, 64,
        // 8) and (12, 65, 8) get class_2246.field_10124, and cornered spawns in that column.
        box(world, 11, 64, 7, 13, 65, 9, class_2246.STONE.method_9564());
        world.method_8652(new class_2338(12, 64, 8), class_2246.field_10124.method_9564(), 3);
        world.method_8652(new class_2338(12, 65, 8), class_2246.field_10124.method_9564(), 3);
        SkinStealerEntity cornered = spawn(world, ModEntities.SKIN_STEALER_ENTITY_TYPE, 12.5, 64, 8.5);
        for (SkinStealerEntity mob : List.of(open, cornered)) {
            // Slot 0 is refilled before each interaction, so each mob gets its own bottle, and
            // both read 15.0 right after.
            player.method_31548().method_5447(0, new class_1799(ModItems.GRAY_ALMOND_WATER));
            player.interact(mob, class_1268.field_5808);
            assertEquals(15.0f, mob.method_6032());
        }
        // In these 25 ticks cornered falls from 15.0 to 5.0, and it is dead after 20 more, while
        // open keeps its 15.0.
        s.server.tick(25);
        assertEquals(5.0f, cornered.method_6032());
        // The open one gets beyond the 16 blocks the effect reacts to and is not hurt there.
        s.server.tick(20);
        assertFalse(cornered.method_5805());
        assertNull(open.method_5968());
        // The value is compared against 12 * 12 = 144, so it is read as a squared distance: more
        // than 144 means beyond 12 blocks.
        assertTrue(open.method_5858(player) > 12 * 12);
        assertEquals(15.0f, open.method_6032());
    }

    @Test
    void litLevelOneMakesHostilesFleeUntilAnOutage() {
        TestServer s = new TestServer();
        class_3218 level1 = s.world(LEVEL_1);
        // The floor spans x and z from -24 to 40 at y 95, so the hound spawned at y 96 stands on
        // it.
        box(level1, -24, 95, -24, 40, 95, 40, ModBlocks.LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564());
        class_3222 player = s.join(LEVEL_1);
        HoundEntity hound = spawn(level1, ModEntities.HOUND_ENTITY_TYPE, 4.5, 96, 8.5);
        s.server.tick(10);
        assertNull(hound.method_5968());
        // From a start at x 4.5, x below 3.5 means the hound has moved at least a block toward
        // lower x without taking a target.
        assertTrue(hound.method_23317() < 3.5);
        try {
            s.command(player, "poweroutage start");
            s.server.tick(1);
            // One tick after the outage command, the hound targets the player.
            assertSame(player, hound.method_5968());
        } finally {
            s.command(player, "poweroutage stop");
        }
    }

    @Test
    void aStuckHostileBreaksTheBlockInItsWayOnlyWithMobGriefing() {
        // Each game rule value gets a new TestServer, so a block broken in the true run is not
        // seen in the false run.
        for (boolean griefing : new boolean[]{true, false}) {
            TestServer s = new TestServer();
            class_3218 world = s.world(OVERWORLD);
            s.server.getGameRules().set(class_1928.field_19388, griefing);
            // The dirt wall runs along x 5 from z 0 to z 16 at y 64. The wretch spawned at x 2.5,
            // z 8.5 has the wall block (5, 64, 8) across its path.
            box(world, 5, 64, 0, 5, 64, 16, class_2246.DIRT.method_9564());
            s.join(OVERWORLD);
            spawn(world, ModEntities.WRETCH_ENTITY_TYPE, 2.5, 64, 8.5);
            // Finding the player takes a chance moment; the block goes about 80 ticks after the wretch spawns, seldom past 200.
            for (int i = 0; i < 600 && !world.method_8320(new class_2338(5, 64, 8)).method_26215(); i++) s.server.tick();
            // The loop ends early once method_26215 holds for that block. In the false case it
            // runs all 600 ticks before this assert.
            assertEquals(griefing, world.method_8320(new class_2338(5, 64, 8)).method_26215());
        }
    }

    @Test
    void smilerAndHoundSlowWhileAPlayerInRangeLooksAtThem() {
        TestServer s = new TestServer();
        class_3218 world = s.world(OVERWORLD);
        class_3222 player = s.join(OVERWORLD);
        player.setCreative(true);
        SmilerEntity smiler = spawn(world, ModEntities.SMILER_ENTITY_TYPE, 8.5, 64, 20.5);
        HoundEntity hound = spawn(world, ModEntities.HOUND_ENTITY_TYPE, 8.5, 64, 80.5);
        lookAt(player, smiler);
        s.server.tick(1);
        // The value is 0.3 while the player looks at the smiler and 1.0 otherwise. Adding 180 to
        // the yaw turns the player away, and the value is back to 1.0 a tick later.
        assertEquals(0.3, smiler.getAttributeValue(class_5134.field_23719), 1e-6);
        player.method_36456(player.method_36454() + 180);
        s.server.tick(1);
        assertEquals(1.0, smiler.getAttributeValue(class_5134.field_23719), 1e-6);

        // 72 blocks away the stare does not count; nearer it does, until a wall is in the way.
        lookAt(player, hound);
        s.server.tick(1);
        assertEquals(1.0, hound.getAttributeValue(class_5134.field_23719), 1e-6);
        // Moving the hound to z 40.5 brings it in range, and lookAt is called again because the
        // direction changed.
        hound.method_5808(8.5, 64, 40.5, 0, 0);
        lookAt(player, hound);
        s.server.tick(1);
        assertEquals(0.3, hound.getAttributeValue(class_5134.field_23719), 1e-6);
        // The stone wall covers x 7 to 9 and y 64 to 67 at z 30, across the hound's column at x
        // 8.5. The player's angles are unchanged, so only the wall differs from the previous tick.
        box(world, 7, 64, 30, 9, 67, 30, class_2246.STONE.method_9564());
        s.server.tick(1);
        assertEquals(1.0, hound.getAttributeValue(class_5134.field_23719), 1e-6);
    }

    @Test
    void hostileChasesAPlayerAndAWretchHitGivesHunger() {
        TestServer s = new TestServer();
        class_3222 player = s.join(OVERWORLD);
        WretchEntity wretch = spawn(s.world(OVERWORLD), ModEntities.WRETCH_ENTITY_TYPE, 0.5, 64, 8.5);
        // Ticks until the first damage, up to 300. That hit must take the player from 20 to 13 and
        // leave a field_5903 of 600 ticks, give or take 1.
        tickUntil(s, 300, () -> player.method_6032() < 20);
        assertSame(player, wretch.method_5968());
        assertEquals(13.0f, player.method_6032());
        assertEquals(600, player.method_6112(class_1294.field_5903).getDuration(), 1);
    }

    @Test
    void wretchedCycleRunningOutKillsThePlayerAndLeavesAWretch() {
        TestServer s = new TestServer();
        class_3218 level1 = s.world(LEVEL_1);
        box(level1, 0, 95, 0, 16, 95, 16, ModBlocks.LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564());
        class_3222 player = s.join(LEVEL_1);
        // WRETCHED_CYCLE lasts 3 ticks at amplifier 0. The player is alive after 2 ticks and dead
        // after 4, so the effect running out is what kills.
        player.method_6092(new net.minecraft.class_1293(ModEffects.WRETCHED_CYCLE, 3, 0));
        s.server.tick(2);
        assertTrue(player.method_5805());
        s.server.tick(2);
        assertFalse(player.method_5805());
        // The search box is the player's method_5829 widened by 0.5, so only a wretch at the death
        // spot is counted, and exactly one must be there.
        List<WretchEntity> wretches = level1.method_8390(WretchEntity.class, player.method_5829().method_1014(0.5), e -> true);
        assertEquals(1, wretches.size());
        // The wretch may already have taken a small first step in the tick it appeared.
        assertEquals(player.method_24515(), wretches.get(0).method_24515());
    }

    @Test
    void skinStealerCarriesTheIdOfThePlayerItKilled() {
        TestServer s = new TestServer();
        class_3222 player = s.join(OVERWORLD);
        SkinStealerEntity stealer = spawn(s.world(OVERWORLD), ModEntities.SKIN_STEALER_ENTITY_TYPE, 6.5, 64, 8.5);
        // Nothing is stolen before the player has been killed.
        assertEquals(Optional.empty(), stealer.getStolenSkinUuid());
        tickUntil(s, 400, () -> !player.method_5805());
        assertFalse(player.method_5805());
        assertEquals(Optional.of(player.method_5667()), stealer.getStolenSkinUuid());
    }

    @Test
    void clumpGrabsHoldsThenBites() {
        TestServer s = new TestServer();
        class_3222 player = s.join(OVERWORLD);
        ClumpEntity clump = spawn(s.world(OVERWORLD), ModEntities.CLUMP_ENTITY_TYPE, 4.5, 64, 8.5);
        // Five ticks into the grab, the player is held 1.2 blocks from the clump along its yaw.
        // With a yaw of 0, sin gives 0 and cos gives 1, so the player is at the clump's x and at
        // its z + 1.2.
        tickUntil(s, 300, () -> clump.getAttackState() == ClumpEntity.STATE_GRAB);
        s.server.tick(5);
        double yaw = Math.toRadians(clump.method_36454());
        assertEquals(clump.method_23317() - Math.sin(yaw) * 1.2, player.method_23317(), 1e-6);
        assertEquals(clump.method_23321() + Math.cos(yaw) * 1.2, player.method_23321(), 1e-6);
        assertEquals(20.0f, player.method_6032());
        // The bite comes within 40 ticks and takes 7.5, leaving 12.5, with the clump in
        // STATE_BITE. Up to 10 more ticks are allowed for STATE_IDLE.
        tickUntil(s, 40, () -> player.method_6032() < 20);
        assertEquals(12.5f, player.method_6032());
        assertEquals(ClumpEntity.STATE_BITE, clump.getAttackState());
        tickUntil(s, 10, () -> clump.getAttackState() == ClumpEntity.STATE_IDLE);
        assertEquals(ClumpEntity.STATE_IDLE, clump.getAttackState());
    }

    @Test
    void hitsOnAGrabbingClumpMayFreeTheVictim() {
        TestServer s = new TestServer();
        class_3222 player = s.join(OVERWORLD);
        player.method_31548().method_5447(0, new class_1799(net.minecraft.class_1802.field_8371));
        boolean freed = false;
        // Freeing is random, so up to 10 clumps are tried, each getting method_31472 before the
        // next spawns. At the stated 0.36 per hit, four hits all fail with 0.64^4 ≈ 0.168, and ten
        // such rounds with about 1.8e-8.
        for (int round = 0; round < 10 && !freed; round++) {
            ClumpEntity clump = spawn(s.world(OVERWORLD), ModEntities.CLUMP_ENTITY_TYPE, 4.5, 64, 8.5);
            tickUntil(s, 300, () -> clump.getAttackState() == ClumpEntity.STATE_GRAB);
            // An iron sword hit (7) frees with chance 0.36; the fifth hit would kill the clump.
            for (int hit = 0; hit < 4 && !freed; hit++) {
                player.attack(clump);
                freed = clump.getAttackState() == ClumpEntity.STATE_IDLE;
            }
            if (freed) {
                // No bite follows, and the next grab waits out the cooldown.
                s.server.tick(19);
                assertEquals(ClumpEntity.STATE_IDLE, clump.getAttackState());
                // Health still at 20.0 confirms no bite landed after the release.
                assertEquals(20.0f, player.method_6032());
            }
            clump.method_31472();
        }
        assertTrue(freed);
    }

    @Test
    void scitFollowsWetWoodFiberAndSplitsWhenFed() {
        TestServer s = new TestServer();
        class_3218 world = s.world(OVERWORLD);
        class_3222 player = s.join(OVERWORLD);
        player.method_31548().method_5447(0, new class_1799(ModItems.WET_WOOD_FIBER, 2));
        ScitEntity scit = spawn(world, ModEntities.SCIT_ENTITY_TYPE, 8.5, 64, 16.5);
        // The limit 9 is a squared distance, 3 blocks: the scit has to come that close to the
        // player holding the fiber.
        tickUntil(s, 100, () -> scit.method_5858(player) < 9);
        assertTrue(scit.method_5858(player) < 9);

        // Feeding uses one fiber, from 2 to 1. The split shows on the 40th tick after it, not the
        // 39th.
        player.interact(scit, class_1268.field_5808);
        assertEquals(1, player.method_31548().method_5438(0).method_7947());
        s.server.tick(39);
        assertEquals(1, world.method_8390(ScitEntity.class, player.method_5829().method_1014(8), e -> true).size());
        s.server.tick(1);
        List<ScitEntity> scits = world.method_8390(ScitEntity.class, player.method_5829().method_1014(8), e -> true);
        assertEquals(2, scits.size());
        // Both scits must report method_5618 at 6000, give or take 1.
        for (ScitEntity each : scits) assertEquals(6000, each.method_5618(), 1);
        // Passes when the player's totalExperience is above 0 or when a class_1303 lies within 1
        // block of the scit.
        assertTrue(player.totalExperience > 0 || !world.method_8390(class_1303.class, scit.method_5829().method_1014(1), e -> true).isEmpty());
        assertTrue(world.getEvents().stream().anyMatch(e -> e.what() == net.minecraft.class_2398.field_11211));

        // While the breeding cooldown runs, feeding does nothing.
        player.interact(scit, class_1268.field_5808);
        assertEquals(1, player.method_31548().method_5438(0).method_7947());
    }

    @Test
    void fungalTreatedWoodUnderAScitMakesItSplit() {
        TestServer s = new TestServer();
        class_3218 world = s.world(OVERWORLD);
        s.join(OVERWORLD);
        // Stone fills 19 to 21 on x and z, except (20, 64, 20) and (20, 65, 20), which get
        // field_10124. That leaves the scit's spawn column over the FUNGAL_TREATED_WOOD at (20,
        // 63, 20).
        box(world, 19, 64, 19, 21, 65, 21, class_2246.STONE.method_9564());
        box(world, 20, 64, 20, 20, 65, 20, class_2246.field_10124.method_9564());
        world.method_8652(new class_2338(20, 63, 20), ModBlocks.FUNGAL_TREATED_WOOD.method_9564(), 3);
        ScitEntity scit = spawn(world, ModEntities.SCIT_ENTITY_TYPE, 20.5, 64, 20.5);
        // The split lands exactly on the 639th tick: one scit within 2 blocks after 638, two after
        // one more.
        s.server.tick(638);
        assertEquals(1, world.method_8390(ScitEntity.class, scit.method_5829().method_1014(2), e -> true).size());
        s.server.tick(1);
        assertEquals(2, world.method_8390(ScitEntity.class, scit.method_5829().method_1014(2), e -> true).size());
    }
}
