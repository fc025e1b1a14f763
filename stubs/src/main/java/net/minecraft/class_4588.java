// Stand-in for Minecraft's VertexConsumer (class_4588): takes vertices one attribute at a time, each ended by next.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 vertex(double x, double y, double z);

    /** color(r, g, b, a), 0 to 255 */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** texture(u, v) */
    class_4588 method_22913(float u, float v);

    class_4588 overlay(int u, int v);

    class_4588 light(int u, int v);

    class_4588 normal(float x, float y, float z);

    /** next: the vertex is complete. */
    void method_1344();

    /** vertex(matrix, x, y, z): the position moved by the matrix. */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0f));
        return vertex(v.x, v.y, v.z);
    }

    /** color(r, g, b, a), 0 to 1 */
    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0f), (int) (green * 255.0f), (int) (blue * 255.0f), (int) (alpha * 255.0f));
    }

    /** overlay(packed uv) */
    default class_4588 method_22922(int uv) {
        return overlay(uv & 0xFFFF, uv >> 16 & 0xFFFF);
    }

    /** light(packed block and sky light) */
    default class_4588 method_22916(int uv) {
        return light(uv & 0xFFFF, uv >> 16 & 0xFFFF);
    }

    /** normal(matrix, x, y, z): the normal turned by the matrix. */
    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
        Vector3f v = matrix.transform(new Vector3f(x, y, z));
        return normal(v.x, v.y, v.z);
    }
}
