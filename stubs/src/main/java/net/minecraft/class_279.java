// Stand-in for Minecraft's PostEffectProcessor (class_279): a full-screen shader applied after the world is drawn;
// here it keeps its shader id and draws nothing.
package net.minecraft;

public class class_279 implements AutoCloseable {
    private final class_2960 id;

    public class_279(class_2960 id) {
        this.id = id;
    }

    public String method_1260() {
        return id.toString();
    }

    public void render(float tickDelta) {
    }

    @Override
    public void close() {
    }
}
