// Stand-in for Minecraft's EntityModel (class_583): a model posed for an entity each frame by setAngles.
package net.minecraft;

import java.util.function.Function;

public abstract class class_583<T extends class_1297> extends class_3879 {
    /** child: drawn as a young one; set by the renderer each frame. */
    public boolean field_3448 = true;

    protected class_583() {
        this(class_1921::method_23578);
    }

    protected class_583(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    /** setAngles(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch) */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);

    public void animateModel(T entity, float limbAngle, float limbDistance, float tickDelta) {
    }
}
