// Stand-in for Minecraft's PacketByteBuf (class_2540): a byte buffer that packets are written to and read from.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_2540 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] readable = new byte[0];
    private int readerIndex;

    private byte[] bytes() {
        if (readable.length != out.size()) readable = out.toByteArray();
        return readable;
    }

    public class_2540 writeByte(int b) {
        out.write(b);
        return this;
    }

    public byte readByte() {
        byte[] b = bytes();
        if (readerIndex >= b.length) throw new IndexOutOfBoundsException("readerIndex " + readerIndex + " past " + b.length);
        return b[readerIndex++];
    }

    public class_2540 writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public class_2540 writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >>> shift);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = v << 8 | readByte() & 0xFF;
        return v;
    }

    /** writeVarInt: seven bits a byte, high bit set while more follow. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }
}
