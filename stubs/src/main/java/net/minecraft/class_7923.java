// Stand-in for Minecraft's Registries (class_7923): the game's registries.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.SOUND_EVENT, null);
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.STATUS_EFFECT, null);
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254, new class_2960("air"));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197, new class_2960("air"));
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.ENTITY_TYPE, new class_2960("pig"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_7924.BLOCK_ENTITY_TYPE, null);
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_7924.SCREEN_HANDLER, null);
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>(class_7924.RECIPE_SERIALIZER, null);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.ITEM_GROUP, null);
    public static final class_2378<Codec<? extends class_2794>> field_41157 = new class_2378<>(class_7924.CHUNK_GENERATOR, null);
    /** Biomes, filled from the data packs' worldgen/biome files. */
    public static final class_2378<class_1959> BIOME = new class_2378<>(class_7924.field_41236, null);

    private class_7923() {
    }

    /** The registered biome of an id; an id no data pack defines is an error. */
    public static class_6880<class_1959> biomeEntry(class_2960 id) {
        // Minecraft's Registries has no static biome registry, since biomes live in a dynamic
        // registry reached through the registry manager; this static registry and its lookup by id
        // belong to the stub alone.
        class_1959 biome = BIOME.method_10223(id);
        if (biome == null) throw new IllegalArgumentException("Unknown biome: " + id);
        return BIOME.getEntry(biome).orElseThrow();
    }
}
