// Stand-in for Minecraft's Property (class_2769): a named block-state property with a fixed set of values.
// Two properties are equal when their name, type and values are equal.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }

    public abstract Collection<T> getValues();

    /** The serialized name of a value, as block-state strings and NBT write it. */
    public abstract String name(T value);

    public Optional<T> parse(String s) {
        for (T value : getValues()) if (name(value).equals(s)) return Optional.of(value);
        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2769<?> p && p.name.equals(name) && p.type == type && p.getValues().equals(getValues());
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + type.hashCode();
    }

    @Override
    public String toString() {
        return name + getValues();
    }
}
