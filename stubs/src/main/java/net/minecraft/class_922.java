// Stand-in for Minecraft's LivingEntityRenderer (class_922): turns the model to the body's yaw, poses it with the
// entity's limb swing, head angles and age (setAngles), draws it in the layer of the entity's texture, then its
// feature renderers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /** addFeature */
    public final boolean method_4046(class_3887<T, M> feature) {
        return features.add(feature);
    }

    @Override
    public M getModel() {
        return field_4737;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        field_4737.field_3448 = entity instanceof class_1296 passive && passive.isBaby();
        float bodyYaw = class_3532.method_16439(tickDelta, entity.field_6220, entity.bodyYaw);
        // The head yaw is not interpolated by tickDelta here, unlike Minecraft.
        float headYaw = class_3532.method_15393(entity.headYaw - bodyYaw);
        float headPitch = class_3532.method_16439(tickDelta, entity.prevPitch, entity.method_36455());
        float animationProgress = entity.field_6012 + tickDelta;
        // Limb angle and distance are read as they stand; Minecraft interpolates them by
        // tickDelta.
        float limbAngle = entity.limbAngle;
        float limbDistance = Math.min(entity.limbDistance, 1.0f);
        // Models are built with y pointing down, facing north: turn to the body's yaw, flip, and lift to the feet.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - bodyYaw));
        matrices.scale(-1.0f, -1.0f, 1.0f);
        matrices.method_22904(0.0, -1.501, 0.0);
        field_4737.animateModel(entity, limbAngle, limbDistance, tickDelta);
        field_4737.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        class_4588 vertices = vertexConsumers.getBuffer(field_4737.getLayer(method_3931(entity)));
        // U is always 0 here; Minecraft sets it from the white flash progress, as of a swelling
        // creeper.
        int overlay = class_4608.packUv(0, class_4608.getV(entity.hurtTime > 0 || entity.deathTime > 0));
        field_4737.method_2828(matrices, vertices, light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);
        for (class_3887<T, M> feature : features) {
            feature.render(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected boolean method_3921(class_1297 entity) {
        return method_4055((class_1309) entity);
    }

    /** hasLabel (living): the entity's label rule, and not for the client's own player. */
    protected boolean method_4055(class_1309 entity) {
        return super.method_3921(entity) && (class_310.method_1551() == null || entity != class_310.method_1551().field_1724);
    }
}
