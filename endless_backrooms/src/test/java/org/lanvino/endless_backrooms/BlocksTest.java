package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.block.CeilingLamp;
import org.lanvino.endless_backrooms.block.LevelZeroGlitchyLightBlock;
import org.lanvino.endless_backrooms.block.RoadBarrier;
import org.lanvino.endless_backrooms.block.Screen;
import org.lanvino.endless_backrooms.block.Shelf;
import org.lanvino.endless_backrooms.block.SimpleBedBlock;
import org.lanvino.endless_backrooms.block.TrafficCone;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModItems;

/** Pebble mining and Gild scraping, the glitchy light, two-part and facing props, the MEG file. */
class BlocksTest {
    /**
     * JUnit creates a new instance per test, so every test gets a fresh server, world and player.
     */
    private final TestServer server = new TestServer();
    private final class_3218 world = server.world("endless_backrooms:level_0_dimension");
    private final class_3222 player = server.join("endless_backrooms:level_0_dimension");

    BlocksTest() {
        player.method_5875(true);
    }

    private void set(class_2338 pos, class_2248 block) {
        // Flag 3 adds neighbour updates to the client sync that flag 2 gives.
        world.method_8652(pos, block.method_9564(), 3);
    }

    private class_2680 state(class_2338 pos) {
        return world.method_8320(pos);
    }

