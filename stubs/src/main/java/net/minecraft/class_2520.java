// Stand-in for Minecraft's NbtElement (class_2520): one value of the NBT format.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte END_TYPE = 0;
    byte BYTE_TYPE = 1;
    byte SHORT_TYPE = 2;
    byte INT_TYPE = 3;
    byte LONG_TYPE = 4;
    byte FLOAT_TYPE = 5;
    byte DOUBLE_TYPE = 6;
    byte BYTE_ARRAY_TYPE = 7;
    byte STRING_TYPE = 8;
    byte LIST_TYPE = 9;
    byte COMPOUND_TYPE = 10;
    byte INT_ARRAY_TYPE = 11;
    byte LONG_ARRAY_TYPE = 12;
    /** Passed to NbtCompound.contains(key, type): any of the numeric types 1..6. */
    int NUMBER_TYPE = 99;

    /** The type id written before this element's payload. */
    byte getType();

    /** A copy that shares nothing mutable with this element. */
    class_2520 copy();

    /** The plain value as text: a string's own characters, otherwise the SNBT form. */
    default String asString() {
        return toString();
    }

    /** Writes the payload only (no type byte, no name). */
    void write(DataOutput out) throws IOException;
}
