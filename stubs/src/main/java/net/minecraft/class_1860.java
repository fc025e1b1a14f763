// Stand-in for Minecraft's Recipe (class_1860): a recipe over an input inventory.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    boolean method_8115(C inventory, class_1937 world);

    class_1799 method_8116(C inventory, class_5455 registryManager);

    boolean method_8113(int width, int height);

    class_1799 method_8110(class_5455 registryManager);

    /** getRemainder: what stays in each slot after crafting; nothing by default. */
    default class_2371<class_1799> method_8111(C inventory) {
        // Item remainders such as buckets are dropped here, unlike Minecraft.
        return class_2371.method_10213(inventory.method_5439(), class_1799.field_8037);
    }

    default class_2371<class_1856> method_8117() {
        return class_2371.method_10211();
    }

    class_2960 method_8114();

    class_1865<?> method_8119();

    class_3956<?> method_17716();
}
