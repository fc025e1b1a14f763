// Stand-in for Minecraft's CraftingInventory (class_1715): the crafting grid's slots.
package net.minecraft;

import java.util.List;

public class class_1715 extends class_1277 implements class_8566 {
    private final int width;
    private final int height;

    public class_1715(int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public List<class_1799> getInputStacks() {
        return getHeldStacks();
    }

    /**
     * Crafts the first matching crafting recipe: its result, with each slot taking one item off
     * and getting back the recipe's remainder for it. Empty where nothing matches.
     */
    public class_1799 craft(class_1937 world) {
        java.util.Optional<class_3955> recipe = class_1863.getFirstMatch(class_3956.field_17545, this, world);
        if (recipe.isEmpty()) return class_1799.field_8037;
        class_1799 result = recipe.get().method_8116(this, class_5455.EMPTY);
        class_2371<class_1799> remainders = recipe.get().method_8111(this);
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (!stack.method_7960()) stack.method_7934(1);
            if (!remainders.get(i).method_7960()) method_5447(i, remainders.get(i));
        }
        return result;
    }
}
