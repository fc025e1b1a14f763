// Stand-in for Minecraft's Screen (class_437): a screen the client shows, laid out for the window size and drawn
// each frame.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int width;
    public int height;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Shows the screen in a window of that size, then lays it out. */
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.getTextRenderer();
        this.width = width;
        this.height = height;
        method_25426();
    }

    /** init: lays the screen out. */
    protected void method_25426() {
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** mouseClicked: whether the click was used. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Always false here; Minecraft's screen first offers the click to its child widgets.
        return false;
    }
}
