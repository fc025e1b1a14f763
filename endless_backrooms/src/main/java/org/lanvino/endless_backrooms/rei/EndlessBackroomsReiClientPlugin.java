/*
 * Registers the mod's machine recipe pages and information pages with REI on the client.
 * registerCategories adds the eight categories from MachineDisplayCategory.createAll, and
 * registerDisplays adds example displays that use the same ReiRecipeTypes identifiers, so each
 * display lands in the matching category. Each display is built from ingredient lists and output
 * stacks through display(), which turns inputs into entry ingredients and passes counted inputs
 * through counted(). Information pages are added last, one per machine block or item, each keyed
 * to a translation string.
 */
package org.lanvino.endless_backrooms.rei;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.plugin.common.displays.DefaultInformationDisplay;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2561;
import net.minecraft.class_2609;

import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

/**
 * Client-only plugin; the display helpers below are static and keep no state between calls.
 */
@Environment(EnvType.CLIENT)
public class EndlessBackroomsReiClientPlugin implements REIClientPlugin {

    @Override
    public void registerCategories(CategoryRegistry registry) {
        // Registers one category per ReiRecipeTypes identifier; every display added in
        // registerDisplays needs its identifier to have a category here.
        registry.add(MachineDisplayCategory.createAll());
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        // any-fuel input built from every item with a positive fuel time in class_2609.method_11196()
        List<class_1799> fuelStacks = new ArrayList<>();
        // Maps each item to its fuel time; the loop builds one option per entry, in the map's
        // iteration order.
        Map<class_1792, Integer> fuelMap = class_2609.method_11196();
        for (Map.Entry<class_1792, Integer> entry : fuelMap.entrySet()) {
            // Entries whose time is zero or negative are skipped, so they never appear as fuel
            // options.
            if (entry.getValue() > 0) {
                // One stack of the item per fuel entry, with the default count.
                fuelStacks.add(new class_1799(entry.getKey()));
            }
        }
        // One shared ingredient is built once for the thermal generator display; the coke oven
        // refuses charcoal, so its list leaves charcoal out.
        class_1856 anyFuel = class_1856.method_26964(fuelStacks.stream());
        // Calls fuelStacks.stream() again because a stream can only be consumed once. The filter
        // drops every stack whose item is the coke oven's output item, so that item never appears
        // as a coke oven input.
        class_1856 cokeFuel = class_1856.method_26964(fuelStacks.stream().filter(s -> !s.method_31574(class_1802.field_8665)));

        // arc furnace: rusty iron powder -> ingot
        registry.add(display(ReiRecipeTypes.ARC_FURNACE,
                List.of(class_1856.method_8091(ModItems.RUSTY_IRON_POWDER)),
                List.of(new class_1799(class_1802.field_8620))));

        // coke oven: any fuel but charcoal
        registry.add(display(ReiRecipeTypes.COKE_OVEN,
                List.of(cokeFuel),
                List.of(new class_1799(class_1802.field_8665))));

        // fungal culture dish: almond water + mushroom ingredient -> fungal culture fluid
        registry.add(display(ReiRecipeTypes.FUNGAL_CULTURE_DISH,
                List.of(class_1856.method_8091(ModItems.GRAY_ALMOND_WATER, ModItems.GREEN_ALMOND_WATER, ModItems.RED_ALMOND_WATER, ModItems.BLUE_ALMOND_WATER),
                        class_1856.method_8091(class_1802.field_17516, class_1802.field_8208, ModItems.MUSHROOM_STEW)),
                List.of(new class_1799(ModItems.FUNGAL_CULTURE_FLUID))));

        // fungal culture dish: nutrient liquid + mushroom ingredient -> corruption liquid
        registry.add(display(ReiRecipeTypes.FUNGAL_CULTURE_DISH,
                List.of(class_1856.method_8091(ModItems.NUTRIENT_GROWTH_LIQUID),
                        class_1856.method_8091(class_1802.field_17516, class_1802.field_8208, ModItems.MUSHROOM_STEW)),
                List.of(new class_1799(ModItems.CORRUPTION_LIQUID))));

        // thermal generator: any fuel, no item output
        registry.add(display(ReiRecipeTypes.THERMAL_GENERATOR,
                List.of(anyFuel),
                List.of()));

        // lightning fueled generator: lightning bottle, no item output
        registry.add(display(ReiRecipeTypes.LIGHTNING_FUELED_GENERATOR,
                List.of(class_1856.method_8091(ModItems.LIGHTNING_IN_A_BOTTLE)),
                List.of()));

        // excavator: no input
        registry.add(display(ReiRecipeTypes.EXCAVATOR,
                List.of(),
                List.of(new class_1799(class_1802.field_20412))));

        // wood packer: 4 of any listed wood item per output
        registry.add(display(ReiRecipeTypes.WOOD_PACKER,
                List.of(class_1856.method_8091(class_1802.field_8118, class_1802.field_8113, class_1802.field_8191, class_1802.field_8842, class_1802.field_8651, class_1802.field_8404, class_1802.field_37507, class_1802.field_22031, class_1802.field_22032, class_1802.field_40213, class_1802.field_42687)),
                List.of(new class_1799(class_1802.field_8583)),
                new int[] { 4 }));

        // lava arc furnace: two inputs consumed 32 and 1 at a time
        registry.add(display(ReiRecipeTypes.LAVA_ARC_FURNACE,
                List.of(class_1856.method_8091(class_1802.field_20412, class_1802.field_23843, class_1802.field_29025),
                        class_1856.method_8091(class_1802.field_8550)),
                List.of(new class_1799(class_1802.field_8187)),
                new int[] { 32, 1 }));

        // info pages
        info(registry, new class_1799(ModBlocks.ARC_FURNACE), "arc_furnace_info");
        // Each info page shows the stack's name as its title and one line read from the key
        // "rei.endless_backrooms." plus the given key, for example
        // "rei.endless_backrooms.coke_oven_info".
        info(registry, new class_1799(ModBlocks.COKE_OVEN), "coke_oven_info");
        info(registry, new class_1799(ModBlocks.FUNGAL_CULTURE_DISH), "fungal_culture_dish_info");
        info(registry, new class_1799(ModBlocks.THERMAL_GENERATOR_BLOCK), "thermal_generator_info");
        info(registry, new class_1799(ModBlocks.LIGHTNING_FUELED_GENERATOR), "lightning_fueled_generator_info");
        info(registry, new class_1799(ModBlocks.EXCAVATOR_BLOCK), "excavator_info");
        info(registry, new class_1799(ModBlocks.WOOD_PACKER), "wood_packer_info");
        info(registry, new class_1799(ModBlocks.LAVA_ARC_FURNACE), "lava_arc_furnace_info");
        // The wall breaker gets an info page but no category or recipe display.
        info(registry, new class_1799(ModBlocks.WALL_BREAKER), "wall_breaker_info");
        // The last two pages are keyed to items rather than blocks.
        info(registry, new class_1799(ModItems.BATTERY), "battery_info");
        info(registry, new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE), "lightning_bottle_info");
    }

    /**
     * Passes null counts, so every input is shown at count 1.
     */
    private static MachineDisplay display(CategoryIdentifier<MachineDisplay> cat, List<class_1856> inputs, List<class_1799> outputs) {
        return display(cat, inputs, outputs, null);
    }

    /** Builds a display; counts[i] (if given and >1) shows how many of input i are consumed. */
    private static MachineDisplay display(CategoryIdentifier<MachineDisplay> cat, List<class_1856> inputs, List<class_1799> outputs, int[] counts) {
        // Input i of the list becomes slot i in the category, so the order here decides which slot
        // each ingredient fills.
        List<EntryIngredient> in = new ArrayList<>();
        for (int i = 0; i < inputs.size(); i++) {
            // Falls back to 1 when counts is null, too short for index i, or holds zero or less.
            // For the lava arc furnace, counts {32, 1} gives 32 for input 0 and 1 for input 1.
            int count = counts != null && i < counts.length && counts[i] > 0 ? counts[i] : 1;
            // Only counts above 1 take the counted() path; input 1 of the lava arc furnace keeps
            // its plain ingredient.
            in.add(count > 1 ? counted(inputs.get(i), count) : EntryIngredients.ofIngredient(inputs.get(i)));
        }
        List<EntryIngredient> out = new ArrayList<>();
        for (class_1799 s : outputs) {
            // Each output stack becomes its own single-stack entry, so an empty outputs list gives
            // a display with no output entries.
            out.add(EntryIngredients.ofItemStacks(List.of(s)));
        }
        // The category id is stored on the display, and REI uses it to place the display in the
        // matching category.
        return new MachineDisplay(cat, in, out);
    }

    // Ingredient entries can't carry a stack count; copy each option with the count set.
    private static EntryIngredient counted(class_1856 ingredient, int count) {
        // The matching stacks are the options that the ingredient was built from, for example each
        // wood item listed for the wood packer.
        class_1799[] matching = ingredient.method_8105();
        List<class_1799> counted = new ArrayList<>(matching.length);
        for (class_1799 s : matching) {
            // The count is set on the copy c, not on the stacks returned by method_8105; with
            // count 4, every wood option then shows a stack of 4.
            class_1799 c = s.method_7972();
            c.method_7939(count);
            counted.add(c);
        }
        return EntryIngredients.ofItemStacks(counted);
    }

    private static void info(DisplayRegistry registry, class_1799 stack, String key) {
        // method_7964 supplies the stack's display name, which is used as the page title.
        registry.add(DefaultInformationDisplay.createFromEntries(EntryIngredients.ofItemStacks(List.of(stack)), stack.method_7964())
                .line(class_2561.method_43471("rei.endless_backrooms." + key)));
    }
}
