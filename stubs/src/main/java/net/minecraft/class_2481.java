// Stand-in for Minecraft's NbtByte (class_2481): a single byte value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) {
        this.value = value;
    }

    public static class_2481 of(byte value) {
        // New each call; Minecraft caches one instance per value.
        return new class_2481(value);
    }

    /** 1b for true, 0b for false, as the format stores booleans. */
    public static class_2481 of(boolean value) {
        return new class_2481(value ? (byte) 1 : (byte) 0);
    }

    @Override public byte getType() { return BYTE_TYPE; }

    @Override public class_2481 copy() { return this; }

    @Override public void write(DataOutput out) throws IOException { out.writeByte(value); }

    @Override public long longValue() { return value; }

    @Override public double doubleValue() { return value; }

    @Override public Number numberValue() { return value; }

    @Override public String toString() { return value + "b"; }
}
