// Stand-in for Minecraft's NbtCompound (class_2487): named NBT values, kept in insertion order.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class class_2487 implements class_2520 {
    /** Keys printed without quotes in toString. */
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");

    /**
     * Keeps insertion order; Minecraft's compound uses a HashMap, so its key order is not fixed.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    // ---- Generic access ----

    /** put: stores the element under the key; returns the element it replaced, or null. */
    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) {
            throw new NullPointerException("Invalid null NBT value with key " + key);
        }
        return entries.put(key, element);
    }

    /** get: the element under the key, or null. */
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** getType: the type id of the element under the key, 0 if absent. */
    public byte method_10540(String key) {
        class_2520 element = entries.get(key);
        return element == null ? END_TYPE : element.getType();
    }

    /** contains */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** contains with a type id; NUMBER_TYPE (99) matches any of the numeric types. */
    public boolean method_10573(String key, int type) {
        byte actual = method_10540(key);
        if (actual == type) {
            return true;
        }
        return type == NUMBER_TYPE && actual >= BYTE_TYPE && actual <= DOUBLE_TYPE;
    }

    /** remove */
    public void method_10551(String key) {
        entries.remove(key);
    }

    /** getKeys: the live key set. */
    public Set<String> method_10541() {
        return entries.keySet();
    }

    /** isEmpty */
    public boolean method_33133() {
        return entries.isEmpty();
    }

    public int getSize() {
        return entries.size();
    }

    // ---- Numbers: putters store their own type; getters read any number, else 0 ----

    private static final class_2514 ZERO = class_2481.of((byte) 0);

    /** The number under the key, or zero. */
    private class_2514 number(String key) {
        return entries.get(key) instanceof class_2514 n ? n : ZERO;
    }

    /** putByte */
    public void method_10567(String key, byte value) {
        method_10566(key, class_2481.of(value));
    }

    /** getByte */
    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    /** putBoolean: stored as a byte, 1 or 0. */
    public void method_10556(String key, boolean value) {
        method_10566(key, class_2481.of(value));
    }

    /** getBoolean: true when a non-zero number is stored. */
    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    /** putShort */
    public void method_10575(String key, short value) {
        method_10566(key, class_2516.of(value));
    }

    /** getShort */
    public short method_10568(String key) {
        return number(key).shortValue();
    }

    /** putInt */
    public void method_10569(String key, int value) {
        method_10566(key, class_2497.of(value));
    }

    /** getInt */
    public int method_10550(String key) {
        return number(key).intValue();
    }

    /** putLong */
    public void method_10544(String key, long value) {
        method_10566(key, class_2503.of(value));
    }

    /** getLong */
    public long method_10537(String key) {
        return number(key).longValue();
    }

    /** putFloat */
    public void method_10548(String key, float value) {
        method_10566(key, class_2494.of(value));
    }

    /** getFloat */
    public float method_10583(String key) {
        return number(key).floatValue();
    }

    /** putDouble */
    public void method_10549(String key, double value) {
        method_10566(key, class_2489.method_23241(value));
    }

    /** getDouble */
    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    // ---- Strings, arrays, UUIDs, nested values ----

    /** putString */
    public void method_10582(String key, String value) {
        method_10566(key, class_2519.method_23256(value));
    }

    /** getString: the string under the key, "" if absent or not a string. */
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.asString() : "";
    }

    /** putIntArray */
    public void method_10539(String key, int[] value) {
        method_10566(key, new class_2495(value));
    }

    /** getIntArray: the stored array (not a copy), or an empty array. */
    public int[] method_10561(String key) {
        return entries.get(key) instanceof class_2495 a ? a.getIntArray() : new int[0];
    }

    /** putUuid: four ints, most significant first, as the format stores UUIDs. */
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        method_10539(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** Whether the key holds a UUID: an int array of length 4. */
    public boolean containsUuid(String key) {
        return entries.get(key) instanceof class_2495 a && a.size() == 4;
    }

    /**
     * getUuid. Like the game, there is no empty UUID to fall back on: a key that does not hold
     * an int array of 4 throws IllegalArgumentException (callers check contains first).
     */
    public UUID method_25926(String key) {
        if (!containsUuid(key)) {
            throw new IllegalArgumentException("Expected UUID as an int array of length 4 under " + key
                    + ", found " + entries.get(key));
        }
        int[] v = method_10561(key);
        return new UUID((long) v[0] << 32 | (v[1] & 0xFFFFFFFFL), (long) v[2] << 32 | (v[3] & 0xFFFFFFFFL));
    }

    /** getCompound: the compound under the key, or a new empty one that is not stored. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /**
     * getList: the list under the key if its elements have the given type (an empty list always
     * fits), otherwise a new empty list that is not stored.
     */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.getHeldType() == type)) {
            return list;
        }
        return new class_2499();
    }

    // ---- Copying ----

    /** copy: a deep copy. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((key, element) -> copy.entries.put(key, element.copy()));
        return copy;
    }

    /** copyFrom: puts a copy of each of the other compound's entries into this one. */
    public class_2487 method_10543(class_2487 other) {
        // Replaces a nested compound whole; Minecraft's copyFrom merges it into a compound already
        // under that key.
        other.entries.forEach((key, element) -> entries.put(key, element.copy()));
        return this;
    }

    // ---- NbtElement ----

    @Override
    public byte getType() {
        return COMPOUND_TYPE;
    }

    @Override
    public class_2487 copy() {
        return method_10553();
    }

    /** Writes each entry as (type byte, name, payload), then the END type byte. */
    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            out.writeByte(entry.getValue().getType());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(END_TYPE);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            String key = entry.getKey();
            sb.append(PLAIN_KEY.matcher(key).matches() ? key : class_2519.quote(key));
            sb.append(':').append(entry.getValue());
        }
        return sb.append('}').toString();
    }
}
