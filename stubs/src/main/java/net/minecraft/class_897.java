// Stand-in for Minecraft's EntityRenderer (class_897): draws an entity of a type; its texture and shadow radius.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.getRenderDispatcher();
    }

    /** render: the base renderer draws nothing of its own (no name label or shadow here). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);

    /** hasLabel: an entity with a custom name shows it. */
    protected boolean method_3921(class_1297 entity) {
        return entity.getCustomName() != null;
    }
}
