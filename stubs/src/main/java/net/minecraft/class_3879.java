// Stand-in for Minecraft's Model (class_3879): something drawn from parts, in the render layer its factory gives for a
// texture.
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879 {
    protected final Function<class_2960, class_1921> layerFactory;

    public class_3879(Function<class_2960, class_1921> layerFactory) {
        this.layerFactory = layerFactory;
    }

    public final class_1921 getLayer(class_2960 texture) {
        return layerFactory.apply(texture);
    }

    /** render */
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha);
}
