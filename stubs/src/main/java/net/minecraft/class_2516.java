// Stand-in for Minecraft's NbtShort (class_2516): a single short value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2516 extends class_2514 {
    private final short value;

    private class_2516(short value) {
        this.value = value;
    }

    /**
     * This makes a new instance on every call, while the game reuses cached instances for small
     * values.
     */
    public static class_2516 of(short value) {
        return new class_2516(value);
    }

    @Override public byte getType() { return SHORT_TYPE; }

    @Override public class_2516 copy() { return this; }

    @Override public void write(DataOutput out) throws IOException { out.writeShort(value); }

    @Override public long longValue() { return value; }

    @Override public double doubleValue() { return value; }

    @Override public Number numberValue() { return value; }

    @Override public String toString() { return value + "s"; }
}
