// Stand-in for REI's EntryStacks: makes item entries.
package me.shedaniel.rei.api.common.util;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_332;

public final class EntryStacks {
    /** An item entry; items are not drawn by the stand-in. */
    private record ItemEntry(class_1799 stack) implements EntryStack<class_1799> {
        @Override
        public class_1799 getValue() {
            return stack;
        }

        /**
         * Draws nothing here, unlike REI, where item entries draw their item in the bounds.
         */
        @Override
        public void render(class_332 graphics, Rectangle bounds, int mouseX, int mouseY, float delta) {
        }
    }

    private EntryStacks() {
    }

    public static EntryStack<class_1799> of(class_1935 item) {
        return of(new class_1799(item));
    }

    public static EntryStack<class_1799> of(class_1799 stack) {
        return new ItemEntry(stack);
    }
}
