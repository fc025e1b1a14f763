// Stand-in for Minecraft's OverlayTexture (class_4608): the packed overlay coordinates (the red hurt tint).
package net.minecraft;

public final class class_4608 {
    /** DEFAULT_UV: no tint. */
    public static final int field_21444 = packUv(0, 10);

    private class_4608() {
    }

    public static int packUv(int u, int v) {
        return u | v << 16;
    }

    /** The v coordinate: 3 (red) while hurt, else 10. */
    public static int getV(boolean hurt) {
        return hurt ? 3 : 10;
    }
}
