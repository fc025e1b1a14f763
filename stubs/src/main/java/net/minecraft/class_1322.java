// Stand-in for Minecraft's EntityAttributeModifier (class_1322): a change to an attribute's value.
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID getId, String getName, double getValue, class_1323 getOperation) {
    // Stand-in for EntityAttributeModifier.Operation (class_1323).
    public enum class_1323 {
        ADDITION, MULTIPLY_BASE,
        field_6331 // MULTIPLY_TOTAL
    }
}
