// Stand-in for Minecraft's CollisionView (class_1941): collision tests against blocks.
package net.minecraft;

public interface class_1941 extends class_1922 {
    /** isSpaceEmpty: no block's collision shape reaches into the box. */
    default boolean method_18026(class_238 box) {
        // Only block shapes are checked here; Minecraft's isSpaceEmpty also counts entity
        // collision shapes and the world border.
        int x1 = class_3532.method_15357(box.field_1323), x2 = class_3532.method_15357(box.field_1320 - 1.0E-7);
        int y1 = class_3532.method_15357(box.field_1322), y2 = class_3532.method_15357(box.field_1325 - 1.0E-7);
        int z1 = class_3532.method_15357(box.field_1321), z2 = class_3532.method_15357(box.field_1324 - 1.0E-7);
        for (int x = x1; x <= x2; x++) {
            for (int y = y1 - 1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    for (class_238 b : method_8320(pos).method_26220(this, pos).getBoundingBoxes()) {
                        if (b.offset(x, y, z).intersects(box)) return false;
                    }
                }
            }
        }
        return true;
    }
}
