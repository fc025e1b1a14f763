// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): the attributes an entity type starts with.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /** The registered containers of each entity type (Fabric's default attribute registry fills it). */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    public Map<class_1320, Double> getValues() {
        return values;
    }

    // Stand-in for DefaultAttributeContainer.Builder (class_5133).
    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5133 add(class_1320 attribute) {
            return method_26868(attribute, attribute.getDefaultValue());
        }

        public class_5132 method_26866() {
            return new class_5132(new LinkedHashMap<>(values));
        }
    }
}
