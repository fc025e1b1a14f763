// Stand-in for REI's REIClientPlugin: a mod's client plug-in ("rei_client" entrypoint); REI calls its registration methods.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;

public interface REIClientPlugin {
    default void registerCategories(CategoryRegistry registry) {
    }

    default void registerDisplays(DisplayRegistry registry) {
    }
}
