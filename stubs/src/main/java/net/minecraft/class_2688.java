// Stand-in for Minecraft's State (class_2688): an owner with one value for each of its properties.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private Map<class_2769<?>, Map<Comparable<?>, S>> withTable;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    /** get(property): throws when the state does not have the property. */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getType().cast(value);
    }

    /** with(property, value): the state of the same owner with that one value changed. */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        S next = withTable.get(property).get(value);
        if (next == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        return next;
    }

    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) {
        return entries.containsKey(property);
    }

    public Map<class_2769<?>, Comparable<?>> getEntries() {
        return entries;
    }

    public O getOwner() {
        return owner;
    }

    /**
     * A second call just replaces the table here, while the game throws IllegalStateException when
     * a table already exists.
     */
    void createWithTable(Map<Map<class_2769<?>, Comparable<?>>, S> states) {
        Map<class_2769<?>, Map<Comparable<?>, S>> table = new LinkedHashMap<>();
        for (class_2769<?> property : entries.keySet()) {
            Map<Comparable<?>, S> row = new LinkedHashMap<>();
            for (Comparable<?> value : property.getValues()) {
                Map<class_2769<?>, Comparable<?>> key = new LinkedHashMap<>(entries);
                key.put(property, value);
                row.put(value, states.get(key));
            }
            table.put(property, row);
        }
        this.withTable = table;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!entries.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : entries.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().getName()).append('=').append(((class_2769) e.getKey()).name(e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
