// Stand-in for Minecraft's StatusEffect (class_1291): an effect kind with the work it does each tick and the
// attribute changes it makes while present.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_1320, class_1322> attributeModifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean method_5573() {
        return category == class_4081.field_18271;
    }

    /** canApplyUpdateEffect: whether applyUpdateEffect runs this tick; never by default. */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public void method_5572(class_1309 entity, int amplifier) {
    }

    public class_1291 addAttributeModifier(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        // Named by registry id here; Minecraft names it by the effect's translation key.
        attributeModifiers.put(attribute, new class_1322(UUID.fromString(uuid), toString(), amount, operation));
        return this;
    }

    /** Applies the effect's attribute modifiers, scaled by the level. */
    public void onApplied(class_1309 entity, int amplifier) {
        attributeModifiers.forEach((attribute, m) -> {
            class_1324 instance = entity.method_5996(attribute);
            if (instance == null) return;
            instance.method_6200(m.getId());
            instance.addPersistentModifier(new class_1322(m.getId(), m.getName(), m.getValue() * (amplifier + 1), m.getOperation()));
        });
    }

    public void onRemoved(class_1309 entity, int amplifier) {
        attributeModifiers.forEach((attribute, m) -> {
            class_1324 instance = entity.method_5996(attribute);
            if (instance != null) instance.method_6200(m.getId());
        });
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41174.getId(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
