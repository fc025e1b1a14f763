// Stand-in for REI's Widgets: makes the widgets a display category lays out.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class Widgets {
    private Widgets() {
    }

    /** The panel behind a display: REI's own art, so nothing is kept. */
    public static Widget createRecipeBase(Rectangle rectangle) {
        return new Widget() {
            @Override
            public void render(class_332 graphics, int mouseX, int mouseY, float delta) {
            }
        };
    }

    /** A region of a texture; the stand-in's DrawContext keeps it as drawn at its size (uWidth, vHeight taken as that size). */
    public static Widget createTexturedWidget(class_2960 identifier, int x, int y, float u, float v, int width, int height,
                                              int uWidth, int vHeight, int textureWidth, int textureHeight) {
        return new Widget() {
            @Override
            public void render(class_332 graphics, int mouseX, int mouseY, float delta) {
                graphics.method_25290(identifier, x, y, u, v, width, height, textureWidth, textureHeight);
            }
        };
    }

    public static Slot createSlot(Point point) {
        return new Slot(point);
    }
}
