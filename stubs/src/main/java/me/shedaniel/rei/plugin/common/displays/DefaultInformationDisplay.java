// Stand-in for REI's DefaultInformationDisplay: an info page for some entries, a name and lines of text.
package me.shedaniel.rei.plugin.common.displays;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.class_2561;

public class DefaultInformationDisplay implements Display {
    /** REI's own information category (the stand-in's id). */
    public static final CategoryIdentifier<DefaultInformationDisplay> INFO = CategoryIdentifier.of("roughlyenoughitems", "information");

    private final EntryIngredient entryStacks;
    private final class_2561 name;
    private final List<class_2561> texts = new ArrayList<>();

    protected DefaultInformationDisplay(EntryIngredient entryStacks, class_2561 name) {
        this.entryStacks = entryStacks;
        this.name = name;
    }

    public static DefaultInformationDisplay createFromEntries(EntryIngredient entryStacks, class_2561 name) {
        return new DefaultInformationDisplay(entryStacks, name);
    }

    public DefaultInformationDisplay line(class_2561 line) {
        texts.add(line);
        return this;
    }

    public class_2561 getName() {
        return name;
    }

    public List<class_2561> getTexts() {
        return texts;
    }

    @Override
    public List<EntryIngredient> getInputEntries() {
        return List.of(entryStacks);
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return List.of();
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return INFO;
    }
}
