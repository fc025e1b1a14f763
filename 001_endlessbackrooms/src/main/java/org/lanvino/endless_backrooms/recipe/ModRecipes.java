package org.lanvino.endless_backrooms.recipe;

import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds the recipe serializer, which is registered when this class is first loaded.
 */
public class ModRecipes {
    public static final class_1865<PlankToFiberRecipe> PLANK_TO_FIBER_SERIALIZER =
        class_2378.method_10230(class_7923.field_41189,
            new class_2960("endless_backrooms", "plank_to_fiber"),
            new PlankToFiberRecipe.Serializer());

    /**
     * Calling this forces the class to load, so the serializer is registered before any recipe
     * data is read.
     */
    public static void initialize() {
        // This method is called to ensure the static fields are initialized
    }
}
