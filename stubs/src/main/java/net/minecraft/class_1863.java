// Stand-in for Minecraft's RecipeManager (class_1863): the recipes read from the data packs' recipes folders, each
// made by the serializer its "type" names.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class class_1863 {
    /**
     * One static list here; Minecraft's manager is an instance.
     */
    private static final List<class_1860<?>> RECIPES = new ArrayList<>();

    public static void add(class_1860<?> recipe) {
        RECIPES.add(recipe);
    }

    public static List<class_1860<?>> values() {
        return Collections.unmodifiableList(RECIPES);
    }

    /** getFirstMatch: the first recipe of the type that matches the inventory. */
    @SuppressWarnings("unchecked")
    public static <C extends class_1263, T extends class_1860<C>> Optional<T> getFirstMatch(class_3956<T> type, C inventory, class_1937 world) {
        for (class_1860<?> recipe : RECIPES) {
            if (recipe.method_17716() == type && ((T) recipe).method_8115(inventory, world)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }
}
