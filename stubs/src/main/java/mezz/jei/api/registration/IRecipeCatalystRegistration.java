// Stand-in for JEI's IRecipeCatalystRegistration: plug-ins name the item (a machine) that makes the recipes of categories.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_1799;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(class_1799 ingredient, RecipeType<?>... recipeTypes);
}
