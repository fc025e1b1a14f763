// Stand-in for Minecraft's Dilation (class_5605): how far a cuboid is grown on each side, in pixels.
package net.minecraft;

public class class_5605 {
    final float x, y, z;

    public class_5605(float radius) {
        this(radius, radius, radius);
    }

    public class_5605(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_5605 add(float radius) {
        return new class_5605(x + radius, y + radius, z + radius);
    }
}
