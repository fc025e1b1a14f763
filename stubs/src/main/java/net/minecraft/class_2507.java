// Stand-in for Minecraft's NbtIo (class_2507): reads and writes NBT files, plain or gzip-compressed.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    /** Deeper nesting than this is treated as a damaged file. */
    private static final int MAX_DEPTH = 512;

    private class_2507() {
    }

    /** readCompressed: the root compound of a gzip-compressed NBT file. */
    public static class_2487 method_30613(File file) throws IOException {
        return method_10629(new FileInputStream(file));
    }

    /** readCompressed: the root compound of a gzip-compressed NBT stream; closes the stream. */
    public static class_2487 method_10629(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)))) {
            return method_10627(in);
        }
    }

    /** writeCompressed: writes the compound as the root of a gzip-compressed NBT file. */
    public static void method_30614(class_2487 compound, File file) throws IOException {
        method_10634(compound, new FileOutputStream(file));
    }

    /** writeCompressed: writes the compound gzip-compressed to the stream; closes the stream. */
    public static void method_10634(class_2487 compound, OutputStream stream) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)))) {
            method_10631(compound, out);
        }
    }

    /** write: the compound as the named root tag (type 10, empty name, payload). */
    public static void method_10631(class_2487 compound, DataOutput out) throws IOException {
        out.writeByte(class_2520.COMPOUND_TYPE);
        out.writeUTF("");
        compound.write(out);
    }

    /** read: the named root tag, which must be a compound; its name is dropped. */
    public static class_2487 method_10627(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != class_2520.COMPOUND_TYPE) {
            throw new IOException("Root tag must be a named compound tag, found type " + type);
        }
        in.readUTF();
        return (class_2487) readPayload(type, in, 0);
    }

    /** Reads the payload of one element of the given type. */
    public static class_2520 readPayload(byte type, DataInput in, int depth) throws IOException {
        // Depth is the only limit here, and it throws IOException; the game also counts bytes read
        // and throws an unchecked exception past depth 512.
        if (depth > MAX_DEPTH) {
            throw new IOException("NBT nested deeper than " + MAX_DEPTH);
        }
        return switch (type) {
            case class_2520.END_TYPE -> class_2491.INSTANCE;
            case class_2520.BYTE_TYPE -> class_2481.of(in.readByte());
            case class_2520.SHORT_TYPE -> class_2516.of(in.readShort());
            case class_2520.INT_TYPE -> class_2497.of(in.readInt());
            case class_2520.LONG_TYPE -> class_2503.of(in.readLong());
            case class_2520.FLOAT_TYPE -> class_2494.of(in.readFloat());
            case class_2520.DOUBLE_TYPE -> class_2489.method_23241(in.readDouble());
            case class_2520.BYTE_ARRAY_TYPE -> {
                byte[] values = new byte[readLength(in)];
                in.readFully(values);
                yield new class_2479(values);
            }
            case class_2520.STRING_TYPE -> class_2519.method_23256(in.readUTF());
            case class_2520.LIST_TYPE -> readList(in, depth);
            case class_2520.COMPOUND_TYPE -> readCompound(in, depth);
            case class_2520.INT_ARRAY_TYPE -> {
                int[] values = new int[readLength(in)];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                yield new class_2495(values);
            }
            case class_2520.LONG_ARRAY_TYPE -> {
                long[] values = new long[readLength(in)];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readLong();
                }
                yield new class_2501(values);
            }
            default -> throw new IOException("Unknown NBT type " + type);
        };
    }

    /** A list payload: element type, length, then the elements' payloads. */
    private static class_2499 readList(DataInput in, int depth) throws IOException {
        byte elementType = in.readByte();
        int length = readLength(in);
        if (elementType == class_2520.END_TYPE && length > 0) {
            throw new IOException("NBT list of " + length + " END elements");
        }
        List<class_2520> elements = new ArrayList<>(Math.min(length, 1024));
        for (int i = 0; i < length; i++) {
            elements.add(readPayload(elementType, in, depth + 1));
        }
        return new class_2499(elements, elementType);
    }

    /** A compound payload: (type, name, payload) entries up to an END type byte. */
    private static class_2487 readCompound(DataInput in, int depth) throws IOException {
        class_2487 compound = new class_2487();
        byte entryType;
        while ((entryType = in.readByte()) != class_2520.END_TYPE) {
            String name = in.readUTF();
            compound.method_10566(name, readPayload(entryType, in, depth + 1));
        }
        return compound;
    }

    private static int readLength(DataInput in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Negative NBT length " + length);
        }
        return length;
    }
}
