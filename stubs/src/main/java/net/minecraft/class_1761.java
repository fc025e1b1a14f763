// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab, its icon and its entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;

    private class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    /**
     * Calls the supplier every time, where Minecraft's tab keeps the first icon it gets.
     */
    public class_1799 getIcon() {
        return iconSupplier.get();
    }

    /** The tab's stacks, collected afresh from its entry collector. */
    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        // Stacks are collected on each call with a fixed feature set, and duplicates are kept;
        // Minecraft caches the stacks of its last update, skips disabled items and throws on a
        // duplicate.
        entryCollector.accept(new class_8128(class_7701.field_40182), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    // Stand-in for ItemGroup.DisplayContext (class_8128).
    public record class_8128(class_7699 enabledFeatures) {
    }

    // Stand-in for ItemGroup.Entries (class_7704).
    @FunctionalInterface
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    // Stand-in for ItemGroup.EntryCollector (class_7914).
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    // Stand-in for ItemGroup.Builder (class_7913).
    public static class class_7913 {
        private class_2561 displayName = class_2561.empty();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, e) -> {
        };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entries);
        }
    }
}
