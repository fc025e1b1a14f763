// Stand-in for Minecraft's GameRules (class_1928): the boolean rules of a world.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<Boolean> field_19388 = new class_4313<>("mobGriefing", true);

    private final Map<class_4313<Boolean>, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313<Boolean> key) {
        return values.getOrDefault(key, key.defaultValue);
    }

    /**
     * Minecraft's game rules have no such setter; a rule is changed through the rule object that
     * get(key) returns.
     */
    public void set(class_4313<Boolean> key, boolean value) {
        values.put(key, value);
    }

    // Stand-in for GameRules.Key (class_4313).
    public static final class class_4313<T> {
        private final String name;
        private final boolean defaultValue;

        class_4313(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String getName() {
            return name;
        }
    }
}
