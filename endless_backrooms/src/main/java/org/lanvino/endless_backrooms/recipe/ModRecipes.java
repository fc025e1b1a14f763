/*
 * Registers the custom recipe serializers in the game's recipe-serializer registry under the
 * endless_backrooms namespace. The recipe classes return these fields from their serializer
 * getters. Registration happens while this class is being initialized, which calling initialize()
 * triggers.
 */
package org.lanvino.endless_backrooms.recipe;

import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModRecipes {
        /**
         * The path in each identifier is the type name that recipe JSON files use to select this
         * serializer.
         */
        public static final class_1865<PlankToFiberRecipe> PLANK_TO_FIBER_SERIALIZER = class_2378.method_10230(
                        class_7923.field_41189,
                        new class_2960("endless_backrooms", "plank_to_fiber"),
                        new PlankToFiberRecipe.Serializer());

        public static final class_1865<CarpetToStringRecipe> CARPET_TO_STRING_SERIALIZER = class_2378.method_10230(
                        class_7923.field_41189,
                        new class_2960("endless_backrooms", "carpet_to_string"),
                        new CarpetToStringRecipe.Serializer());

        public static final class_1865<PaperPulpRecipe> PAPER_PULP_SERIALIZER = class_2378.method_10230(
                        class_7923.field_41189,
                        new class_2960("endless_backrooms", "paper_pulp"),
                        new PaperPulpRecipe.Serializer());

        public static void initialize() {
                // Calling this forces the static fields above to be initialized
        }
}
