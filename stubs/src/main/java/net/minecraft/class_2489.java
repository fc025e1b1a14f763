// Stand-in for Minecraft's NbtDouble (class_2489): a single double value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2489 extends class_2514 {
    private final double value;

    private class_2489(double value) {
        this.value = value;
    }

    public static class_2489 method_23241(double value) {
        return new class_2489(value);
    }

    @Override public int intValue() { return (int) Math.floor(value); }

    @Override public byte getType() { return DOUBLE_TYPE; }

    @Override public class_2489 copy() { return this; }

    @Override public void write(DataOutput out) throws IOException { out.writeDouble(value); }

    @Override public long longValue() { return (long) Math.floor(value); }

    @Override public double doubleValue() { return value; }

    @Override public Number numberValue() { return value; }

    @Override public String toString() { return value + "d"; }
}
