/*
 * Starts the client next to a TestServer, then reads the JEI and REI runtimes to check that both
 * recipe viewers show the same machine categories, recipe counts, catalysts, info pages and lava
 * arc furnace layout. The fuel test builds the expected fuel lists from the furnace fuel map and
 * compares them in order with the first input slot of the thermal generator and coke oven recipes.
 * The items and entries helpers reduce stacks and viewer entries to item lists so both viewers can
 * be compared with the same expected values.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.runtime.ReiRuntime;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.runtime.JeiRuntime;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2609;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.jei.JeiRecipeTypes;
import org.lanvino.endless_backrooms.jei.MachineRecipe;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;
import org.lanvino.endless_backrooms.rei.ReiRecipeTypes;

class ViewersTest {
    /**
     * Drops counts and keeps only each stack's item, in order.
     */
    private static List<class_1792> items(List<class_1799> stacks) {
        return stacks.stream().map(class_1799::method_7909).toList();
    }

    private static List<class_1792> entries(List<? extends EntryStack<?>> entries) {
        // Each entry value is cast to an item stack, so an entry holding another type throws.
        return entries.stream().map(e -> ((class_1799) e.getValue()).method_7909()).toList();
    }

    /** Issue 12, job 13: both viewers, started as ClientStart starts them, hold the machines' categories, recipes, catalysts and info pages. */
    @Test
    void jeiAndReiShowTheMachines() {
        TestServer server = new TestServer();
        // Starting the client is what makes the current JEI and REI runtimes available below.
        server.startClient(server.join("minecraft:overworld"));
        JeiRuntime jei = JeiRuntime.current();
        ReiRuntime rei = ReiRuntime.current();
        Map<String, class_2248> machines = Map.of("arc_furnace", ModBlocks.ARC_FURNACE, "coke_oven", ModBlocks.COKE_OVEN,
                "fungal_culture_dish", ModBlocks.FUNGAL_CULTURE_DISH, "thermal_generator", ModBlocks.THERMAL_GENERATOR_BLOCK,
                "lightning_fueled_generator", ModBlocks.LIGHTNING_FUELED_GENERATOR, "excavator", ModBlocks.EXCAVATOR_BLOCK,
                "wood_packer", ModBlocks.WOOD_PACKER, "lava_arc_furnace", ModBlocks.LAVA_ARC_FURNACE);
        // Eight categories in each viewer, one per machine in the map.
        assertEquals(8, jei.categories().size());
        assertEquals(8, rei.categories().size());
        machines.forEach((path, block) -> {
            RecipeType<MachineRecipe> type = RecipeType.create("endless_backrooms", path, MachineRecipe.class);
            // The fungal culture dish has two recipes; every other machine has one.
            int count = path.equals("fungal_culture_dish") ? 2 : 1;
            assertEquals(count, jei.recipes(type).size(), path);
            // The only catalyst is the machine's own item.
            assertEquals(List.of(block.method_8389()), items(jei.catalysts(type)), path);
            assertEquals(count, rei.displays(CategoryIdentifier.of("endless_backrooms", path)).size(), path);
        });
        // Eleven info pages in each viewer; page 9 is the battery page, with keys that differ only
        // in the jei or rei prefix.
        assertEquals(11, jei.infoPages().size());
        assertEquals(11, rei.infoPages().size());
        assertEquals("jei.endless_backrooms.battery_info", jei.infoPages().get(9).lines().get(0).getString());
        assertEquals("rei.endless_backrooms.battery_info", rei.infoPages().get(9).getTexts().get(0).getString());

        // Lava arc furnace: 32 stone materials and a bucket in, a lava bucket out.
        JeiRuntime.Layout jeiLayout = jei.layout(JeiRecipeTypes.LAVA_ARC_FURNACE, jei.recipes(JeiRecipeTypes.LAVA_ARC_FURNACE).get(0));
        List<JeiRuntime.Slot> slots = jeiLayout.slots();
        assertEquals(List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT), slots.stream().map(JeiRuntime.Slot::role).toList());
        // Coordinates as x, y pairs: inputs at (56, 26) and (56, 44), output at (116, 35).
        assertEquals(List.of(56, 26, 56, 44, 116, 35), List.of(slots.get(0).x(), slots.get(0).y(), slots.get(1).x(), slots.get(1).y(), slots.get(2).x(), slots.get(2).y()));
        // The first input accepts three items, in this order, and the first one shows a count of
        // 32.
        assertEquals(List.of(class_1802.field_20412, class_1802.field_23843, class_1802.field_29025), items(slots.get(0).stacks()));
        assertEquals(32, slots.get(0).stacks().get(0).method_7947());
        assertEquals(List.of(class_1802.field_8550), items(slots.get(1).stacks()));
        assertEquals(List.of(class_1802.field_8187), items(slots.get(2).stacks()));
        // The first draw call uses the lava arc furnace GUI texture.
        assertEquals(new class_2960("endless_backrooms", "textures/gui/lava_arc_furnace_gui.png"), jeiLayout.drawn().getDraws().get(0).texture());

        ReiRuntime.Layout reiLayout = rei.layout(rei.displays(ReiRecipeTypes.LAVA_ARC_FURNACE).get(0));
        List<Slot> reiSlots = reiLayout.slots();
        // REI's input flags give true, true, false, and the third slot is also marked as an
        // output.
        assertEquals(List.of(true, true, false), reiSlots.stream().map(Slot::isInput).toList());
        assertTrue(reiSlots.get(2).isOutput());
        assertEquals(List.of(56, 26, 56, 44, 116, 35), List.of(reiSlots.get(0).getPosition().x, reiSlots.get(0).getPosition().y,
                reiSlots.get(1).getPosition().x, reiSlots.get(1).getPosition().y, reiSlots.get(2).getPosition().x, reiSlots.get(2).getPosition().y));
        // REI's first slot must list the same items in the same order as JEI's.
        assertEquals(items(slots.get(0).stacks()), entries(reiSlots.get(0).getEntries()));
        assertEquals(32, ((class_1799) reiSlots.get(0).getEntries().get(0).getValue()).method_7947());
        assertEquals(List.of(class_1802.field_8550), entries(reiSlots.get(1).getEntries()));
        assertEquals(List.of(class_1802.field_8187), entries(reiSlots.get(2).getEntries()));
        // Both viewers must issue identical draw calls.
        assertEquals(jeiLayout.drawn().getDraws(), reiLayout.drawn().getDraws());
    }

    /** The fuel lists come from the furnace fuel map as the mixin leaves it; the coke oven's leaves out charcoal, which it refuses. */
    @Test
    void fuelListsAreTheFurnaceFuelsTheMachinesTake() {
        TestServer server = new TestServer();
        server.startClient(server.join("minecraft:overworld"));
        // Keeps map entries with a burn time above 0, in the map's iteration order, which the list
        // comparisons below depend on.
        List<class_1792> fuels = class_2609.method_11196().entrySet().stream().filter(e -> e.getValue() > 0).map(Map.Entry::getKey).toList();
        assertTrue(fuels.contains(ModItems.FIRESALT) && fuels.contains(class_1802.field_8665));
        // Removes field_8665 and keeps the other fuels in the same order.
        List<class_1792> cokeFuels = fuels.stream().filter(item -> item != class_1802.field_8665).toList();
        JeiRuntime jei = JeiRuntime.current();
        ReiRuntime rei = ReiRuntime.current();
        // The fuel list is the first slot of the first thermal generator recipe.
        assertEquals(fuels, items(jei.layout(JeiRecipeTypes.THERMAL_GENERATOR, jei.recipes(JeiRecipeTypes.THERMAL_GENERATOR).get(0)).slots().get(0).stacks()));
        assertEquals(cokeFuels, items(jei.layout(JeiRecipeTypes.COKE_OVEN, jei.recipes(JeiRecipeTypes.COKE_OVEN).get(0)).slots().get(0).stacks()));
        Display thermal = rei.displays(ReiRecipeTypes.THERMAL_GENERATOR).get(0);
        Display coke = rei.displays(ReiRecipeTypes.COKE_OVEN).get(0);
        // REI's matching list is the display's first input entry group.
        assertEquals(fuels, entries(thermal.getInputEntries().get(0)));
        assertEquals(cokeFuels, entries(coke.getInputEntries().get(0)));
    }
}
