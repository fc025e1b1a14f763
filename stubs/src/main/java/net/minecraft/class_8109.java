// Stand-in for Minecraft's DamageSources (class_8109): makes damage sources.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_8109 {
    public static final class_8109 INSTANCE = new class_8109();

    private class_1282 create(class_5321<class_8110> type) {
        return new class_1282(type, null, null);
    }

    public class_1282 method_48830() {
        return create(class_8111.GENERIC);
    }

    public class_1282 method_48831() {
        return create(class_8111.MAGIC);
    }

    public class_1282 inWall() {
        return create(class_8111.field_42340);
    }

    public class_1282 outOfWorld() {
        return create(class_8111.field_42347);
    }

    public class_1282 starve() {
        return create(class_8111.STARVE);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(class_8111.MOB_ATTACK, attacker, attacker);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(class_8111.PLAYER_ATTACK, attacker, attacker);
    }

    public class_1282 method_48800(class_1297 source, @Nullable class_1309 attacker) {
        return new class_1282(class_8111.MOB_PROJECTILE, source, attacker);
    }

    /**
     * Ignores the explosion argument and sets the attacker as both entities, while Minecraft uses
     * the player_explosion type when both entities are known.
     */
    public class_1282 explosion(@Nullable class_1927 explosion, @Nullable class_1297 attacker) {
        return new class_1282(class_8111.EXPLOSION, attacker, attacker);
    }

    public class_1282 lightningBolt() {
        return create(class_8111.LIGHTNING_BOLT);
    }
}
