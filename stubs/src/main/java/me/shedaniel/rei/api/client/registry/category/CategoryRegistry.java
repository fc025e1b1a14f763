// Stand-in for REI's CategoryRegistry: plug-ins add their display categories through it.
package me.shedaniel.rei.api.client.registry.category;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;

public interface CategoryRegistry {
    void add(DisplayCategory<?>... categories);
}
