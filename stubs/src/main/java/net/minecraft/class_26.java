// Stand-in for Minecraft's PersistentStateManager (class_26): a world's saved data by id, read from and written to
// <dimension folder>/data/<id>.dat.
package net.minecraft;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final File directory;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(File directory) {
        this.directory = directory;
    }

    private File file(String id) {
        return new File(directory, id + ".dat");
    }

    /** getOrCreate: the loaded state, else the one saved on disk, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            File f = file(id);
            if (f.exists()) {
                try {
                    state = readFunction.apply(class_2507.method_30613(f).method_10562("data"));
                } catch (Exception e) {
                    // An unreadable file throws here; Minecraft logs it and makes a new state.
                    throw new RuntimeException("Could not read data " + f, e);
                }
            } else {
                state = supplier.get();
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    public void save() {
        loaded.forEach((id, state) -> state.save(file(id)));
    }
}