    private class_1269 useOn(class_2338 pos, class_1799 stack) {
        player.setStackInHand(class_1268.field_5808, stack);
        // Always uses the main hand and targets the top face of pos.
        return player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(pos, class_2350.field_11036));
    }

    private int count(class_1792 item) {
        return player.method_31548().count(item);
    }

    /**
     * Returns the first tick on which done holds, or -1 if it never does within max; callers
     * assert a positive result.
     */
    private int tickUntil(BooleanSupplier done, int max) {
        for (int t = 1; t <= max; t++) {
            server.server.tick();
            if (done.getAsBoolean()) return t;
        }
        return -1;
    }

    private class_2248 block(String id) {
        return class_7923.field_41175.method_10223(new class_2960("endless_backrooms", id));
    }

    @Test
    void aPickaxeMinesPebblesFromTheListedFloorsAndCeilings() {
        class_2338 pos = new class_2338(4, 10, 4);
        set(pos, ModBlocks.LEVEL_ZERO_EXPOSED_FLOOR_BLOCK);
        world.setRandomTickSpeed(0);
        class_1799 pickaxe = new class_1799(class_1802.DIAMOND_PICKAXE);
        // The stick comes first, so a use with another item must not stop the pickaxe use right
        // after.
        useOn(pos, new class_1799(class_1802.STICK));
        assertEquals(class_1269.field_5812, useOn(pos, pickaxe));
        // One successful mine costs 2 durability and 0.5 exhaustion.
        assertEquals(2, pickaxe.method_7919());
        assertEquals(0.5f, player.method_7344().getExhaustion(), 1e-6);
        // Uses at once and 14 ticks later add no damage, so a second mine needs 15 ticks.
        useOn(pos, pickaxe);
        server.server.tick(14);
        useOn(pos, pickaxe);
        assertEquals(2, pickaxe.method_7919());
        server.server.tick();
        for (int i = 0; i < 99; i++) {
            useOn(pos, pickaxe);
            server.server.tick(15);
        }
        // One mine before the loop plus 99 in it is 100 mines at 2 durability each.
        assertEquals(200, pickaxe.method_7919());
        int pebbles = count(ModItems.PEBBLE);
        // 100 mines yield 15 to 60 pebbles, so the drop is random.
        assertTrue(pebbles >= 15 && pebbles <= 60, "pebbles: " + pebbles);
        String[] listed = {"level_one_cold_colored_floor_block", "level_one_warm_colored_floor_block",
            "trader_marked_level_one_cold_colored_floor_block", "level_one_aquila_sector_ceiling_block",
            "level_one_stop_line_floor_block", "level_one_stop_line_ceiling_block", "level_two_floor_block",
            "level_one_fabled_sector_floor_block_0", "level_one_fabled_sector_ceiling_block", "level_one_garden_sector_floor_block"};
        for (String id : listed) {
            set(pos, block(id));
            assertEquals(class_1269.field_5812, useOn(pos, pickaxe), id);
            // Waiting 15 ticks clears the cooldown before the next listed block is tried.
            server.server.tick(15);
        }
    }

    @Test
    void aPickaxeScrapesRustyIronPowderFromGildMetalSheets() {
        class_2338 pos = new class_2338(4, 10, 4);
        set(pos, ModBlocks.LEVEL_ONE_GILD_SECTOR_METAL_SHEET_BLOCK);
        class_1799 pickaxe = new class_1799(class_1802.DIAMOND_PICKAXE);
        assertEquals(class_1269.field_5812, useOn(pos, pickaxe));
        // A scrape costs 5 durability and 0.9 exhaustion.
        assertEquals(5, pickaxe.method_7919());
        assertEquals(0.9f, player.method_7344().getExhaustion(), 1e-6);
        // 59 ticks later the scrape is still blocked, so the gap is 60 ticks.
        server.server.tick(59);
        useOn(pos, pickaxe);
        assertEquals(5, pickaxe.method_7919());
        for (int i = 0; i < 29; i++) {
            server.server.tick(60);
            useOn(pos, pickaxe);
        }
        // One scrape plus 29 more gives 30 scrapes at 5 durability each.
        assertEquals(150, pickaxe.method_7919());
        int powder = count(ModItems.RUSTY_IRON_POWDER);
        assertTrue(powder >= 8 && powder <= 29, "powder: " + powder);
    }

    @Test
    void theGlitchyLightFlickersBetween12And5WhileLampsStayLit() {
        class_2338 light = new class_2338(4, 12, 4), lamp = new class_2338(40, 12, 4), bulb = new class_2338(44, 12, 4);
        world.method_8652(light, ModBlocks.LEVEL_ZERO_GLITCHY_LIGHT_BLOCK.method_9564().method_11657(LevelZeroGlitchyLightBlock.BRIGHTNESS, 12), 3);
        set(lamp, ModBlocks.CEILING_LAMP);
        set(bulb, ModBlocks.LIGHT_BULB);
        // Block light one block under a brightness 12 light is 11; at brightness 5 it is 4.
        assertEquals(11, world.method_8314(class_1944.field_9282, light.method_10074()));
        // A high random tick speed makes the flicker happen well within the tick limits below.
        world.setRandomTickSpeed(4096);
        // Cleared so the sound check only sees events from the flicker.
        world.clearEvents();
        assertTrue(tickUntil(() -> state(light).method_11654(LevelZeroGlitchyLightBlock.BRIGHTNESS) == 5, 3000) > 0);
        assertEquals(4, world.method_8314(class_1944.field_9282, light.method_10074()));
        assertTrue(world.getEvents().stream().anyMatch(e -> e.what() == class_3417.field_19344));
        assertTrue(tickUntil(() -> state(light).method_11654(LevelZeroGlitchyLightBlock.BRIGHTNESS) == 12, 1000) > 0);
        assertTrue(state(lamp).method_11654(CeilingLamp.LIT) && state(bulb).method_11654(CeilingLamp.LIT));
        assertEquals(15, state(bulb).getLuminance());
    }

    @Test
    void aSimpleBedIsPlacedWholeAndSleepingInItSetsTheSpawn() {
        class_2338 floor = new class_2338(4, 10, 4), foot = floor.method_10084(), head = foot.method_10093(class_2350.field_11043);
        set(floor, class_2246.STONE);
        // Yaw 180 yields a bed with its head one block north of the foot, as the asserts expect.
        player.method_36456(180);
        useOn(floor, new class_1799(ModBlocks.SIMPLE_BED.method_8389()));
        assertEquals(class_2742.field_12557, state(foot).method_11654(SimpleBedBlock.PART));
        assertEquals(class_2742.field_12560, state(head).method_11654(SimpleBedBlock.PART));
        assertEquals(class_2350.field_11043, state(head).method_11654(SimpleBedBlock.FACING));
        useOn(foot, class_1799.field_8037);
        player.method_6092(new class_1293(class_1294.field_5904, 200));
        // 100 ticks in, the player is asleep and half of the 200-tick effect remains.
        server.server.tick(100);
        assertTrue(player.method_6113());
        // Only the wake call is skipped: the rest of the living tick still counts effects down.
        assertEquals(100, player.method_6112(class_1294.field_5904).getDuration());
        assertEquals(head, player.method_18398().get());
        // The sleeping player faces south, opposite the head's north FACING.
        assertEquals(class_2350.field_11035, player.method_18401());
        assertEquals(head, player.getSpawnPointPosition());
        assertEquals(ModDimensions.LEVEL_0, player.method_26281());
        // Using the head while asleep wakes the player.
        useOn(head, class_1799.field_8037);
        assertFalse(player.method_6113());
        // Breaking the head half also removes the foot half.
        player.breakBlock(head);
        assertTrue(world.method_22347(foot));
    }

    @Test
    void aShelfIsPlacedAndBrokenWithBothHalves() {
        class_2338 floor = new class_2338(4, 10, 4), lower = floor.method_10084(), upper = lower.method_10084();
        set(floor, class_2246.STONE);
        player.method_36456(90);
        // A stack of two so the shelf can be placed a second time after the first is broken.
        class_1799 shelves = new class_1799(ModBlocks.SHELF_0.method_8389(), 2);
        useOn(floor, shelves);
        assertEquals(class_2756.field_12609, state(upper).method_11654(Shelf.HALF));
        assertEquals(class_2350.field_11034, state(lower).method_11654(Shelf.FACING));
        player.breakBlock(upper);
        assertTrue(world.method_22347(lower));
        useOn(floor, shelves);
        player.breakBlock(lower);
        assertTrue(world.method_22347(upper));
        set(upper, class_2246.STONE);
        useOn(floor, new class_1799(ModBlocks.SHELF_0.method_8389()));
        assertTrue(world.method_22347(lower));
    }

    @Test
    void theConeBarrierAndScreenTurnToThePlacer() {
        class_2338 floor = new class_2338(4, 10, 4);
        // The dx 0 stone goes to z + 2 to carry the first cone; the floor block itself is set on
        // the next line.
        for (int dx = 0; dx < 3; dx++) set(floor.method_10069(dx, 0, dx == 0 ? 2 : 0), class_2246.STONE);
        set(floor, class_2246.STONE);
        player.method_36456(-30);
        useOn(floor.method_10069(0, 0, 2), new class_1799(ModBlocks.TRAFFIC_CONE.method_8389()));
        // The asserts fit 16 rotation steps of 22.5 degrees: yaw 90 gives 4, and yaw -30 rounds to
        // -1, which wraps to 15.
        assertEquals(15, state(floor.method_10069(0, 1, 2)).method_11654(TrafficCone.ROTATION));
        player.method_36456(90);
        useOn(floor, new class_1799(ModBlocks.TRAFFIC_CONE.method_8389()));
        useOn(floor.method_10069(1, 0, 0), new class_1799(ModBlocks.ROAD_BARRIER.method_8389()));
        useOn(floor.method_10069(2, 0, 0), new class_1799(ModBlocks.SCREEN.method_8389()));
        assertEquals(4, state(floor.method_10084()).method_11654(TrafficCone.ROTATION));
        assertEquals(class_2350.field_11034, state(floor.method_10069(1, 1, 0)).method_11654(RoadBarrier.FACING));
        assertEquals(class_2350.field_11034, state(floor.method_10069(2, 1, 0)).method_11654(Screen.FACING));
    }

    @Test
    void theMegFileGivesTheNoclippingSkillOnce() {
        class_2338 pos = new class_2338(4, 10, 4);
        set(pos, ModBlocks.MEG_FILE_NOCLIPPING);
        useOn(pos, class_1799.field_8037);
        // The second use gets the already-have message instead of granting the skill again.
        useOn(pos, class_1799.field_8037);
        assertEquals("message.endless_backrooms.got_noclipping_skill", player.getMessages().get(0).text().getString());
        assertEquals("message.endless_backrooms.have_got_this_skill", player.getMessages().get(1).text().getString());
    }
}
