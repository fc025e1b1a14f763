// Stand-in for Minecraft's ArmorFeatureRenderer (class_970): worn armor drawn in two shells (inner, outer) over a
// biped; armor is art that no job reads, so nothing is drawn here.
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 modelManager) {
        super(context);
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
                       float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }
}
