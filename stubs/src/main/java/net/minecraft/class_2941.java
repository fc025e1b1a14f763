// Stand-in for Minecraft's TrackedDataHandler (class_2941): how a tracked value is copied.
package net.minecraft;

import java.util.function.UnaryOperator;

public final class class_2941<T> {
    private final UnaryOperator<T> copier;

    class_2941(UnaryOperator<T> copier) {
        this.copier = copier;
    }

    public T copy(T value) {
        return copier.apply(value);
    }
}
