/*
 * Checks the moves between dimensions: suffocation in the overworld, death inside the levels,
 * glitchy stone countdowns and glitchy doors. Each test builds the terrain it needs with fill or
 * single block placements, ticks the server, then reads the player's dimension, position, health,
 * inventory and boss bars. The bossBarKey helper turns "no bar" into an empty string so removal
 * can be compared directly.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModDimensions;

class TravelTest {
    private static final String OVERWORLD = "minecraft:overworld";
    private static final String LEVEL_0 = "endless_backrooms:level_0_dimension";
    private static final String LEVEL_1 = "endless_backrooms:level_1_dimension";

    /**
     * Fills the inclusive x0..x1 by z0..z1 rectangle at one height y, with update flag 3.
     */
    private static void fill(class_3218 world, int x0, int y, int z0, int x1, int z1, class_2680 state) {
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) world.method_8652(new class_2338(x, y, z), state, 3);
    }

    /**
     * Gives the first boss bar's name, or "" when the player has none.
     */
    private static String bossBarKey(class_3222 player) {
        return player.getBossBars().isEmpty() ? "" : player.getBossBars().get(0).getName().getString();
    }

    @Test
    void suffocatingInTheOverworldNoclipsIntoLevelZero() {
        TestServer s = new TestServer();
        class_3218 level0 = s.world(LEVEL_0);
        class_2680 wall = ModBlocks.LEVEL_ZERO_WALL_BLOCK.method_9564();
        // Two wall blocks fill the column at (8, 1..2, 8), so the player cannot land on that spot.
        level0.method_8652(new class_2338(8, 1, 8), wall, 3);
        level0.method_8652(new class_2338(8, 2, 8), wall, 3);
        class_3222 player = s.join(OVERWORLD);
        // Slot 0 holds an item that should survive; slot 1 holds five of another that should be
        // cleared.
        player.method_31548().method_5447(0, new class_1799(class_1802.field_8208));
        player.method_31548().method_5447(1, new class_1799(class_1802.field_20412, 5));
        player.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
        player.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8620));
        // Experience, armor and the hunger value are set so the checks below can see each one
        // reset.
        player.experienceLevel = 5;
        player.method_7344().method_7580(10);
        // Stone above the player's block position makes them suffocate.
        s.world(OVERWORLD).method_8652(player.method_24515().method_10084(), class_2246.STONE.method_9564(), 3);

        // Ticks up to 400 times, stopping as soon as the player is in Level 0.
        for (int i = 0; i < 400 && player.method_37908() != level0; i++) s.server.tick();

        assertSame(level0, player.method_37908());
        // The spot under the wall is taken, so the ring search gives the first free cell around it.
        assertEquals(new class_2338(7, 1, 7), player.method_24515());
        assertTrue(player.method_31548().method_5438(0).method_31574(class_1802.field_8208));
        // Only slot 0's item is kept; slot 1 and both armor slots are emptied.
        assertTrue(player.method_31548().method_5438(1).method_7960());
        assertTrue(player.method_6118(class_1304.field_6169).method_7960());
        assertTrue(player.method_6118(class_1304.field_6171).method_7960());
        assertEquals(0, player.experienceLevel);
        // Health and food both return to 20.
        assertEquals(20.0f, player.method_6032());
        assertEquals(20, player.method_7344().method_7586());
        class_3222.Message last = player.getMessages().get(player.getMessages().size() - 1);
        assertEquals("message.endless_backrooms.in_level_0", last.text().getString());
        // The arrival message is the last one sent and is shown as an overlay.
        assertTrue(last.overlay());
    }

    @Test
    void otherLethalDamageIsNotCancelledButSetsALevelZeroSpawnInsideTheLevels() {
        TestServer s = new TestServer();
        class_3222 inOverworld = Main.joinPlayer(s.server, s.world(OVERWORLD), "A");
        // In the overworld the death goes through, the player stays there, and the spawn dimension
        // stays field_25179.
        inOverworld.method_5768();
        assertFalse(inOverworld.method_5805());
        assertSame(s.world(OVERWORLD), inOverworld.method_37908());
        assertEquals(class_3218.field_25179, inOverworld.method_26281());

        class_3222 inLevel = Main.joinPlayer(s.server, s.world(LEVEL_1), "B");
        inLevel.method_5768();
        assertFalse(inLevel.method_5805());
        // Dying inside a level sets a Level 0 spawn at height 1.
        assertEquals(ModDimensions.LEVEL_0, inLevel.method_26281());
        assertEquals(1, inLevel.getSpawnPointPosition().method_10264());
    }

    @Test
    void glitchyStoneCountsDownThenHurtsOrMovesToLevelOne() {
        TestServer s = new TestServer();
        class_3218 level0 = s.world(LEVEL_0);
        // The floor covers x and z 0..16 at y 0, under the stones placed at y 1.
        fill(level0, 0, 0, 0, 16, 16, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK.method_9564());
        // Each of eight players uses a stone of their own; the countdowns run side by side.
        List<class_3222> players = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // The stones sit at x 0, 2, …, 14 on z 12, one per player.
            class_2338 stone = new class_2338(i * 2, 1, 12);
            level0.method_8652(stone, ModBlocks.GLITCHY_STONE.method_9564(), 3);
            class_3222 player = Main.joinPlayer(s.server, level0, "P" + i);
            player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(stone, class_2350.field_11043));
            players.add(player);
        }
        // This stone in Level 1 is the only ground there; arriving players stand on top of it at y
        // 96.
        s.world(LEVEL_1).method_8652(new class_2338(10, 95, 9), class_2246.STONE.method_9564(), 3);
        class_3213 bar = players.get(0).getBossBars().get(0);
        assertEquals("message.endless_backrooms.teleporting", bar.getName().getString());
        assertEquals(class_1259.class_1260.field_5786, bar.getColor());
        // After 30 ticks the bar is half full (within 0.03), so the countdown lasts about 60
        // ticks; the next 31 ticks carry it past the end.
        s.server.tick(30);
        assertEquals(0.5f, bar.getPercent(), 0.03f);
        s.server.tick(31);

        int moved = 0;
        for (class_3222 player : players) {
            // The bar is gone whatever the outcome.
            assertTrue(player.getBossBars().isEmpty());
            if (player.method_37908() == level0) {
                // Players who stayed took 4 damage, from 20 down to 16.
                assertEquals(16.0f, player.method_6032());
            } else {
                moved++;
                assertSame(s.world(LEVEL_1), player.method_37908());
                // The nearest column with ground, at the preferred height or one below it.
                assertEquals(new class_2338(10, 96, 9), player.method_24515());
            }
        }
        // Which players move is not fixed, only that at least one did.
        assertTrue(moved > 0);
    }

    @Test
    void breakingAGlitchyDoorCancelsItsCountdown() {
        TestServer s = new TestServer();
        class_3218 level1 = s.world(LEVEL_1);
        // Floor at y 95 under the door, which stands at y 96–97.
        fill(level1, 0, 95, 0, 16, 16, ModBlocks.LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564());
        class_2338 lower = new class_2338(12, 96, 8);
        class_2680 door = ModBlocks.GLITCHY_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043);
        // Lower and upper halves are placed with flag 2, facing field_11043.
        level1.method_8652(lower, door.method_11657(class_2323.field_10946, class_2756.field_12607), 2);
        level1.method_8652(lower.method_10084(), door.method_11657(class_2323.field_10946, class_2756.field_12609), 2);
        class_3222 player = s.join(LEVEL_1);
        // The player uses the upper half, and the countdown then runs for 20 ticks.
        player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(lower.method_10084(), class_2350.field_11043));
        s.server.tick(20);
        assertEquals("message.endless_backrooms.teleporting", bossBarKey(player));

        // Breaking the upper half without drops must end the countdown.
        level1.method_8651(lower.method_10084(), false, player);
        // The bar is removed at once, before any further tick.
        assertEquals("", bossBarKey(player));
        s.server.tick(60);
        assertSame(level1, player.method_37908());
        // After 60 more ticks, past where the countdown would have ended, the player has neither
        // moved nor taken damage.
        assertEquals(20.0f, player.method_6032());
    }
}
