// Stand-in for Minecraft's NbtFloat (class_2494): a single float value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) {
        this.value = value;
    }

    public static class_2494 of(float value) {
        return new class_2494(value);
    }

    @Override public int intValue() { return (int) Math.floor(value); }

    @Override public float floatValue() { return value; }

    @Override public byte getType() { return FLOAT_TYPE; }

    @Override public class_2494 copy() { return this; }

    @Override public void write(DataOutput out) throws IOException { out.writeFloat(value); }

    @Override public long longValue() { return (long) Math.floor(value); }

    @Override public double doubleValue() { return value; }

    @Override public Number numberValue() { return value; }

    @Override public String toString() { return value + "f"; }
}
