/*
 * Crafts the mod's recipes by filling a 3 by 3 class_1715 slot by slot and calling its craft with
 * an overworld class_1937 taken from a TestServer. Each test then checks the result stack and what
 * is left in the grid's slots. Every check builds a new grid through grid, so a craft in one case
 * does not change the grid of the next.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1715;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.register.ModItems;

/** The mod's crafting recipes, read from their recipe JSON and crafted in a crafting grid. */
class CraftingTest {
    private final class_1937 world = new TestServer().world("minecraft:overworld");

    /**
     * Stacks go into slots 0, 1, 2 and on in argument order, so grid(a, class_1799.field_8037, b)
     * puts b in slot 2.
     */
    private static class_1715 grid(class_1799... stacks) {
        class_1715 grid = new class_1715(3, 3);
        for (int i = 0; i < stacks.length; i++) grid.method_5447(i, stacks[i]);
        return grid;
    }

    private static class_1799 stack(class_1792 item, int damage) {
        class_1799 stack = new class_1799(item);
        // A damage of 0 or less skips method_7974, so stack(item, 0) is the same as a plain new
        // stack.
        if (damage > 0) stack.method_7974(damage);
        return stack;
    }

    private static void assertStack(class_1792 item, int count, class_1799 stack) {
        assertEquals(item, stack.method_7909());
        assertEquals(count, stack.method_7947());
    }

    @Test
    void plankToFiberGivesSixRoughFiberAndTheAxeBackOneMoreWorn() {
        // class_1799.field_8037 in slot 1 puts the axe in slot 2. The later method_7919 of 1 shows
        // the axe comes back with one more point on it.
        class_1715 grid = grid(new class_1799(class_1802.field_8118), class_1799.field_8037, new class_1799(class_1802.IRON_AXE));
        assertStack(ModItems.ROUGH_WOOD_FIBER, 6, grid.craft(world));
        assertTrue(grid.method_5438(0).method_7960());
        assertStack(class_1802.IRON_AXE, 1, grid.method_5438(2));
        assertEquals(1, grid.method_5438(2).method_7919());
        // Here the second stack is a field_8062 given 130 through method_7974, and slot 1 must be
        // empty after crafting.
        grid = grid(new class_1799(class_1802.field_8118), stack(class_1802.field_8062, 130));
        assertStack(ModItems.ROUGH_WOOD_FIBER, 6, grid.craft(world));
        assertTrue(grid.method_5438(1).method_7960());
    }

    @Test
    void plankToFiberTakesExactlyOnePlankAndOneAxe() {
        class_1799 plank = new class_1799(class_1802.field_8118), axe = new class_1799(class_1802.IRON_AXE);
        // Each grid has one stack too many or the wrong item, and an empty result shows the recipe
        // refuses it.
        assertTrue(grid(plank, plank.method_7972(), axe).craft(world).method_7960());
        assertTrue(grid(plank, axe, axe.method_7972()).craft(world).method_7960());
        assertTrue(grid(plank, axe, new class_1799(class_1802.STICK)).craft(world).method_7960());
        assertTrue(grid(new class_1799(class_1802.field_8113), axe).craft(world).method_7960());
    }

    @Test
    void carpetToStringGivesTwoStringAndTheKnifeBackWorn() {
        class_1715 grid = grid(new class_1799(ModItems.UTILITY_KNIFE), new class_1799(ModItems.LEVEL_ZERO_CARPET, 3));
        // Three carpets in, two out: crafting takes a single carpet from the stack, and the knife
        // stays in slot 0 with one more point.
        assertStack(class_1802.field_8276, 2, grid.craft(world));
        assertEquals(1, grid.method_5438(0).method_7919());
        assertStack(ModItems.LEVEL_ZERO_CARPET, 2, grid.method_5438(1));
    }

    @Test
    void paperPulpIsMadeFromAPebbleAndWetWoodFiber() {
        class_1715 grid = grid(new class_1799(ModItems.PEBBLE), new class_1799(ModItems.WET_WOOD_FIBER));
        assertStack(ModItems.PAPER_PULP, 2, grid.craft(world));
        assertTrue(grid.method_5438(0).method_7960() && grid.method_5438(1).method_7960());
    }
}
