// Stand-in for Minecraft's BossBar (class_1259): a titled progress bar shown at the top of the screen.
package net.minecraft;

public abstract class class_1259 {
    private class_2561 name;
    protected float percent = 1.0f;
    protected class_1260 color;
    protected class_1261 style;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public class_2561 getName() {
        return name;
    }

    public float getPercent() {
        return percent;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    public class_1260 getColor() {
        return color;
    }

    // Stand-in for BossBar.Color (class_1260).
    public enum class_1260 {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE,
        field_5786 // WHITE
    }

    // Stand-in for BossBar.Style (class_1261).
    public enum class_1261 {
        field_5795, // PROGRESS
        /**
         * Lacks Minecraft's 10, 12 and 20 notch styles.
         */
        NOTCHED_6
    }
}
