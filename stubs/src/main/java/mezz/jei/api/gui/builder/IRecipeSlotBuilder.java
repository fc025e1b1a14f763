// Stand-in for JEI's IRecipeSlotBuilder: fills one laid-out slot with the stacks it shows.
package mezz.jei.api.gui.builder;

import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_1856;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStacks(List<class_1799> itemStacks);

    IRecipeSlotBuilder addItemStack(class_1799 itemStack);

    IRecipeSlotBuilder addIngredients(class_1856 ingredient);
}
