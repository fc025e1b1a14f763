// Stand-in for Minecraft's Blender (class_6748): blending new terrain into old; there is none here.
package net.minecraft;

public class class_6748 {
    private static final class_6748 NO_BLENDING = new class_6748();

    public static class_6748 method_39342() {
        return NO_BLENDING;
    }
}
