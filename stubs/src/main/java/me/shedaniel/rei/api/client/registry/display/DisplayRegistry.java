// Stand-in for REI's DisplayRegistry: plug-ins add their displays (recipes, info pages) through it.
package me.shedaniel.rei.api.client.registry.display;

import me.shedaniel.rei.api.common.display.Display;

public interface DisplayRegistry {
    void add(Display display);
}
