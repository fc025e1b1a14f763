// Stand-in for Minecraft's AbstractNbtNumber (class_2514): the base of the six numeric NBT types.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract long longValue();

    public abstract double doubleValue();

    /** The value boxed, for equals and hashCode. */
    public abstract Number numberValue();

    /** Whole-number views; floats and doubles round down, as the game does. */
    public int intValue() {
        return (int) longValue();
    }

    public short shortValue() {
        return (short) intValue();
    }

    public byte byteValue() {
        return (byte) intValue();
    }

    public float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        // Boxed equals makes NaN equal NaN and 0.0 unequal to -0.0, unlike the game's == for
        // doubles and floats.
        return o != null && o.getClass() == getClass() && numberValue().equals(((class_2514) o).numberValue());
    }

    @Override
    public int hashCode() {
        return numberValue().hashCode();
    }
}
