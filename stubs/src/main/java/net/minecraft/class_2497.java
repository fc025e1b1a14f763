// Stand-in for Minecraft's NbtInt (class_2497): a single int value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    public static class_2497 of(int value) {
        // Always a new object; Minecraft's NbtInt.of hands out cached instances for values from
        // -128 to 1024.
        return new class_2497(value);
    }

    @Override public byte getType() { return INT_TYPE; }

    @Override public class_2497 copy() { return this; }

    @Override public void write(DataOutput out) throws IOException { out.writeInt(value); }

    @Override public long longValue() { return value; }

    @Override public double doubleValue() { return value; }

    @Override public Number numberValue() { return value; }

    @Override public String toString() { return value + ""; }
}
