/*
 * Defines a two-item crafting recipe in which one carpet ingredient and one tool ingredient, in
 * any slots, yield outputCount of a fixed result item. The tool is handed back one point more
 * damaged. The overridden game methods delegate to matches, craft and getRemainder, so those three
 * hold the real logic. The nested Serializer builds instances from JSON or from network data and
 * supplies both ingredients itself, so only the output count is ever read or written.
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
import net.minecraft.class_3518;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;

import org.lanvino.endless_backrooms.register.ModItems;

public class CarpetToStringRecipe implements class_3955 {
    private final class_2960 id;
    private final class_1856 carpet;
    private final class_1856 tool;
    /**
     * Stack size of the result; the serializer reads it from "output_count" in JSON, defaulting to
     * 2.
     */
    private final int outputCount;

    public CarpetToStringRecipe(class_2960 id, class_1856 carpet, class_1856 tool, int outputCount) {
        this.id = id;
        this.carpet = carpet;
        this.tool = tool;
        this.outputCount = outputCount;
    }

    /**
     * Scans every slot and rejects as soon as it finds a foreign item or a second tool, so the
     * grid must hold exactly one carpet, one tool and nothing else.
     */
    public boolean matches(class_8566 inventory, class_1937 world) {
        int carpetSlots = 0;
        boolean hasTool = false;
        int filledSlots = 0;
        
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                filledSlots++;
                // The carpet check comes first, so an item that matched both ingredients would be
                // counted as carpet, not as the tool.
                if (carpet.method_8093(stack)) {
                    carpetSlots++;
                } else if (tool.method_8093(stack)) {
                    if (hasTool) {
                        return false; // Only one tool allowed
                    }
                    hasTool = true;
                } else {
                    return false; // Invalid item
                }
            }
        }
        
        // Example: carpet and knife gives 1, true and 2, so it matches; two carpets and a knife
        // gives carpetSlots 2 and filledSlots 3, so it is rejected.
        return carpetSlots == 1 && hasTool && filledSlots == 2;
    }

    public class_1799 craft(class_8566 inventory, class_5455 registryManager) {
        // The grid contents are not consulted; the result depends only on outputCount.
        return new class_1799(class_1802.field_8276, outputCount);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // A 1x2 grid gives 2 and fits, while a 1x1 grid gives 1 and is refused.
        return width * height >= 2; // Need at least 2 slots for carpet + tool
    }

    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return new class_1799(class_1802.field_8276, outputCount);
    }

    @Override
    public class_2371<class_1856> method_8117() {
        // A fixed-size list of two, pre-filled with the empty ingredient so that set() at indices
        // 0 and 1 is valid.
        class_2371<class_1856> ingredients = class_2371.method_10213(2, class_1856.field_9017);
        ingredients.set(0, carpet);
        ingredients.set(1, tool);
        return ingredients;
    }

    @Override
    public class_2960 method_8114() {
        return id;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.CARPET_TO_STRING_SERIALIZER;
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
        // One entry per grid slot, all empty, so every slot except a surviving tool leaves nothing
        // behind.
        class_2371<class_1799> remainders = class_2371.method_10213(inventory.method_5439(), class_1799.field_8037);
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (tool.method_8093(stack)) {
                // Allow tool reuse: return the tool with reduced durability
                class_1799 toolRemainder = stack.method_7972();
                // Works on the copy, so the stack still in the grid is left unchanged.
                int currentDamage = toolRemainder.method_7919();
                // Increase damage to make it lose durability
                int newDamage = currentDamage + 1;
                // Only return the tool if it hasn't reached max damage
                if (newDamage < toolRemainder.method_7936()) {
                    // Example: with max damage 100, damage 98 becomes 99 and the tool is returned;
                    // damage 99 becomes 100, which is not below 100, so the slot stays empty and
                    // the tool is used up.
                    toolRemainder.method_7974(newDamage);
                    remainders.set(i, toolRemainder);
                }
            }
        }
        return remainders;
    }

    @Override
    public class_2371<class_1799> method_8111(class_8566 inventory) {
        return getRemainder(inventory);
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        return craft(inventory, registryManager);
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return matches(inventory, world);
    }

    /**
     * Ignores any ingredients given in data files and always uses the two item ingredients below.
     */
    public static class Serializer implements class_1865<CarpetToStringRecipe> {
        private static final class_1856 CARPET = class_1856.method_8091(ModItems.LEVEL_ZERO_CARPET);
        private static final class_1856 KNIFE = class_1856.method_8091(ModItems.UTILITY_KNIFE);

        @Override
        public CarpetToStringRecipe method_8121(class_2960 id, JsonObject json) {
            int outputCount = class_3518.method_15282(json, "output_count", 2);
            // Any other JSON fields have no effect on the recipe.
            return new CarpetToStringRecipe(id, CARPET, KNIFE, outputCount);
        }

        @Override
        public CarpetToStringRecipe method_8122(class_2960 id, class_2540 buf) {
            // Only the output count is sent over the network
            int outputCount = buf.method_10816();
            // Always use our predefined ingredients instead of reading from packet
            return new CarpetToStringRecipe(id, CARPET, KNIFE, outputCount);
        }

        /**
         * Writes a var-int; it must stay in step with the var-int read in the method above, or the
         * client would misread the packet.
         */
        @Override
        public void method_8124(class_2540 buf, CarpetToStringRecipe recipe) {
            // Only write the output count - we'll use our predefined ingredients when reading
            buf.method_10804(recipe.outputCount);
        }
    }
}
