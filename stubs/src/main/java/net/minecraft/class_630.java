// Stand-in for Minecraft's ModelPart (class_630): a part of a model tree: its pivot, angles and scale, its cuboids and
// named children. Drawing a part moves the matrices by its transform and draws each cuboid's six faces as quads
// (positions and normals), then its children.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float field_37938 = 1.0f;
    public float field_37939 = 1.0f;
    public float field_37940 = 1.0f;
    public boolean visible = true;
    private final List<Cuboid> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<Cuboid> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** setPivot */
    public void method_2851(float x, float y, float z) {
        field_3657 = x;
        field_3656 = y;
        field_3655 = z;
    }

    /** setAngles(pitch, yaw, roll), radians */
    public void method_33425(float pitch, float yaw, float roll) {
        field_3654 = pitch;
        field_3675 = yaw;
        field_3674 = roll;
    }

    public void setTransform(class_5603 transform) {
        method_2851(transform.pivotX, transform.pivotY, transform.pivotZ);
        method_33425(transform.pitch, transform.yaw, transform.roll);
    }

    public void copyTransform(class_630 part) {
        method_2851(part.field_3657, part.field_3656, part.field_3655);
        method_33425(part.field_3654, part.field_3675, part.field_3674);
        field_37938 = part.field_37938;
        field_37939 = part.field_37939;
        field_37940 = part.field_37940;
    }

    /** Moves the matrices to this part: to its pivot (pixels are 1/16 block), turned, scaled. */
    public void rotate(class_4587 matrices) {
        matrices.method_22904(field_3657 / 16.0f, field_3656 / 16.0f, field_3655 / 16.0f);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        if (field_37938 != 1 || field_37939 != 1 || field_37940 != 1) matrices.scale(field_37938, field_37939, field_37940);
    }

    /** render */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Minecraft's part also has a hidden flag that skips its own cuboids while still drawing
        // its children; this stub has no such flag, so only visible decides whether anything is
        // drawn.
        if (!visible || cuboids.isEmpty() && children.isEmpty()) return;
        matrices.method_22903();
        rotate(matrices);
        for (Cuboid cuboid : cuboids) cuboid.render(matrices.method_23760(), vertices, light, overlay, red, green, blue, alpha);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        matrices.method_22909();
    }

    /** A box, in pixels: its corners (grown by its dilation) and its texture offset. */
    public static final class Cuboid {
        private static final int[][] FACES = {{0, 1, 5, 4}, {3, 7, 6, 2}, {0, 4, 6, 2}, {1, 3, 7, 5}, {0, 2, 3, 1}, {4, 5, 7, 6}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {1, 0, 0}, {0, 0, -1}, {0, 0, 1}};
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        public final int u, v;

        /**
         * Minecraft's cuboid also takes a mirror flag and the texture size and builds textured
         * quads from them; this stub has neither and keeps only the grown corners and the texture
         * offset.
         */
        public Cuboid(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, float growX, float growY, float growZ) {
            this.u = u;
            this.v = v;
            this.minX = x - growX;
            this.minY = y - growY;
            this.minZ = z - growZ;
            this.maxX = x + sizeX + growX;
            this.maxY = y + sizeY + growY;
            this.maxZ = z + sizeZ + growZ;
        }

        void render(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
            Matrix4f position = entry.method_23761();
            Matrix3f normal = entry.method_23762();
            for (int f = 0; f < 6; f++) {
                for (int corner : FACES[f]) {
                    float x = (corner & 1) == 0 ? minX : maxX, y = (corner & 2) == 0 ? minY : maxY, z = (corner & 4) == 0 ? minZ : maxZ;
                    // No texture coordinates are written here, so u and v go unused, whereas
                    // Minecraft's cuboid gives each vertex the texture coordinates of its quad.
                    vertices.method_22918(position, x / 16.0f, y / 16.0f, z / 16.0f).method_22915(red, green, blue, alpha).method_22922(overlay)
                            .method_22916(light).method_23763(normal, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]).method_1344();
                }
            }
        }
    }
}
