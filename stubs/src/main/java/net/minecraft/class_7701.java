// Stand-in for Minecraft's FeatureFlags (class_7701).
package net.minecraft;

public final class class_7701 {
    public static final class_7699 field_40182 = class_7699.VANILLA;

    private class_7701() {
    }
}
