// Stand-in for Minecraft's EntityAttribute (class_1320): a numeric property of living entities.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double defaultValue;
    private final double min;
    private final double max;

    /**
     * Accepts min above max, unlike Minecraft's clamped attribute, which throws.
     */
    public class_1320(String translationKey, double defaultValue, double min, double max) {
        this.translationKey = translationKey;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double clamp(double value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
