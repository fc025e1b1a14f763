// Stand-in for Minecraft's ModelPartBuilder (class_5606): the cuboids of one part, each at the texture offset set
// before it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    private final List<class_630.Cuboid> cuboids = new ArrayList<>();
    private int u;
    private int v;

    /** create */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv: the texture offset of the cuboids that follow. */
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** cuboid(offset x, y, z, size x, y, z, dilation) */
    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        cuboids.add(new class_630.Cuboid(u, v, x, y, z, sizeX, sizeY, sizeZ, dilation.x, dilation.y, dilation.z));
        return this;
    }

    List<class_630.Cuboid> build() {
        return List.copyOf(cuboids);
    }
}
