// Stand-in for Minecraft's AnimationState (class_7094): whether an entity animation runs.
package net.minecraft;

public class class_7094 {
    private boolean running;

    /** startIfNotRunning */
    public void method_41324(int age) {
        // The age is ignored here; Minecraft records it as the animation's start time.
        running = true;
    }

    public boolean isRunning() {
        return running;
    }
}
