/*
 * Holds the eight JEI recipe type constants. Each is created under the endless_backrooms namespace
 * with its own path and MachineRecipe as its recipe class, so one record type serves every
 * machine. The plugin uses these constants as shared keys when it registers recipes and catalysts.
 */
package org.lanvino.endless_backrooms.jei;

import mezz.jei.api.recipe.RecipeType;

public final class JeiRecipeTypes {
	public static final RecipeType<MachineRecipe> ARC_FURNACE =
		RecipeType.create("endless_backrooms", "arc_furnace", MachineRecipe.class);

	public static final RecipeType<MachineRecipe> COKE_OVEN =
		RecipeType.create("endless_backrooms", "coke_oven", MachineRecipe.class);

	public static final RecipeType<MachineRecipe> FUNGAL_CULTURE_DISH =
		RecipeType.create("endless_backrooms", "fungal_culture_dish", MachineRecipe.class);

	public static final RecipeType<MachineRecipe> THERMAL_GENERATOR =
		RecipeType.create("endless_backrooms", "thermal_generator", MachineRecipe.class);

	public static final RecipeType<MachineRecipe> LIGHTNING_FUELED_GENERATOR =
		RecipeType.create("endless_backrooms", "lightning_fueled_generator", MachineRecipe.class);

	public static final RecipeType<MachineRecipe> EXCAVATOR =
		RecipeType.create("endless_backrooms", "excavator", MachineRecipe.class);

	public static final RecipeType<MachineRecipe> WOOD_PACKER =
		RecipeType.create("endless_backrooms", "wood_packer", MachineRecipe.class);

	public static final RecipeType<MachineRecipe> LAVA_ARC_FURNACE =
		RecipeType.create("endless_backrooms", "lava_arc_furnace", MachineRecipe.class);

	/**
	 * The class holds only constants, and the private constructor stops it from being instantiated
	 * elsewhere.
	 */
	private JeiRecipeTypes() {}
}
