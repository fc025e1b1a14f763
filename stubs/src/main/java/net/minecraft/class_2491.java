// Stand-in for Minecraft's NbtEnd (class_2491): the marker that closes a compound.
package net.minecraft;

import java.io.DataOutput;

public final class class_2491 implements class_2520 {
    public static final class_2491 INSTANCE = new class_2491();

    private class_2491() {
    }

    @Override
    public byte getType() {
        return END_TYPE;
    }

    @Override
    public class_2491 copy() {
        return this;
    }

    @Override
    public void write(DataOutput out) {
        // The end marker has no payload.
    }

    @Override
    public String toString() {
        return "END";
    }
}
