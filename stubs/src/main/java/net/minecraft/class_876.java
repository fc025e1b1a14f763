// Stand-in for Minecraft's ProjectileEntityRenderer (class_876): draws a projectile as an arrow-like shaft of two
// crossed quads along its flight direction, textured with getTexture.
package net.minecraft;

public abstract class class_876<T extends class_1665> extends class_897<T> {
    public class_876(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(tickDelta, entity.prevYaw, entity.method_36454()) - 90.0f));
        matrices.method_22907(new org.joml.Quaternionf().rotationZ((float) Math.toRadians(class_3532.method_16439(tickDelta, entity.prevPitch, entity.method_36455()))));
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.getEntityCutout(method_3931(entity)));
        class_4587.class_4665 entry = matrices.method_23760();
        // A shaft half a block long along x: one quad in the x-y plane, one in the x-z plane.
        float[][] quads = {{-0.25f, -0.1f, 0, 0.25f, -0.1f, 0, 0.25f, 0.1f, 0, -0.25f, 0.1f, 0}, {-0.25f, 0, -0.1f, 0.25f, 0, -0.1f, 0.25f, 0, 0.1f, -0.25f, 0, 0.1f}};
        float[][] normals = {{0, 0, 1}, {0, 1, 0}};
        float[][] uvs = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        // Minecraft also draws a square at the back and shakes a stuck arrow; neither happens
        // here.
        for (int q = 0; q < 2; q++) {
            for (int i = 0; i < 4; i++) {
                vertices.method_22918(entry.method_23761(), quads[q][i * 3], quads[q][i * 3 + 1], quads[q][i * 3 + 2]).method_1336(255, 255, 255, 255)
                        .method_22913(uvs[i][0], uvs[i][1]).method_22922(class_4608.field_21444).method_22916(light)
                        .method_23763(entry.method_23762(), normals[q][0], normals[q][1], normals[q][2]).method_1344();
            }
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
