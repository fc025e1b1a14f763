// Stand-in for REI's runtime: takes the "rei_client" entrypoints, calls their registration methods in REI's order
// (categories, then displays), keeps what they register and lets a category lay out and draw a display.
package me.shedaniel.rei.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.plugin.common.displays.DefaultInformationDisplay;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_332;

public final class ReiRuntime implements CategoryRegistry, DisplayRegistry {
    /** A laid-out display: its widgets, the slots among them and what they drew. */
    public record Layout(List<Widget> widgets, List<Slot> slots, class_332 drawn) {
    }

    private static ReiRuntime current;
    private final Map<CategoryIdentifier<?>, DisplayCategory<?>> categories = new LinkedHashMap<>();
    private final Map<CategoryIdentifier<?>, List<Display>> displays = new LinkedHashMap<>();
    private final List<DefaultInformationDisplay> infoPages = new ArrayList<>();

    /** Loads every REI client plug-in into a new runtime, which becomes the current one. */
    public static ReiRuntime start() {
        ReiRuntime runtime = new ReiRuntime();
        List<REIClientPlugin> plugins = FabricLoaderImpl.getEntrypoints("rei_client", REIClientPlugin.class);
        for (REIClientPlugin plugin : plugins) plugin.registerCategories(runtime);
        for (REIClientPlugin plugin : plugins) plugin.registerDisplays(runtime);
        current = runtime;
        return runtime;
    }

    public static ReiRuntime current() {
        return current;
    }

    public List<DisplayCategory<?>> categories() {
        return List.copyOf(categories.values());
    }

    public List<Display> displays(CategoryIdentifier<?> id) {
        return List.copyOf(displays.getOrDefault(id, List.of()));
    }

    public List<DefaultInformationDisplay> infoPages() {
        return List.copyOf(infoPages);
    }

    /** Lets the display's category lay it out at (0, 0) in its size (setupDisplay) and renders the widgets into a new DrawContext. */
    @SuppressWarnings("unchecked")
    public <D extends Display> Layout layout(D display) {
        DisplayCategory<D> category = (DisplayCategory<D>) category(display.getCategoryIdentifier());
        Rectangle bounds = new Rectangle(0, 0, category.getDisplayWidth(display), category.getDisplayHeight());
        List<Widget> widgets = category.setupDisplay(display, bounds);
        class_332 drawn = new class_332();
        for (Widget widget : widgets) widget.render(drawn, 0, 0, 0);
        List<Slot> slots = widgets.stream().filter(Slot.class::isInstance).map(Slot.class::cast).toList();
        return new Layout(widgets, slots, drawn);
    }

    private DisplayCategory<?> category(CategoryIdentifier<?> id) {
        DisplayCategory<?> category = categories.get(id);
        if (category == null) throw new IllegalArgumentException("No display category " + id);
        return category;
    }

    @Override
    public void add(DisplayCategory<?>... added) {
        for (DisplayCategory<?> category : added) {
            if (categories.putIfAbsent(category.getCategoryIdentifier(), category) != null) {
                throw new IllegalArgumentException("Two display categories " + category.getCategoryIdentifier());
            }
        }
    }

    /** Information displays go to REI's own information pages; any other display needs its category. */
    @Override
    public void add(Display display) {
        if (display instanceof DefaultInformationDisplay info) {
            infoPages.add(info);
            return;
        }
        category(display.getCategoryIdentifier());
        displays.computeIfAbsent(display.getCategoryIdentifier(), id -> new ArrayList<>()).add(display);
    }
}
