// Stand-in for Minecraft's NbtLong (class_2503): a single long value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2503 extends class_2514 {
    private final long value;

    private class_2503(long value) {
        this.value = value;
    }

    public static class_2503 of(long value) {
        // Always a new object; Minecraft's NbtLong.of hands out cached instances for values from
        // -128 to 1024.
        return new class_2503(value);
    }

    @Override public byte getType() { return LONG_TYPE; }

    @Override public class_2503 copy() { return this; }

    @Override public void write(DataOutput out) throws IOException { out.writeLong(value); }

    @Override public long longValue() { return value; }

    @Override public double doubleValue() { return value; }

    @Override public Number numberValue() { return value; }

    @Override public String toString() { return value + "L"; }
}
