// Stand-in for Minecraft's NbtString (class_2519): a text value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = Objects.requireNonNull(value, "NBT string value");
    }

    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override
    public byte getType() {
        return STRING_TYPE;
    }

    @Override
    public class_2519 copy() {
        return this;
    }

    @Override
    public String asString() {
        return value;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 other && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return quote(value);
    }

    /** The SNBT form of a string: in double quotes, with quotes and backslashes escaped. */
    public static String quote(String s) {
        // This always uses double quotes, while the game switches to single quotes when the first
        // quote inside is a double quote.
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
