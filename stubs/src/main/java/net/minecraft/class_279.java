// Stand-in for Minecraft's PostEffectProcessor (class_279): a full-screen shader applied after the world is drawn;
// here it keeps its shader id and how many frames it was applied to.
package net.minecraft;

public class class_279 implements AutoCloseable {
    private final class_2960 id;
    private int framesRendered;
    private boolean closed;

    public class_279(class_2960 id) {
        this.id = id;
    }

    public String getName() {
        return id.toString();
    }

    public void render(float tickDelta) {
        if (!closed) framesRendered++;
    }

    public int getFramesRendered() {
        return framesRendered;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
