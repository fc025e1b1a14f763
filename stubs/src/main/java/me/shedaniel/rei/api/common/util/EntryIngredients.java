// Stand-in for REI's EntryIngredients: makes the entries of a slot from item stacks or a Minecraft ingredient.
package me.shedaniel.rei.api.common.util;

import java.util.Collection;
import java.util.List;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.class_1799;
import net.minecraft.class_1856;

public final class EntryIngredients {
    private EntryIngredients() {
    }

    public static EntryIngredient ofItemStacks(Collection<class_1799> stacks) {
        return EntryIngredient.of(stacks.stream().map(EntryStacks::of).toList());
    }

    public static EntryIngredient ofIngredient(class_1856 ingredient) {
        return ofItemStacks(List.of(ingredient.method_8105()));
    }
}
