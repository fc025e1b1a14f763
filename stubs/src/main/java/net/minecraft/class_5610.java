// Stand-in for Minecraft's ModelPartData (class_5610): a part's cuboids, rest transform and named children, before
// baking.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    /** addChild: a child part, in place of one of the same name. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    /** Bakes the part and its children, each at its rest transform. */
    public class_630 createPart(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.createPart(textureWidth, textureHeight)));
        // Texture size goes unused here; Minecraft scales each cuboid's UVs by it.
        class_630 part = new class_630(builder.build(), parts);
        part.setTransform(transform);
        return part;
    }
}
