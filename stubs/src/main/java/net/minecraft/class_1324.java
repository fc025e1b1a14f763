// Stand-in for Minecraft's EntityAttributeInstance (class_1324): an entity's value of one attribute: base plus modifiers.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public boolean method_6196(class_1322 modifier) {
        return modifiers.containsKey(modifier.getId());
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void addPersistentModifier(class_1322 modifier) {
        // Tracks no persistence, unlike Minecraft, which also keeps this modifier in a set saved
        // with the entity.
        method_26835(modifier);
    }

    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    public Collection<class_1322> getModifiers() {
        return modifiers.values();
    }

    /** getValue: base, plus additions, times (1 + base multipliers), times each total multiplier. */
    public double getValue() {
        double v = baseValue;
        for (class_1322 m : modifiers.values()) if (m.getOperation() == class_1322.class_1323.ADDITION) v += m.getValue();
        double w = v;
        for (class_1322 m : modifiers.values()) if (m.getOperation() == class_1322.class_1323.MULTIPLY_BASE) w += v * m.getValue();
        for (class_1322 m : modifiers.values()) if (m.getOperation() == class_1322.class_1323.field_6331) w *= 1.0 + m.getValue();
        return attribute.clamp(w);
    }
}
