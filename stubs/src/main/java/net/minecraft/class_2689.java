// Stand-in for Minecraft's StateManager (class_2689): every state of an owner, one for each combination of its property values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S extends class_2688<O, S>> {
    public interface Factory<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    private class_2689(O owner, Map<String, class_2769<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        // Properties keep the order they were added in; the game sorts them by name, which changes
        // the order of the states and of each state's text.
        this.properties = properties;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getValues()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byEntries = new LinkedHashMap<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) byEntries.put(combo, factory.create(owner, combo));
        for (S state : byEntries.values()) state.createWithTable(byEntries);
        this.states = List.copyOf(byEntries.values());
    }

    public S method_11664() {
        return states.get(0);
    }

    public List<S> getStates() {
        return states;
    }

    public class_2769<?> getProperty(String name) {
        return properties.get(name);
    }

    public O getOwner() {
        return owner;
    }

    // Stand-in for StateManager.Builder (class_2690): collects the owner's properties.
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                // Only duplicate names are rejected here; the game also rejects invalid names and
                // properties with fewer than two values.
                if (properties.containsKey(property.getName())) throw new IllegalArgumentException(owner + " has property " + property.getName() + " twice");
                properties.put(property.getName(), property);
            }
            return this;
        }

        public class_2689<O, S> build(Factory<O, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
