// Stand-in for Minecraft's NbtLongArray (class_2501): an array of longs.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class class_2501 implements class_2520 {
    private final long[] value;

    public class_2501(long[] value) {
        this.value = Objects.requireNonNull(value, "NBT array value");
    }

    public int size() { return value.length; }

    @Override public byte getType() { return LONG_ARRAY_TYPE; }

    @Override public class_2501 copy() { return new class_2501(value.clone()); }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (long v : value) {
            out.writeLong(v);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2501 other && Arrays.equals(value, other.value);
    }

    @Override public int hashCode() { return Arrays.hashCode(value); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[L;");
        for (int i = 0; i < value.length; i++) {
            sb.append(i == 0 ? "" : ",").append(value[i]).append('L');
        }
        return sb.append(']').toString();
    }
}
