/*
 * A client-side JEI plugin that shows the mod's machines in JEI. registerCategories hands JEI the
 * categories from MachineRecipeCategory.createAll. registerRecipes hand-builds MachineRecipe
 * display entries for each JeiRecipeTypes constant and adds info pages, and
 * registerRecipeCatalysts ties each machine block to its type. The recipes are fixed data built
 * here, not read from any recipe list. The same eight recipe types appear in both recipe and
 * catalyst registration, so a type added to one should be checked against the other.
 */
package org.lanvino.endless_backrooms.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2561;
import net.minecraft.class_2609;
import net.minecraft.class_2960;

import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

@Environment(EnvType.CLIENT)
@JeiPlugin
public class EndlessBackroomsJeiPlugin implements IModPlugin {

	@Override
	public class_2960 getPluginUid() {
		// The uid namespace, endless_backrooms, matches the namespace of every RecipeType in
		// JeiRecipeTypes.
		return new class_2960("endless_backrooms", "jei_plugin");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration r) {
		// All categories arrive as one batch from MachineRecipeCategory.createAll, built with
		// JEI's gui helper.
		r.addRecipeCategories(MachineRecipeCategory.createAll(r.getJeiHelpers().getGuiHelper()));
	}

	/**
	 * Most recipes use the two-argument MachineRecipe, so every input shows a count of 1. Only the
	 * Wood Packer passes {4}, and the Lava Arc Furnace passes {32, 1}, which gives 32 for its
	 * first slot and 1 for its second. The Thermal and Lightning Fueled Generator entries have
	 * empty output lists, and the Excavator entry has an empty input list.
	 */
	@Override
	public void registerRecipes(IRecipeRegistration r) {
		List<class_1799> fuelStacks = new ArrayList<>();
		// Only entries of the class_2609.method_11196() map with a value above zero become
		// one-item stacks; zero or negative entries are skipped.
		for (Map.Entry<class_1792, Integer> entry : class_2609.method_11196().entrySet()) {
			if (entry.getValue() > 0) {
				fuelStacks.add(new class_1799(entry.getKey()));
			}
		}
		// One shared ingredient covers all fuels for the thermal generator; the coke oven refuses
		// charcoal, so its list leaves charcoal out.
		class_1856 anyFuel = class_1856.method_26964(fuelStacks.stream());
		// Each ingredient builds its own stream from fuelStacks, since a Java stream cannot be
		// reused. For example, with three positive entries that include class_1802.field_8665,
		// anyFuel would show all three and cokeFuel only the other two, because the filter drops
		// stacks for which method_31574 with field_8665 is true.
		class_1856 cokeFuel = class_1856.method_26964(fuelStacks.stream().filter(s -> !s.method_31574(class_1802.field_8665)));

		// Arc Furnace: rusty iron powder
		r.addRecipes(JeiRecipeTypes.ARC_FURNACE, List.of(
			new MachineRecipe(
				List.of(class_1856.method_8091(ModItems.RUSTY_IRON_POWDER)),
				List.of(new class_1799(class_1802.field_8620))
			)
		));

		// Coke Oven: any furnace fuel but charcoal
		r.addRecipes(JeiRecipeTypes.COKE_OVEN, List.of(
			new MachineRecipe(
				List.of(cokeFuel),
				List.of(new class_1799(class_1802.field_8665))
			)
		));

		// Fungal Culture Dish: (almond water + fungus) or (nutrient growth liquid + fungus)
		r.addRecipes(JeiRecipeTypes.FUNGAL_CULTURE_DISH, List.of(
			new MachineRecipe(
				List.of(class_1856.method_8091(ModItems.GRAY_ALMOND_WATER, ModItems.GREEN_ALMOND_WATER,
						   ModItems.RED_ALMOND_WATER, ModItems.BLUE_ALMOND_WATER),
						class_1856.method_8091(class_1802.field_17516, class_1802.field_8208, ModItems.MUSHROOM_STEW)),
				List.of(new class_1799(ModItems.FUNGAL_CULTURE_FLUID))
			),
			new MachineRecipe(
				List.of(class_1856.method_8091(ModItems.NUTRIENT_GROWTH_LIQUID),
						class_1856.method_8091(class_1802.field_17516, class_1802.field_8208, ModItems.MUSHROOM_STEW)),
				List.of(new class_1799(ModItems.CORRUPTION_LIQUID))
			)
		));

		// Thermal Generator: any furnace fuel
		r.addRecipes(JeiRecipeTypes.THERMAL_GENERATOR, List.of(
			new MachineRecipe(
				List.of(anyFuel), List.of()
			)
		));

		// Lightning Fueled Generator: lightning in a bottle
		r.addRecipes(JeiRecipeTypes.LIGHTNING_FUELED_GENERATOR, List.of(
			new MachineRecipe(
				List.of(class_1856.method_8091(ModItems.LIGHTNING_IN_A_BOTTLE)), List.of()
			)
		));

		// Excavator: no input
		r.addRecipes(JeiRecipeTypes.EXCAVATOR, List.of(
			new MachineRecipe(List.of(), List.of(new class_1799(class_1802.field_20412)))
		));

		// Wood Packer: 4 of the input per output
		r.addRecipes(JeiRecipeTypes.WOOD_PACKER, List.of(
			new MachineRecipe(
				List.of(class_1856.method_8091(
				class_1802.field_8118, class_1802.field_8113, class_1802.field_8191,
				class_1802.field_8842, class_1802.field_8651, class_1802.field_8404,
				class_1802.field_37507, class_1802.field_22031,
				class_1802.field_22032, class_1802.field_40213, class_1802.field_42687)),
				List.of(new class_1799(class_1802.field_8583)),
				new int[]{4}
			)
		));

		// Lava Arc Furnace: 32 of the first input plus 1 of the second
		r.addRecipes(JeiRecipeTypes.LAVA_ARC_FURNACE, List.of(
			new MachineRecipe(
				List.of(class_1856.method_8091(
					class_1802.field_20412,
					class_1802.field_23843, class_1802.field_29025),
					class_1856.method_8091(class_1802.field_8550)),
				List.of(new class_1799(class_1802.field_8187)),
				new int[]{32, 1}
			)
		));

		// Info pages
		r.addIngredientInfo(new class_1799(ModBlocks.ARC_FURNACE), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.arc_furnace_info"));
		// Each info page pairs one stack with a translatable key from class_2561.method_43471.
		// WALL_BREAKER, BATTERY and LIGHTNING_IN_A_BOTTLE get pages but, unlike the eight machine
		// blocks, have no recipe type or catalyst here.
		r.addIngredientInfo(new class_1799(ModBlocks.COKE_OVEN), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.coke_oven_info"));
		r.addIngredientInfo(new class_1799(ModBlocks.FUNGAL_CULTURE_DISH), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.fungal_culture_dish_info"));
		r.addIngredientInfo(new class_1799(ModBlocks.THERMAL_GENERATOR_BLOCK), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.thermal_generator_info"));
		r.addIngredientInfo(new class_1799(ModBlocks.LIGHTNING_FUELED_GENERATOR), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.lightning_fueled_generator_info"));
		r.addIngredientInfo(new class_1799(ModBlocks.EXCAVATOR_BLOCK), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.excavator_info"));
		r.addIngredientInfo(new class_1799(ModBlocks.WOOD_PACKER), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.wood_packer_info"));
		r.addIngredientInfo(new class_1799(ModBlocks.LAVA_ARC_FURNACE), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.lava_arc_furnace_info"));
		r.addIngredientInfo(new class_1799(ModBlocks.WALL_BREAKER), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.wall_breaker_info"));
		r.addIngredientInfo(new class_1799(ModItems.BATTERY), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.battery_info"));
		r.addIngredientInfo(new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE), VanillaTypes.ITEM_STACK,
			class_2561.method_43471("jei.endless_backrooms.lightning_bottle_info"));
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration r) {
		// There is one catalyst per JeiRecipeTypes constant, all eight, each using the same
		// ModBlocks entry as that machine's info page.
		r.addRecipeCatalyst(new class_1799(ModBlocks.ARC_FURNACE), JeiRecipeTypes.ARC_FURNACE);
		r.addRecipeCatalyst(new class_1799(ModBlocks.COKE_OVEN), JeiRecipeTypes.COKE_OVEN);
		r.addRecipeCatalyst(new class_1799(ModBlocks.FUNGAL_CULTURE_DISH), JeiRecipeTypes.FUNGAL_CULTURE_DISH);
		r.addRecipeCatalyst(new class_1799(ModBlocks.THERMAL_GENERATOR_BLOCK), JeiRecipeTypes.THERMAL_GENERATOR);
		r.addRecipeCatalyst(new class_1799(ModBlocks.LIGHTNING_FUELED_GENERATOR), JeiRecipeTypes.LIGHTNING_FUELED_GENERATOR);
		r.addRecipeCatalyst(new class_1799(ModBlocks.EXCAVATOR_BLOCK), JeiRecipeTypes.EXCAVATOR);
		r.addRecipeCatalyst(new class_1799(ModBlocks.WOOD_PACKER), JeiRecipeTypes.WOOD_PACKER);
		r.addRecipeCatalyst(new class_1799(ModBlocks.LAVA_ARC_FURNACE), JeiRecipeTypes.LAVA_ARC_FURNACE);
	}
}
