// Stand-in for Minecraft's NbtList (class_2499): a list of NBT elements that all have one type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements;
    /** The element type: END_TYPE until the first element is added; an emptied list keeps it. */
    private byte heldType;

    public class_2499() {
        this(new ArrayList<>(), END_TYPE);
    }

    /** Used by the reader: an empty list read from a file keeps the element type written there. */
    class_2499(List<class_2520> elements, byte heldType) {
        this.elements = elements;
        this.heldType = heldType;
    }

    public byte getHeldType() {
        return heldType;
    }

    /** Whether the element may join this list, fixing the list's type if it is the first one. */
    private boolean accept(class_2520 element) {
        if (element == null || element.getType() == END_TYPE) {
            return false;
        }
        if (elements.isEmpty()) {
            heldType = element.getType();
            return true;
        }
        return heldType == element.getType();
    }

    private String refusal(class_2520 element) {
        return "Trying to add " + (element == null ? "null" : "a tag of type " + element.getType())
                + " to a list of type " + heldType;
    }

    /** Appends the element; returns false (and changes nothing) if its type does not fit. */
    @Override
    public boolean add(class_2520 element) {
        // Returns false on a type mismatch; the game's list throws UnsupportedOperationException
        // here instead.
        if (!accept(element)) {
            return false;
        }
        elements.add(element);
        return true;
    }

    @Override
    public void add(int index, class_2520 element) {
        if (!accept(element)) {
            throw new UnsupportedOperationException(refusal(element));
        }
        elements.add(index, element);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        elements.get(index); // index check first
        boolean fits = element != null && element.getType() != END_TYPE
                && (element.getType() == heldType || elements.size() == 1);
        if (!fits) {
            throw new UnsupportedOperationException(refusal(element));
        }
        heldType = element.getType();
        return elements.set(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        // Removing the last element keeps the held type here; the game resets it to END.
        return elements.remove(index);
    }

    @Override
    public void clear() {
        elements.clear();
        heldType = END_TYPE;
    }

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** The compound at the index, or a new empty compound if there is none. */
    public class_2487 getCompound(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    public int getInt(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2497 i ? i.intValue() : 0;
    }

    /** getDouble: the double at the index, or 0.0 if there is no double there. */
    public double method_10611(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2489 d ? d.doubleValue() : 0.0;
    }

    /** The string at the index, or "" if there is no string there. */
    public String getString(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2519 s ? s.asString() : "";
    }

    @Override
    public byte getType() {
        return LIST_TYPE;
    }

    @Override
    public class_2499 copy() {
        List<class_2520> copies = new ArrayList<>(elements.size());
        for (class_2520 element : elements) {
            copies.add(element.copy());
        }
        return new class_2499(copies, heldType);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(heldType);
        out.writeInt(elements.size());
        for (class_2520 element : elements) {
            element.write(out);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2499 other && elements.equals(other.elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < elements.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(elements.get(i));
        }
        return sb.append(']').toString();
    }
}
