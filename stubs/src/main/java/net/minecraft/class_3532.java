// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /**
     * Exact here; Minecraft reads sine and cosine from a lookup table, so its results differ
     * slightly.
     */
    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int method_15357(double v) {
        return (int) Math.floor(v);
    }

    public static float method_15363(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double method_15350(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static int method_15340(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    /** wrapDegrees: the angle in [-180, 180). */
    public static float method_15393(float degrees) {
        float f = degrees % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }
}
