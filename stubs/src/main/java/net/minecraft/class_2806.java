// Stand-in for Minecraft's ChunkStatus (class_2806): how far a chunk has been generated.
package net.minecraft;

public final class class_2806 {
    /**
     * Only four statuses exist here, but Minecraft's ChunkStatus has more steps between empty and
     * full.
     */
    public static final class_2806 EMPTY = new class_2806(0, "empty");
    public static final class_2806 NOISE = new class_2806(1, "noise");
    public static final class_2806 SURFACE = new class_2806(2, "surface");
    public static final class_2806 field_12803 = new class_2806(3, "full");

    private final int index;
    private final String name;

    private class_2806(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public boolean method_12165(class_2806 other) {
        return index >= other.index;
    }

    @Override
    public String toString() {
        return name;
    }
}
