// Stand-in for Minecraft's Ingredient (class_1856): a test for recipe input stacks, by items or by an item tag.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(List.of(), null);

    private final List<class_1799> stacks;
    private final class_6862<class_1792> tag;

    private class_1856(List<class_1799> stacks, class_6862<class_1792> tag) {
        this.stacks = stacks;
        this.tag = tag;
    }

    public static class_1856 method_8091(class_1935... items) {
        return method_26964(Arrays.stream(items).map(class_1799::new));
    }

    public static class_1856 method_26964(Stream<class_1799> stacks) {
        List<class_1799> list = stacks.filter(s -> !s.method_7960()).toList();
        return list.isEmpty() ? field_9017 : new class_1856(list, null);
    }

    public static class_1856 method_8106(class_6862<class_1792> tag) {
        return new class_1856(List.of(), tag);
    }

    /** getMatchingStacks: the listed stacks, or one stack of each item in the tag as bound now. */
    public class_1799[] method_8105() {
        if (tag == null) return stacks.toArray(new class_1799[0]);
        // Rebuilt on every call here; Minecraft keeps the first array it builds.
        List<class_1799> out = new ArrayList<>();
        for (class_6880<class_1792> entry : class_7923.field_41178.method_40286(tag)) out.add(new class_1799(entry.comp_349()));
        return out.toArray(new class_1799[0]);
    }

    /** test: whether the stack is one of the ingredient's items; an empty ingredient takes only an empty stack. */
    public boolean method_8093(class_1799 stack) {
        if (stack == null) return false;
        if (this == field_9017) return stack.method_7960();
        for (class_1799 s : method_8105()) if (stack.method_31574(s.method_7909())) return true;
        return false;
    }

    @Override
    public boolean test(class_1799 stack) {
        return method_8093(stack);
    }

    public boolean isEmpty() {
        return method_8105().length == 0;
    }
}
