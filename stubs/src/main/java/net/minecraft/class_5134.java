// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_1320 field_23717 = new class_1320("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
    public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final class_1320 field_23721 = new class_1320("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final class_1320 ARMOR = new class_1320("attribute.name.generic.armor", 0.0, 0.0, 30.0);
    public static final class_1320 KNOCKBACK_RESISTANCE = new class_1320("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final class_1320 ATTACK_KNOCKBACK = new class_1320("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0);

    private class_5134() {
    }
}
