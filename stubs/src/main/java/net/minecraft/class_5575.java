// Stand-in for Minecraft's TypeFilter (class_5575): picks entities of a type.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_5575<B, T extends B> {
    @Nullable
    T downcast(B obj);

    static <B, T extends B> class_5575<B, T> method_31795(Class<T> type) {
        return obj -> type.isInstance(obj) ? type.cast(obj) : null;
    }
}
