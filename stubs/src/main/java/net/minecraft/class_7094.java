// Stand-in for Minecraft's AnimationState (class_7094): whether an entity animation runs, and from which age.
package net.minecraft;

public class class_7094 {
    private boolean running;
    private int startAge;

    /** startIfNotRunning */
    public void method_41324(int age) {
        if (!running) start(age);
    }

    public void start(int age) {
        running = true;
        startAge = age;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public int getStartAge() {
        return startAge;
    }
}
