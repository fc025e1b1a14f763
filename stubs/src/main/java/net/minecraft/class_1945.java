// Stand-in for Minecraft's ModifiableWorld (class_1945): changing blocks and adding entities.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1945 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    boolean method_8649(class_1297 entity);

    boolean method_8651(class_2338 pos, boolean drop, @Nullable class_1297 breakingEntity);

    default boolean removeBlock(class_2338 pos, boolean move) {
        // Ignores move and always sets air; Minecraft keeps the fluid here and adds flag 64 when
        // moving.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
}
