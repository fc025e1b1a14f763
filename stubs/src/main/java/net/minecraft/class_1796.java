// Stand-in for Minecraft's ItemCooldownManager (class_1796): per-item cooldowns of a player, counted in ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> endTicks = new HashMap<>();
    private int tick;

    public boolean method_7904(class_1792 item) {
        Integer end = endTicks.get(item);
        return end != null && end > tick;
    }

    public void method_7906(class_1792 item, int duration) {
        endTicks.put(item, tick + duration);
    }

    public void update() {
        tick++;
        endTicks.values().removeIf(end -> end <= tick);
    }
}
