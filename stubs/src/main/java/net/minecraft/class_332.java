// Stand-in for Minecraft's DrawContext (class_332): draws nothing, but keeps each draw call (texture and
// rectangle, text, tooltip) so that what a screen or a viewer category would draw can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** One kept draw call: a texture rectangle, a text or a tooltip. */
    public record Draw(String kind, class_2960 texture, int x, int y, float u, float v, int width, int height, String text) {
    }

    private final List<Draw> draws = new ArrayList<>();

    public List<Draw> getDraws() {
        return draws;
    }

    /** drawTexture(texture, x, y, u, v, width, height, textureWidth, textureHeight). */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Records the call instead of drawing; textureWidth and textureHeight are ignored, unlike
        // DrawContext, which scales u and v by them.
        draws.add(new Draw("texture", texture, x, y, u, v, width, height, null));
    }

    /** drawText: the text at x, y; returns the x after it. */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        draws.add(new Draw("text", null, x, y, 0, 0, textRenderer.method_27525(text), textRenderer.fontHeight(), text.getString()));
        return x + textRenderer.method_27525(text);
    }

    /** drawTooltip: the lines at the mouse position. */
    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        StringBuilder sb = new StringBuilder();
        for (class_2561 line : lines) sb.append(sb.length() == 0 ? "" : "\n").append(line.getString());
        draws.add(new Draw("tooltip", null, x, y, 0, 0, 0, 0, sb.toString()));
    }
}
