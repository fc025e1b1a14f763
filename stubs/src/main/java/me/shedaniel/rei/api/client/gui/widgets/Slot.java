// Stand-in for REI's Slot widget: the entries shown at a position, marked as a display's input or output.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import me.shedaniel.math.Point;
import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.class_332;

public class Slot extends Widget {
    private final Point position;
    private final List<EntryStack<?>> entries = new ArrayList<>();
    private boolean input;
    private boolean output;

    public Slot(Point position) {
        this.position = position;
    }

    public Slot markInput() {
        input = true;
        output = false;
        return this;
    }

    public Slot markOutput() {
        output = true;
        input = false;
        return this;
    }

    public Slot entries(Collection<? extends EntryStack<?>> stacks) {
        entries.addAll(stacks);
        return this;
    }

    public Point getPosition() {
        return position;
    }

    public boolean isInput() {
        return input;
    }

    public boolean isOutput() {
        return output;
    }

    public List<EntryStack<?>> getEntries() {
        return entries;
    }

    /** The slot frame is REI's own art and items are not drawn by the stand-in: nothing is kept. */
    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float delta) {
    }
}
