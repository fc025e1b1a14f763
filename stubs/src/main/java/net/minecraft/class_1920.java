// Stand-in for Minecraft's BlockRenderView (class_1920): blocks with their light.
package net.minecraft;

public interface class_1920 extends class_1922 {
    class_3568 method_22336();

    /** getLightLevel(type, pos): the block or sky light at the position. */
    default int method_8314(class_1944 type, class_2338 pos) {
        return method_22336().getLight(type, pos);
    }

    /** getBaseLightLevel: the higher of block light and sky light less the darkness. */
    default int getBaseLightLevel(class_2338 pos, int ambientDarkness) {
        return Math.max(method_8314(class_1944.field_9282, pos), method_8314(class_1944.field_9284, pos) - ambientDarkness);
    }
}
