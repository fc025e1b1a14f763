// Stand-in for Minecraft's TextRenderer (class_327): text measured at 6 pixels a character and 9 a line.
package net.minecraft;

public class class_327 {
    public int method_27525(class_5348 text) {
        return text.getString().length() * 6;
    }

    public int fontHeight() {
        return 9;
    }
}
