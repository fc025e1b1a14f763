/*
 * Crafts fiberPerPlank ROUGH_WOOD_FIBER from exactly one plank plus one tool, and returns the tool
 * with one more point of damage. matches checks the grid, craft and method_8110 build the output,
 * and getRemainder builds the worn tool. The method_81xx overrides forward to these methods. The
 * nested Serializer always uses the fixed PLANKS and AXES ingredients and reads only the output
 * count.
 */
package org.lanvino.endless_backrooms.recipe;

import com.google.gson.JsonObject;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_3518;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;

import org.lanvino.endless_backrooms.register.ModItems;

public class PlankToFiberRecipe implements class_3955 {
    private final class_2960 id;
    private final class_1856 planks;
    private final class_1856 tool;
    private final int fiberPerPlank;

    public PlankToFiberRecipe(class_2960 id, class_1856 planks, class_1856 tool, int fiberPerPlank) {
        this.id = id;
        this.planks = planks;
        this.tool = tool;
        this.fiberPerPlank = fiberPerPlank;
    }

    /**
     * Planks are tested before the tool, so an item matching both counts as a plank. For example,
     * one plank and one axe give plankSlots 1, hasTool true and filledSlots 2, so the result is
     * true. Two planks and an axe fail the plankSlots == 1 check.
     */
    public boolean matches(class_8566 inventory, class_1937 world) {
        int plankSlots = 0;
        boolean hasTool = false;
        int filledSlots = 0;

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                filledSlots++;
                if (planks.method_8093(stack)) {
                    plankSlots++;
                } else if (tool.method_8093(stack)) {
                    // A second tool rejects the grid at once instead of being counted.
                    if (hasTool) return false; // Multiple tools not allowed
                    hasTool = true;
                } else {
                    return false; // Invalid item in crafting grid
                }
            }
        }

        return plankSlots == 1 && hasTool && filledSlots == 2;
    }

    public class_1799 craft(class_8566 inventory, class_5455 registryManager) {
        return new class_1799(ModItems.ROUGH_WOOD_FIBER, fiberPerPlank);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid with at least two slots fits, such as 2x1 or 1x2. A 1x1 grid gives 1 and is
        // rejected.
        return width * height >= 2;
    }

    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return new class_1799(ModItems.ROUGH_WOOD_FIBER, fiberPerPlank);
    }

    @Override
    public class_2371<class_1856> method_8117() {
        // The list is created with size 2 and filled with class_1856.field_9017 before both slots
        // are set, so index 0 is always planks and index 1 is always the tool.
        class_2371<class_1856> ingredients = class_2371.method_10213(2, class_1856.field_9017);
        ingredients.set(0, planks);
        ingredients.set(1, tool);
        return ingredients;
    }

    @Override
    public class_2960 method_8114() {
        return id;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.PLANK_TO_FIBER_SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return class_3956.field_17545;
    }

    @Override
    public class_7710 method_45441() {
        return class_7710.field_40251;
    }

    public class_2371<class_1799> getRemainder(class_8566 inventory) {
        // One default entry is made per grid slot, so every slot except the tool's leaves nothing
        // behind.
        class_2371<class_1799> remainders = class_2371.method_10213(inventory.method_5439(), class_1799.field_8037);

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (tool.method_8093(stack)) {
                // Damage is added to a copy, so the stack still in the grid is not changed here.
                class_1799 toolRemainder = stack.method_7972();
                int newDamage = toolRemainder.method_7919() + 1;
                // If one more point reaches the max, the slot keeps its default and the tool is
                // used up. For example, max 59 with damage 58 gives newDamage 59, which is not
                // below 59, so the slot stays empty.
                if (newDamage < toolRemainder.method_7936()) {
                    toolRemainder.method_7974(newDamage);
                    remainders.set(i, toolRemainder);
                }
            }
        }

        return remainders;
    }

    @Override
    public class_2371<class_1799> method_8111(class_8566 inventory) {
        return this.getRemainder(inventory);
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        return this.craft(inventory, registryManager);
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return this.matches(inventory, world);
    }

    public static class Serializer implements class_1865<PlankToFiberRecipe> {
        /**
         * These ingredients are shared by every recipe this serializer builds. Neither JSON nor
         * the buffer can change them.
         */
        private static final class_1856 PLANKS = class_1856.method_8091(net.minecraft.class_1802.field_8118); // OAK_PLANKS
        private static final class_1856 AXES = class_1856.method_8106(class_3489.field_42612); // AXES tag

        @Override
        public PlankToFiberRecipe method_8121(class_2960 id, JsonObject json) {
            // If fiber_per_plank is missing from the JSON, the count defaults to 6.
            int fiberPerPlank = class_3518.method_15282(json, "fiber_per_plank", 6);
            return new PlankToFiberRecipe(id, PLANKS, AXES, fiberPerPlank);
        }

        @Override
        public PlankToFiberRecipe method_8122(class_2960 id, class_2540 buf) {
            // This reads back the single integer that method_8124 writes, so the two methods must
            // stay in step.
            int fiberPerPlank = buf.method_10816();
            return new PlankToFiberRecipe(id, PLANKS, AXES, fiberPerPlank);
        }

        @Override
        public void method_8124(class_2540 buf, PlankToFiberRecipe recipe) {
            buf.method_10804(recipe.fiberPerPlank);
        }
    }
}
