/*
 * Holds a display's input and output entry lists in BasicDisplay and returns the category
 * identifier given at construction, which ties each display to its category.
 */
package org.lanvino.endless_backrooms.rei;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

/** A recipe display shown in REI. Inputs/outputs are arbitrary entry ingredients. */
public class MachineDisplay extends BasicDisplay {
    /**
     * Set once at construction and never changed.
     */
    private final CategoryIdentifier<?> categoryId;

    public MachineDisplay(CategoryIdentifier<?> categoryId, List<EntryIngredient> inputs, List<EntryIngredient> outputs) {
        super(inputs, outputs);
        this.categoryId = categoryId;
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return categoryId;
    }
}
