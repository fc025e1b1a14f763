// Stand-in for Minecraft's PersistentState (class_18): world data saved to data/<id>.dat in the dimension's folder.
package net.minecraft;

import java.io.File;
import java.io.IOException;

public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt);

    public void method_80() {
        dirty = true;
    }

    /** Writes {data: ...} to the file when changed. */
    public void save(File file) {
        if (!dirty) return;
        class_2487 root = new class_2487();
        root.method_10566("data", method_75(new class_2487()));
        try {
            file.getParentFile().mkdirs();
            class_2507.method_30614(root, file);
        } catch (IOException e) {
            // Minecraft logs this failure instead of throwing.
            throw new RuntimeException("Could not save data " + file, e);
        }
        dirty = false;
    }
}
