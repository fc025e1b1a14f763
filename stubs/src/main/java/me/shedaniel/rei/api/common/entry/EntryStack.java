// Stand-in for REI's EntryStack: one shown entry (an item stack here) that renders itself.
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.rei.api.client.gui.Renderer;

public interface EntryStack<T> extends Renderer {
    T getValue();
}
