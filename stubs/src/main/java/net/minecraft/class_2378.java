// Stand-in for Minecraft's Registry (class_2378): values by id, in registration order, with their tags.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_6862<T>, List<T>> tags = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /** register: adds value under id and returns it. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    /** registerReference: adds value under id and returns its entry. */
    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    private class_6880.class_6883<T> add(class_2960 id, T value) {
        // Registration works at any time here; Minecraft's registries reject new entries once
        // frozen.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.method_29177());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice: " + id + " in " + key.method_29177());
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        // Fabric API tracks block items as they are registered, so that a block knows its item.
        if (value instanceof class_1747 blockItem) class_1792.BLOCK_ITEMS.put(blockItem.method_7711(), blockItem);
        return ref;
    }

    /** get: the value of id, or the default entry (null where the registry has none). */
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref == null ? null : ref.comp_349();
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    /** iterateEntries: the entries of a tag, in the order the tag lists them. */
    public Iterable<class_6880<T>> method_40286(class_6862<T> tag) {
        List<class_6880<T>> out = new ArrayList<>();
        for (T value : tags.getOrDefault(tag, List.of())) out.add(byValue.get(value));
        return out;
    }

    // Host side: lookups the game itself makes.

    /** The id of a registered value, or null. */
    public class_2960 getId(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().method_29177();
    }

    public boolean containsId(class_2960 id) {
        return byId.containsKey(id);
    }

    public Optional<class_6880.class_6883<T>> getEntry(T value) {
        return Optional.ofNullable(byValue.get(value));
    }

    public Set<class_2960> getIds() {
        return byId.keySet();
    }

    public int size() {
        return byId.size();
    }

    /** Binds a tag to its values (the data loader does this from tag files). */
    public void setTag(class_6862<T> tag, Collection<T> values) {
        tags.put(tag, new ArrayList<>(values));
    }

    public boolean isIn(T value, class_6862<T> tag) {
        List<T> values = tags.get(tag);
        return values != null && values.contains(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }
}
