// Stand-in for Minecraft's DamageTypes (class_8111): the keys of the damage kinds.
package net.minecraft;

/**
 * Holds only these eleven keys, while Minecraft's DamageTypes also has fall, drown, lava and many
 * more.
 */
public final class class_8111 {
    public static final class_5321<class_8110> field_42340 = of("in_wall");
    public static final class_5321<class_8110> field_42347 = of("out_of_world");
    public static final class_5321<class_8110> GENERIC = of("generic");
    public static final class_5321<class_8110> MAGIC = of("magic");
    public static final class_5321<class_8110> MOB_ATTACK = of("mob_attack");
    public static final class_5321<class_8110> MOB_PROJECTILE = of("mob_projectile");
    public static final class_5321<class_8110> PLAYER_ATTACK = of("player_attack");
    public static final class_5321<class_8110> EXPLOSION = of("explosion");
    public static final class_5321<class_8110> LIGHTNING_BOLT = of("lightning_bolt");
    public static final class_5321<class_8110> STARVE = of("starve");
    public static final class_5321<class_8110> IN_FIRE = of("in_fire");

    private class_8111() {
    }

    private static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(class_5321.ofRegistry(new class_2960("damage_type")), new class_2960(id));
    }
}
