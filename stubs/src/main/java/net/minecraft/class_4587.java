// Stand-in for Minecraft's MatrixStack (class_4587): a stack of position and normal matrices that draw calls use.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.add(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        stack.getLast().position.translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        class_4665 entry = stack.getLast();
        entry.position.scale(x, y, z);
        entry.normal.scale(1 / x, 1 / y, 1 / z);
        // Uniform scales take this general path too, whereas Minecraft's scale handles them
        // separately; the normal matrix comes out the same up to rounding.
        float n = (float) Math.cbrt(Math.abs(1 / (x * y * z)));
        entry.normal.scale(1 / n);
    }

    /** multiply: rotates by the quaternion. */
    public void method_22907(Quaternionf rotation) {
        stack.getLast().position.rotate(rotation);
        stack.getLast().normal.rotate(rotation);
    }

    /** push */
    public void method_22903() {
        class_4665 top = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    /** pop */
    public void method_22909() {
        // Popping the last entry throws here; Minecraft's pop has no such check and empties the
        // stack.
        if (stack.size() == 1) throw new IllegalStateException("MatrixStack popped past its base");
        stack.removeLast();
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.getLast();
    }

    public boolean isEmpty() {
        return stack.size() == 1;
    }

    // Stand-in for MatrixStack.Entry (class_4665).
    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() {
            return position;
        }

        /** getNormalMatrix */
        public Matrix3f method_23762() {
            return normal;
        }
    }
}
