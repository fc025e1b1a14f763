// Stand-in for Minecraft's DataTracker (class_2945): an entity's values that clients also see; setting one tells the entity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final class_1297 entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public class_2945(class_1297 entity) {
        this.entity = entity;
    }

    /** registerData: the next id for the class, after the ids of its superclasses. */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id;
        if (LAST_IDS.containsKey(entityClass)) {
            id = LAST_IDS.get(entityClass) + 1;
        } else {
            int last = -1;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_IDS.containsKey(c)) {
                    last = LAST_IDS.get(c);
                    break;
                }
            }
            id = last + 1;
        }
        // Ids have no upper bound here, but Minecraft's DataTracker throws once an id passes 254.
        LAST_IDS.put(entityClass, id);
        return new class_2940<>(id, handler);
    }

    public <T> void method_12784(class_2940<T> key, T value) {
        if (values.containsKey(key.getId())) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        values.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key.getId())) throw new IllegalArgumentException("Unknown tracked data " + key.getId());
        return (T) values.get(key.getId());
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key.getId())) throw new IllegalArgumentException("Unknown tracked data " + key.getId());
        if (!java.util.Objects.equals(values.get(key.getId()), value)) {
            // This stub keeps no dirty flag, while Minecraft's DataTracker also marks the changed
            // entry dirty so it is synced.
            values.put(key.getId(), key.getType().copy(value));
            entity.method_5674(key);
        }
    }
}
