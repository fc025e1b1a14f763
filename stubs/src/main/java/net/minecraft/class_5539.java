// Stand-in for Minecraft's HeightLimitView (class_5539): the vertical range of a world.
package net.minecraft;

public interface class_5539 {
    int method_31607();

    int getHeight();

    /** getTopY: one above the highest block. */
    default int method_31600() {
        return method_31607() + getHeight();
    }

    default boolean isOutOfHeightLimit(int y) {
        return y < method_31607() || y >= method_31600();
    }
}
