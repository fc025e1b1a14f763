// Stand-in for Minecraft's VertexConsumerProvider (class_4597): the vertex consumer of each render layer. Its
// Immediate keeps every vertex drawn in each layer, so that what a renderer drew can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** One vertex as drawn: position, colour (0 to 255), texture, overlay, light and normal. */
    record Vertex(float x, float y, float z, int red, int green, int blue, int alpha, float u, float v, int overlay, int light,
                  float normalX, float normalY, float normalZ) {
    }

    /**
     * Records each layer's vertices, in the order layers were first requested, so they can be read
     * back; Minecraft's Immediate batches them into buffers and draws them, which this one never
     * does.
     */
    final class Immediate implements class_4597 {
        private final Map<class_1921, Buffer> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new Buffer());
        }

        public Set<class_1921> getLayers() {
            return buffers.keySet();
        }

        public List<Vertex> getVertices(class_1921 layer) {
            Buffer buffer = buffers.get(layer);
            return buffer == null ? List.of() : buffer.vertices;
        }
    }

    final class Buffer implements class_4588 {
        private final List<Vertex> vertices = new ArrayList<>();
        private float x, y, z, u, v, nx, ny, nz;
        private int red = 255, green = 255, blue = 255, alpha = 255, overlay, light;

        @Override
        public class_4588 vertex(double x, double y, double z) {
            this.x = (float) x;
            this.y = (float) y;
            this.z = (float) z;
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        @Override
        public class_4588 overlay(int u, int v) {
            this.overlay = u | v << 16;
            return this;
        }

        @Override
        public class_4588 light(int u, int v) {
            this.light = u | v << 16;
            return this;
        }

        @Override
        public class_4588 normal(float x, float y, float z) {
            this.nx = x;
            this.ny = y;
            this.nz = z;
            return this;
        }

        @Override
        public void method_1344() {
            vertices.add(new Vertex(x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz));
            u = v = nx = ny = nz = 0;
            red = green = blue = alpha = 255;
            overlay = light = 0;
        }
    }
}
