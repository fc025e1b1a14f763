// Stand-in for REI's Widget: one part of a laid-out display that draws itself.
package me.shedaniel.rei.api.client.gui.widgets;

import net.minecraft.class_332;

public abstract class Widget {
    public abstract void render(class_332 graphics, int mouseX, int mouseY, float delta);
}
