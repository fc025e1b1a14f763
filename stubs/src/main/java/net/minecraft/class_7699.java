// Stand-in for Minecraft's FeatureSet (class_7699).
package net.minecraft;

public final class class_7699 {
    public static final class_7699 VANILLA = new class_7699();

    private class_7699() {
    }
}
