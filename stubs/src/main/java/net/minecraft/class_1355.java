// Stand-in for Minecraft's GoalSelector (class_1355): runs the goals that can run, the lower priority number first
// taking the controls; a running goal gives way to a more urgent one that needs its controls.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> holders = new EnumMap<>(class_1352.class_4134.class);

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
    }

    public void remove(class_1352 goal) {
        for (Entry e : goals) {
            if (e.goal == goal && e.running) stop(e);
        }
        goals.removeIf(e -> e.goal == goal);
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        holders.values().removeIf(h -> h == e);
    }

    public void tick() {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && !e.goal.method_6266()) stop(e);
        }
        List<Entry> sorted = new ArrayList<>(goals);
        // Tries goals by priority number, unlike Minecraft's selector, which tries them in the
        // order they were added.
        sorted.sort((a, b) -> Integer.compare(a.priority, b.priority));
        for (Entry e : sorted) {
            if (e.running) continue;
            boolean free = true;
            for (class_1352.class_4134 c : e.goal.getControls()) {
                Entry h = holders.get(c);
                if (h != null && (h.priority <= e.priority || !h.goal.canStop())) {
                    free = false;
                    break;
                }
            }
            if (!free || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.getControls()) {
                Entry h = holders.get(c);
                if (h != null) stop(h);
                holders.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) e.goal.method_6268();
        }
    }
}
