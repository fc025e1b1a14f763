// Stand-in for Minecraft's DamageSource (class_1282): a kind of damage with who dealt it.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Damage type with its source and attacker.
 */
public class class_1282 {
    private final class_5321<class_8110> type;
    @Nullable
    private final class_1297 source;
    @Nullable
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, @Nullable class_1297 source, @Nullable class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return type == key;
    }

    @Nullable
    public class_1297 method_5529() {
        return attacker;
    }

    @Nullable
    public class_1297 getSource() {
        return source;
    }

    public boolean isOutOfWorld() {
        return type == class_8111.field_42347;
    }

    public String getName() {
        // Gives the key's path here, where Minecraft gives the type's message id.
        return type.method_29177().method_12832();
    }

    @Override
    public String toString() {
        return "DamageSource (" + getName() + ")";
    }
}
