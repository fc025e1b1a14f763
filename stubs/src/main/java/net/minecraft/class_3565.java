// Stand-in for Minecraft's LightingView (class_3565).
package net.minecraft;

public interface class_3565 {
    /** checkBlock: the light around the position may have changed. */
    void method_15513(class_2338 pos);
}
