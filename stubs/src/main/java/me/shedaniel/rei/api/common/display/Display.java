// Stand-in for REI's Display: one recipe shown in a category, by its input and output entries.
package me.shedaniel.rei.api.common.display;

import java.util.List;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

public interface Display {
    List<EntryIngredient> getInputEntries();

    List<EntryIngredient> getOutputEntries();

    CategoryIdentifier<?> getCategoryIdentifier();
}
