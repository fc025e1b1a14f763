// Stand-in for Minecraft's ModelTransform (class_5603): a part's rest pivot (pixels) and angles (radians).
package net.minecraft;

public final class class_5603 {
    public static final class_5603 NONE = method_32090(0, 0, 0);
    public final float pivotX, pivotY, pivotZ, pitch, yaw, roll;

    private class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }

    /** pivot */
    public static class_5603 method_32090(float x, float y, float z) {
        return method_32091(x, y, z, 0, 0, 0);
    }

    /** of */
    public static class_5603 method_32091(float x, float y, float z, float pitch, float yaw, float roll) {
        return new class_5603(x, y, z, pitch, yaw, roll);
    }
}
