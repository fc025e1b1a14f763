// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public final class class_2943 {
    public static final class_2941<Byte> BYTE = new class_2941<>(v -> v);
    public static final class_2941<Integer> field_13327 = new class_2941<>(v -> v);
    public static final class_2941<Float> FLOAT = new class_2941<>(v -> v);
    public static final class_2941<Boolean> BOOLEAN = new class_2941<>(v -> v);
    public static final class_2941<String> STRING = new class_2941<>(v -> v);
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>(v -> v);
    public static final class_2941<class_2487> field_13318 = new class_2941<>(class_2487::method_10553);

    private class_2943() {
    }
}
