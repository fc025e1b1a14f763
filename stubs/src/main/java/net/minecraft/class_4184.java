// Stand-in for Minecraft's Camera (class_4184): where the frame is seen from.
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.ZERO;

    /** Puts the camera at the entity's eyes. */
    public void update(class_1297 focused) {
        // Minecraft's camera interpolates between ticks and backs off in third person; this stub
        // always sits at the current eyes.
        this.pos = new class_243(focused.method_23317(), focused.method_23320(), focused.method_23321());
    }

    /** getPos */
    public class_243 method_19326() {
        return pos;
    }
}
