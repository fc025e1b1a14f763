// Stand-in for Minecraft's RegistryKeys (class_7924): the keys of the registries.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_7924 {
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = of("sound_event");
    public static final class_5321<class_2378<class_1291>> STATUS_EFFECT = of("mob_effect");
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = of("entity_type");
    public static final class_5321<class_2378<class_2591<?>>> BLOCK_ENTITY_TYPE = of("block_entity_type");
    public static final class_5321<class_2378<class_3917<?>>> SCREEN_HANDLER = of("menu");
    public static final class_5321<class_2378<class_1865<?>>> RECIPE_SERIALIZER = of("recipe_serializer");
    public static final class_5321<class_2378<class_1761>> ITEM_GROUP = of("creative_mode_tab");
    public static final class_5321<class_2378<Codec<? extends class_2794>>> CHUNK_GENERATOR = of("worldgen/chunk_generator");
    public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");
    public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");

    private class_7924() {
    }

    private static <T> class_5321<class_2378<T>> of(String id) {
        return class_5321.ofRegistry(new class_2960(id));
    }
}
