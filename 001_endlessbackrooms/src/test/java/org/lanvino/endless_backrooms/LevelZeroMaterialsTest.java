package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.entity.ScitEntity;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModItems;

/** Level 0 carpet and wallpaper, fiber and pulp pads, growth culture mats and fungal treated wood. */
class LevelZeroMaterialsTest {
    private final TestServer server = new TestServer();
    private final class_3218 world = server.world("endless_backrooms:level_0_dimension");
    private final class_3222 player = server.join("endless_backrooms:level_0_dimension");

    LevelZeroMaterialsTest() {
        player.method_5875(true);
    }

    private void set(class_2338 pos, class_2248 block) {
        world.method_8652(pos, block.method_9564(), 3);
    }

    private boolean is(class_2338 pos, class_2248 block) {
        return world.method_8320(pos).method_27852(block);
    }

    /** The player holds the stack in the main hand and uses it on the top of the block. */
    private class_1269 useOn(class_2338 pos, class_1799 stack) {
        player.setStackInHand(class_1268.field_5808, stack);
        return player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(pos, class_2350.field_11036));
    }

    private int count(class_1792 item) {
        return player.method_31548().count(item);
    }

    private int tickUntil(BooleanSupplier done, int max) {
        for (int t = 1; t <= max; t++) {
            server.server.tick();
            if (done.getAsBoolean()) return t;
        }
        return -1;
    }

    @Test
    void aBladeCutsCarpetFromTheFloorWhichRegrowsOrIsReLaid() {
        class_2338 pos = new class_2338(4, 10, 4);
        set(pos, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK);
        useOn(pos, new class_1799(class_1802.STICK));
        assertTrue(is(pos, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK));
        class_1799 knife = new class_1799(ModItems.UTILITY_KNIFE);
        assertEquals(class_1269.field_5812, useOn(pos, knife));
        assertTrue(is(pos, ModBlocks.LEVEL_ZERO_EXPOSED_FLOOR_BLOCK));
        assertEquals(1, count(ModItems.LEVEL_ZERO_CARPET));
        assertEquals(1, knife.method_7919());
        useOn(pos, new class_1799(ModItems.LEVEL_ZERO_CARPET, 2));
        assertTrue(is(pos, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK));
        assertEquals(1, player.getMainHandStack().method_7947());
        useOn(pos, new class_1799(class_1802.field_8371));
        world.setRandomTickSpeed(4096);
        assertTrue(tickUntil(() -> is(pos, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK), 200) > 0);
    }

    @Test
    void wallpaperIsPeeledOffAndComesBackAsTheWallOrItsBottom() {
        class_2338 wall = new class_2338(4, 1, 4), bottom = new class_2338(6, 1, 4), high = new class_2338(4, 12, 4);
        set(wall, ModBlocks.LEVEL_ZERO_WALL_BLOCK);
        set(high, ModBlocks.LEVEL_ZERO_WALL_BLOCK_BOTTOM);
        class_1799 axe = new class_1799(class_1802.IRON_AXE);
        useOn(wall, axe);
        useOn(high, axe);
        assertTrue(is(wall, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK) && is(high, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK));
        assertEquals(2, count(ModItems.LEVEL_ZERO_WALLPAPER));
        assertEquals(2, axe.method_7919());
        useOn(wall, new class_1799(class_1802.STICK));
        assertTrue(is(wall, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK));
        useOn(wall, new class_1799(ModItems.LEVEL_ZERO_WALLPAPER));
        assertTrue(is(wall, ModBlocks.LEVEL_ZERO_WALL_BLOCK_BOTTOM));
        world.setRandomTickSpeed(4096);
        assertTrue(tickUntil(() -> !is(high, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK), 200) > 0);
        assertTrue(is(high, ModBlocks.LEVEL_ZERO_WALL_BLOCK));
        set(bottom, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK);
        assertTrue(tickUntil(() -> is(bottom, ModBlocks.LEVEL_ZERO_WALL_BLOCK_BOTTOM), 200) > 0);
    }

    @Test
    void wallpaperBecomesRoughFiberWithABladeInTheOtherHand() {
        player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.LEVEL_ZERO_WALLPAPER, 5));
        assertEquals(class_1269.field_5814, player.useItem(class_1268.field_5808));
        class_1799 knife = new class_1799(ModItems.UTILITY_KNIFE);
        player.setStackInHand(class_1268.field_5810, knife);
        player.useItem(class_1268.field_5808);
        assertTrue(player.getMainHandStack().method_31574(ModItems.ROUGH_WOOD_FIBER));
        assertEquals(5, player.getMainHandStack().method_7947());
        assertEquals(5, knife.method_7919());
        knife.method_7974(20);
        player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.LEVEL_ZERO_WALLPAPER, 10));
        player.useItem(class_1268.field_5808);
        assertEquals(6, player.getMainHandStack().method_7947());
        assertEquals(4, count(ModItems.ROUGH_WOOD_FIBER));
        assertTrue(player.getOffHandStack().method_7960());
    }

    @Test
    void wetFiberAndPaperPulpPadsDryAfter400TicksAndArePickedUp() {
        class_2338 floor = new class_2338(4, 10, 4), other = floor.method_10069(2, 0, 0);
        set(floor, class_2246.STONE);
        set(other, class_2246.STONE);
        assertEquals(class_1269.field_5812, useOn(floor, new class_1799(ModItems.WET_WOOD_FIBER, 2)));
        assertEquals(1, player.getMainHandStack().method_7947());
        useOn(other, new class_1799(ModItems.PAPER_PULP));
        assertTrue(is(floor.method_10084(), ModBlocks.WET_WOOD_FIBER_BLOCK) && is(other.method_10084(), ModBlocks.PAPER_PULP_BLOCK));
        player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.ROUGH_WOOD_FIBER));
        assertEquals(class_1269.field_5811, player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(floor, class_2350.field_11043)));
        server.server.tick(399);
        assertTrue(is(floor.method_10084(), ModBlocks.WET_WOOD_FIBER_BLOCK));
        server.server.tick();
        assertTrue(is(floor.method_10084(), ModBlocks.WOOD_FIBER_BLOCK) && is(other.method_10084(), ModBlocks.PAPER_BLOCK));
        useOn(floor.method_10084(), class_1799.field_8037);
        assertEquals(1, count(ModItems.WOOD_FIBER));
        useOn(other.method_10084(), class_1799.field_8037);
        assertEquals(1, count(class_1802.field_8407));
        assertTrue(world.method_22347(floor.method_10084()));
    }
}
