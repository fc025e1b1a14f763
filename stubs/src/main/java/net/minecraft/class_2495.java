// Stand-in for Minecraft's NbtIntArray (class_2495): an array of ints.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) {
        this.value = Objects.requireNonNull(value, "NBT array value");
    }

    /** The backing array (not a copy), as the game hands it out. */
    public int[] getIntArray() {
        return value;
    }

    public int size() { return value.length; }

    @Override public byte getType() { return INT_ARRAY_TYPE; }

    @Override public class_2495 copy() { return new class_2495(value.clone()); }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (int v : value) {
            out.writeInt(v);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2495 other && Arrays.equals(value, other.value);
    }

    @Override public int hashCode() { return Arrays.hashCode(value); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < value.length; i++) {
            sb.append(i == 0 ? "" : ",").append(value[i]);
        }
        return sb.append(']').toString();
    }
}
