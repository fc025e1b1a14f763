// Stand-in for Minecraft's MobEntityRenderer (class_927): the living-entity renderer for mobs.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Override
    public void method_3936(T mob, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4072(mob, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** render (MobEntityRenderer's): the living entity's render (no leash here). */
    public void method_4072(T mob, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_3936(mob, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected boolean method_4055(class_1309 entity) {
        return method_4071((class_1308) entity);
    }

    /** hasLabel (mob): the living rule, for a mob with a custom name. */
    protected boolean method_4071(class_1308 mob) {
        // Minecraft shows the name also when it is set to show always, or the custom-named mob is
        // targeted.
        return super.method_4055(mob) && mob.getCustomName() != null;
    }
}
