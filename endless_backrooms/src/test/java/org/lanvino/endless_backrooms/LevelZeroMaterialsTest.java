package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3233;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.entity.ScitEntity;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModItems;

/** Level 0 carpet and wallpaper, fiber and pulp pads, growth culture mats and fungal treated wood. */
class LevelZeroMaterialsTest {
    private final TestServer server = new TestServer();
    /**
     * The test world and the player share Level 0, so blocks set here are within the player's
     * reach.
     */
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
        // Every use targets the top face of the block.
        return player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(pos, class_2350.field_11036));
    }

    private int count(class_1792 item) {
        return player.method_31548().count(item);
    }

    private int tickUntil(BooleanSupplier done, int max) {
        // Returns the 1-based tick on which the condition held, or -1 on timeout, so a result
        // above 0 means success.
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
        // A stick leaves the floor as it is; only a blade cuts it.
        useOn(pos, new class_1799(class_1802.STICK));
        assertTrue(is(pos, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK));
        class_1799 knife = new class_1799(ModItems.UTILITY_KNIFE);
        assertEquals(class_1269.field_5812, useOn(pos, knife));
        assertTrue(is(pos, ModBlocks.LEVEL_ZERO_EXPOSED_FLOOR_BLOCK));
        assertEquals(1, count(ModItems.LEVEL_ZERO_CARPET));
        // One cut costs the knife 1 durability.
        assertEquals(1, knife.method_7919());
        useOn(pos, new class_1799(ModItems.LEVEL_ZERO_CARPET, 2));
        assertTrue(is(pos, ModBlocks.LEVEL_ZERO_FLOOR_BLOCK));
        // Re-laying uses one carpet from the stack of 2.
        assertEquals(1, player.getMainHandStack().method_7947());
        useOn(pos, new class_1799(class_1802.field_8371));
        // Random ticks are sped up so regrowth shows within 200 ticks.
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
        // Both the full wall and its bottom peel to the same block, each giving one wallpaper and
        // costing the axe one durability.
        assertTrue(is(wall, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK) && is(high, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK));
        assertEquals(2, count(ModItems.LEVEL_ZERO_WALLPAPER));
        assertEquals(2, axe.method_7919());
        useOn(wall, new class_1799(class_1802.STICK));
        assertTrue(is(wall, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK));
        useOn(wall, new class_1799(ModItems.LEVEL_ZERO_WALLPAPER));
        // Re-papered at y 1, the wall comes back as the bottom variant even though it was a full
        // wall before.
        assertTrue(is(wall, ModBlocks.LEVEL_ZERO_WALL_BLOCK_BOTTOM));
        world.setRandomTickSpeed(4096);
        assertTrue(tickUntil(() -> !is(high, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK), 200) > 0);
        // At y 12 the peeled block regrows as the full wall, though it was a bottom block before
        // peeling.
        assertTrue(is(high, ModBlocks.LEVEL_ZERO_WALL_BLOCK));
        set(bottom, ModBlocks.LEVEL_ZERO_PEELED_WALL_BLOCK);
        assertTrue(tickUntil(() -> is(bottom, ModBlocks.LEVEL_ZERO_WALL_BLOCK_BOTTOM), 200) > 0);
    }

    @Test
    void wallpaperBecomesRoughFiberWithABladeInTheOtherHand() {
        player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.LEVEL_ZERO_WALLPAPER, 5));
        // With no blade in the other hand, wallpaper gives this result and nothing changes.
        assertEquals(class_1269.field_5814, player.useItem(class_1268.field_5808));
        class_1799 knife = new class_1799(ModItems.UTILITY_KNIFE);
        player.setStackInHand(class_1268.field_5810, knife);
        player.useItem(class_1268.field_5808);
        assertTrue(player.getMainHandStack().method_31574(ModItems.ROUGH_WOOD_FIBER));
        assertEquals(5, player.getMainHandStack().method_7947());
        // Five wallpapers become five fibers at one knife durability each.
        assertEquals(5, knife.method_7919());
        knife.method_7974(20);
        player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.LEVEL_ZERO_WALLPAPER, 10));
        player.useItem(class_1268.field_5808);
        // With 4 uses left, only 4 of the 10 wallpapers are cut. The rest stay in the hand and the
        // knife is used up.
        assertEquals(6, player.getMainHandStack().method_7947());
        assertEquals(4, count(ModItems.ROUGH_WOOD_FIBER));
        assertTrue(player.getOffHandStack().method_7960());
    }

    @Test
    void fibersAShortBladeCannotFitInAFullInventoryAreDroppedAtThePlayer() {
        // Every slot but 0 is filled, leaving no room for the fibers.
        for (int slot = 1; slot < 36; slot++) player.method_31548().method_5447(slot, new class_1799(class_1802.STICK, 64));
        class_1799 knife = new class_1799(ModItems.UTILITY_KNIFE);
        knife.method_7974(knife.method_7936() - 4);
        player.setStackInHand(class_1268.field_5810, knife);
        player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.LEVEL_ZERO_WALLPAPER, 10));
        player.useItem(class_1268.field_5808);
        assertEquals(6, player.getMainHandStack().method_7947());
        assertEquals(0, count(ModItems.ROUGH_WOOD_FIBER));
        // The 4 fibers for the uses the knife had left lie beside the player.
        List<class_1542> dropped = world.method_8390(class_1542.class, player.method_5829().method_1014(2),
                e -> e.getStack().method_31574(ModItems.ROUGH_WOOD_FIBER));
        // The 4 fibers drop as a single stack.
        assertEquals(1, dropped.size());
        assertEquals(4, dropped.get(0).getStack().method_7947());
    }

    @Test
    void wetFiberAndPaperPulpPadsDryAfter400TicksAndArePickedUp() {
        class_2338 floor = new class_2338(4, 10, 4), other = floor.method_10069(2, 0, 0);
        set(floor, class_2246.STONE);
        set(other, class_2246.STONE);
        assertEquals(class_1269.field_5812, useOn(floor, new class_1799(ModItems.WET_WOOD_FIBER, 2)));
        // Placing a pad uses one of the 2 fibers.
        assertEquals(1, player.getMainHandStack().method_7947());
        useOn(other, new class_1799(ModItems.PAPER_PULP));
        assertTrue(is(floor.method_10084(), ModBlocks.WET_WOOD_FIBER_BLOCK) && is(other.method_10084(), ModBlocks.PAPER_PULP_BLOCK));
        player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.ROUGH_WOOD_FIBER));
        // A fiber that cannot be laid, here on a side face, gives this result.
        assertEquals(class_1269.field_5811, player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(floor, class_2350.field_11043)));
        server.server.tick(399);
        // Both pads must still be wet after 399 ticks and dry on the 400th.
        assertTrue(is(floor.method_10084(), ModBlocks.WET_WOOD_FIBER_BLOCK));
        server.server.tick();
        assertTrue(is(floor.method_10084(), ModBlocks.WOOD_FIBER_BLOCK) && is(other.method_10084(), ModBlocks.PAPER_BLOCK));
        // An empty hand picks up the dried pad and leaves air behind.
        useOn(floor.method_10084(), class_1799.field_8037);
        assertEquals(1, count(ModItems.WOOD_FIBER));
        useOn(other.method_10084(), class_1799.field_8037);
        assertEquals(1, count(class_1802.field_8407));
        assertTrue(world.method_22347(floor.method_10084()));
    }

    /** A stone floor of the given radius around the centre with a stone ceiling four blocks above it. */
    private void room(class_2338 centre, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                set(centre.method_10069(dx, 0, dz), class_2246.STONE);
                set(centre.method_10069(dx, 4, dz), class_2246.STONE);
            }
        }
    }

    private int mushrooms(class_2338 centre, int radius) {
        int n = 0;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) if (is(centre.method_10069(dx, 1, dz), class_2246.field_10251)) n++;
        }
        return n;
    }

    @Test
    void nutrientLiquidMakesAGrowthMatThatSpreadsMushroomsThenTurnsToCarpet() {
        class_2338 mat = new class_2338(8, 10, 8);
        room(mat, 3);
        // Stone cannot be turned into a mat.
        assertEquals(class_1269.field_5811, useOn(mat, new class_1799(ModItems.NUTRIENT_GROWTH_LIQUID)));
        set(mat, class_2246.field_10161);
        assertEquals(class_1269.field_5812, useOn(mat, new class_1799(ModItems.NUTRIENT_GROWTH_LIQUID)));
        assertTrue(is(mat, ModBlocks.GROWTH_CULTURE_MAT));
        set(mat.method_10084(), class_2246.field_10251);
        // At the normal random tick speed, 800 ticks are enough for the one mushroom to spread at
        // least once.
        server.server.tick(800);
        assertTrue(mushrooms(mat, 3) >= 2);
        assertTrue(tickUntil(() -> is(mat, ModBlocks.LEVEL_ZERO_CARPET_BLOCK), 2400) > 0);
    }

    @Test
    void aMatWhoseTicksResumeAfterARestartStillTurnsToCarpet() {
        // What a restart leaves: the mat loaded with its chunk, never placed in this run, and its
        // saved tick due.
        class_2338 mat = new class_2338(24, 10, 24);
        // The state is written straight into the chunk, so no placement logic runs, just as when
        // the chunk is loaded.
        world.method_8497(mat.method_10263() >> 4, mat.method_10260() >> 4).setBlockStateRaw(mat, ModBlocks.GROWTH_CULTURE_MAT.method_9564());
        // Only the saved tick, due in 800 ticks, drives the mat.
        world.method_39279(mat, ModBlocks.GROWTH_CULTURE_MAT, 800);
        // Its first tick gives it a deadline 1800 to 3000 on; the tick after that converts it.
        assertTrue(tickUntil(() -> is(mat, ModBlocks.LEVEL_ZERO_CARPET_BLOCK), 4800) > 0);
    }

    @Test
    void mushroomsOnGrowthMatsSpreadPastTheLimitOfFive() {
        // The rooms are 32 blocks apart, so neither count includes the other's mushrooms.
        class_2338 mats = new class_2338(8, 10, 8), stone = new class_2338(40, 10, 8);
        room(mats, 3);
        room(stone, 3);
        // The centre 5 by 5, 25 mats, is covered.
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) set(mats.method_10069(dx, 0, dz), ModBlocks.GROWTH_CULTURE_MAT);
        set(mats.method_10084(), class_2246.field_10251);
        set(stone.method_10084(), class_2246.field_10251);
        world.setRandomTickSpeed(4096);
        server.server.tick(300);
        assertTrue(mushrooms(mats, 2) > 15, "on mats: " + mushrooms(mats, 2));
        int onStone = mushrooms(stone, 3);
        // On plain stone the count stays between 2 and 5.
        assertTrue(onStone > 1 && onStone <= 5, "on stone: " + onStone);
    }

    @Test
    void backroomsMushroomsNeedDarkAndACeilingWithin20Blocks() {
        class_1799 mushroom = new class_1799(class_1802.field_17516, 64);
        class_2338 open = new class_2338(8, 10, 8), lit = new class_2338(20, 10, 8), dim = new class_2338(20, 10, 30);
        for (class_2338 floor : new class_2338[]{open, lit, dim}) {
            set(floor, class_2246.STONE);
            set(floor.method_10086(22), class_2246.STONE);
        }
        // The floor's ceiling is 22 above the floor, too far, so nothing is placed.
        useOn(open, mushroom);
        assertTrue(world.method_22347(open.method_10084()));
        set(open.method_10086(21), class_2246.STONE);
        useOn(open, mushroom);
        assertTrue(is(open.method_10084(), class_2246.field_10251));
        set(lit.method_10086(2), class_2246.STONE);
        set(lit.method_10069(7, 1, 0), ModBlocks.CEILING_LAMP);
        // A lamp 7 blocks away makes it too bright; at 8 blocks the mushroom is placed.
        useOn(lit, mushroom);
        assertTrue(world.method_22347(lit.method_10084()));
        set(dim.method_10086(2), class_2246.STONE);
        set(dim.method_10069(8, 1, 0), ModBlocks.CEILING_LAMP);
        useOn(dim, mushroom);
        assertTrue(is(dim.method_10084(), class_2246.field_10251));
        class_3218 overworld = server.world("minecraft:overworld");
        class_2338 surface = new class_2338(8, 63, 8);
        overworld.method_8652(surface.method_10086(22), class_2246.STONE.method_9564(), 3);
        player.method_14251(overworld, 8.5, 64, 8.5, 0, 0);
        useOn(surface, mushroom);
        // Outside the backrooms the far ceiling does not matter, so the mushroom is placed.
        assertTrue(overworld.method_8320(surface.method_10084()).method_27852(class_2246.field_10251));
    }

    @Test
    void generationRegionsJudgeMushroomsByTheirWorld() {
        class_2680 mushroom = class_2246.field_10251.method_9564();
        // A roof 22 above keeps the sky light off but is out of the ceiling scan's reach.
        class_3218 overworld = server.world("minecraft:overworld");
        class_2338 surface = new class_2338(8, 63, 8);
        overworld.method_8652(surface.method_10086(22), class_2246.STONE.method_9564(), 3);
        // The regions are built on chunk 0,0, which holds x 8, z 8.
        class_3233 overworldRegion = new class_3233(overworld, overworld.method_8497(0, 0));
        assertTrue(mushroom.method_26184(overworldRegion, surface.method_10084()));
        class_2338 floor = new class_2338(8, 10, 8);
        set(floor, class_2246.STONE);
        set(floor.method_10086(22), class_2246.STONE);
        class_3233 levelZeroRegion = new class_3233(world, world.method_8497(0, 0));
        // Inside a region the same 22 versus 21 ceiling rule applies as for placing by hand.
        assertFalse(mushroom.method_26184(levelZeroRegion, floor.method_10084()));
        set(floor.method_10086(21), class_2246.STONE);
        assertTrue(mushroom.method_26184(levelZeroRegion, floor.method_10084()));
    }

    @Test
    void boneMealGrowsHugeMushroomsOutsideTheBackroomsOnly() {
        class_2338 pos = new class_2338(8, 10, 8), surface = new class_2338(8, 64, 8);
        set(pos, class_2246.field_10251);
        // In Level 0, twenty bone meals grow nothing.
        for (int i = 0; i < 20; i++) useOn(pos, new class_1799(class_1802.BONE_MEAL));
        assertTrue(is(pos, class_2246.field_10251) && world.method_22347(pos.method_10084()));
        class_3218 overworld = server.world("minecraft:overworld");
        overworld.method_8652(surface, class_2246.field_10251.method_9564(), 3);
        player.method_14251(overworld, 8.5, 64, 10.5, 0, 0);
        // The loop stops as soon as a stem appears, then checks the cap 3 blocks up.
        for (int i = 0; i < 20 && !overworld.method_8320(surface).method_27852(class_2246.MUSHROOM_STEM); i++) {
            useOn(surface, new class_1799(class_1802.BONE_MEAL));
        }
        assertTrue(overworld.method_8320(surface.method_10086(3)).method_27852(class_2246.BROWN_MUSHROOM_BLOCK));
    }

    @Test
    void fungalTreatedWoodMakesNearbyScitsSplitThenTurnsToOakPlanks() {
        class_2338 wood = new class_2338(8, 10, 8), carpet = new class_2338(12, 10, 8);
        set(carpet, ModBlocks.LEVEL_ZERO_CARPET_BLOCK);
        useOn(carpet, new class_1799(ModItems.FUNGAL_CULTURE_FLUID));
        assertTrue(is(carpet, ModBlocks.FUNGAL_TREATED_WOOD));
        room(wood, 2);
        // Stone fills the 3 by 3 ring around the wood, 1 to 3 blocks up, so the scits stay on top
        // of the wood block.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) if (dx != 0 || dz != 0) for (int y = 1; y <= 3; y++) set(wood.method_10069(dx, y, dz), class_2246.STONE);
        set(wood, class_2246.SPRUCE_PLANKS);
        useOn(wood, new class_1799(ModItems.FUNGAL_CULTURE_FLUID));
        assertTrue(is(wood, ModBlocks.FUNGAL_TREATED_WOOD));
        for (int i = 0; i < 4; i++) {
            ScitEntity scit = ModEntities.SCIT_ENTITY_TYPE.method_5883(world);
            scit.method_5814(wood.method_10263() + 0.5, wood.method_10264() + 1, wood.method_10260() + 0.5);
            world.method_8649(scit);
        }
        server.server.tick(599);
        // No scit splits in the first 599 ticks.
        assertEquals(4, scits());
        server.server.tick(45);
        // By tick 644, three of the four have split.
        assertEquals(7, scits());
        assertTrue(tickUntil(() -> is(wood, class_2246.field_10161), 2400) > 0);
        // At least 10 scits exist once the wood has turned.
        assertTrue(scits() >= 10);
    }

    private long scits() {
        return world.getAllEntities().stream().filter(e -> e instanceof ScitEntity).count();
    }
}
