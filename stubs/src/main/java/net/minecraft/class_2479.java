// Stand-in for Minecraft's NbtByteArray (class_2479): an array of bytes.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class class_2479 implements class_2520 {
    private final byte[] value;

    public class_2479(byte[] value) {
        this.value = Objects.requireNonNull(value, "NBT array value");
    }

    public int size() { return value.length; }

    @Override public byte getType() { return BYTE_ARRAY_TYPE; }

    @Override public class_2479 copy() { return new class_2479(value.clone()); }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(value.length);
        out.write(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2479 other && Arrays.equals(value, other.value);
    }

    @Override public int hashCode() { return Arrays.hashCode(value); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[B;");
        for (int i = 0; i < value.length; i++) {
            sb.append(i == 0 ? "" : ",").append(value[i]).append('b');
        }
        return sb.append(']').toString();
    }
}
