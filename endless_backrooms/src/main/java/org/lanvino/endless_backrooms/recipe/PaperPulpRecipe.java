/*
 * Defines a two-item crafting recipe in which one pebble and one wet wood fiber, in any two slots,
 * yield outputCount of paper pulp. No remainder logic is defined here, unlike the carpet recipe.
 * The overridden game methods forward to matches and craft. The nested Serializer fixes both
 * ingredients, so JSON and network data carry only the output count.
 */
package org.lanvino.endless_backrooms.recipe;

import com.google.gson.JsonObject;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;

import org.lanvino.endless_backrooms.register.ModItems;

public class PaperPulpRecipe implements class_3955 {
    private final class_2960 id;
    private final class_1856 pebble;
    private final class_1856 wetWoodFiber;
    /**
     * Read from "output_count" in JSON, defaulting to 2.
     */
    private final int outputCount;

    public PaperPulpRecipe(class_2960 id, class_1856 pebble, class_1856 wetWoodFiber, int outputCount) {
        this.id = id;
        this.pebble = pebble;
        this.wetWoodFiber = wetWoodFiber;
        this.outputCount = outputCount;
    }

    /**
     * Counts each kind separately and returns false at the first slot that holds neither
     * ingredient.
     */
    public boolean matches(class_8566 inventory, class_1937 world) {
        int pebbleSlots = 0;
        int fiberSlots = 0;
        int filledSlots = 0;
        
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                filledSlots++;
                if (pebble.method_8093(stack)) {
                    pebbleSlots++;
                } else if (wetWoodFiber.method_8093(stack)) {
                    // Two fibers and no pebble give fiberSlots 2 and pebbleSlots 0, which the
                    // final check rejects.
                    fiberSlots++;
                } else {
                    return false; // Invalid item in slot
                }
            }
        }
        
        // Must have exactly one pebble + one Wet Wood Fiber, 2 slots total
        return pebbleSlots == 1 && fiberSlots == 1 && filledSlots == 2;
    }

    /**
     * Ignores the grid; only outputCount sets the stack size.
     */
    public class_1799 craft(class_8566 inventory, class_5455 registryManager) {
        return new class_1799(ModItems.PAPER_PULP, outputCount);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Need at least 2 slots for pebble + fiber
        return width * height >= 2;
    }

    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return new class_1799(ModItems.PAPER_PULP, outputCount);
    }

    @Override
    public class_2371<class_1856> method_8117() {
        // Pre-filled with two empty ingredients so that both set() calls have a slot to replace.
        class_2371<class_1856> ingredients = class_2371.method_10213(2, class_1856.field_9017);
        ingredients.set(0, pebble);
        ingredients.set(1, wetWoodFiber);
        return ingredients;
    }

    @Override
    public class_2960 method_8114() {
        return id;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.PAPER_PULP_SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return class_3956.field_17545;
    }

    @Override
    public class_7710 method_45441() {
        return class_7710.field_40251;
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        return craft(inventory, registryManager);
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return matches(inventory, world);
    }

    public static class Serializer implements class_1865<PaperPulpRecipe> {
        private static final class_1856 PEBBLE = class_1856.method_8091(ModItems.PEBBLE);
        private static final class_1856 WET_WOOD_FIBER = class_1856.method_8091(ModItems.WET_WOOD_FIBER);

        @Override
        public PaperPulpRecipe method_8121(class_2960 id, JsonObject json) {
            // The default of 2 applies when the key is absent.
            int outputCount = class_3518.method_15282(json, "output_count", 2);
            return new PaperPulpRecipe(id, PEBBLE, WET_WOOD_FIBER, outputCount);
        }

        @Override
        public PaperPulpRecipe method_8122(class_2960 id, class_2540 buf) {
            // Only the output count is sent over the network
            int outputCount = buf.method_10816();
            // Ingredients come from the static constants, not from the packet.
            return new PaperPulpRecipe(id, PEBBLE, WET_WOOD_FIBER, outputCount);
        }

        @Override
        public void method_8124(class_2540 buf, PaperPulpRecipe recipe) {
            // Only write the output count - we'll use our predefined ingredients when reading
            buf.method_10804(recipe.outputCount);
        }
    }
}
