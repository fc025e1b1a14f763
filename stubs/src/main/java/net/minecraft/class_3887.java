// Stand-in for Minecraft's FeatureRenderer (class_3887): an extra layer drawn over a living entity's model.
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    /**
     * The context is dropped here; the game keeps it for getContextModel.
     */
    public class_3887(class_3883<T, M> context) {
    }

    public abstract void render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
                                float tickDelta, float animationProgress, float headYaw, float headPitch);
}
