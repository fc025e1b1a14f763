// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod and its jobs use, registered by id.
package net.minecraft;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().air()));
    public static final class_2248 STONE = register("stone", new class_2248(stone()));
    public static final class_2248 GRANITE = register("granite", new class_2248(stone()));
    public static final class_2248 DIORITE = register("diorite", new class_2248(stone()));
    public static final class_2248 ANDESITE = register("andesite", new class_2248(stone()));
    /**
     * Minecraft's deepslate is a pillar block with an axis state and strength 3.0/6.0, not the
     * shared 1.5/6.0 stone settings given here.
     */
    public static final class_2248 DEEPSLATE = register("deepslate", new class_2248(stone()));
    public static final class_2248 TUFF = register("tuff", new class_2248(stone()));
    /**
     * Minecraft gives cobblestone hardness 2.0 and cobbled deepslate 3.5, both with resistance
     * 6.0; here both take stone's 1.5.
     */
    public static final class_2248 COBBLESTONE = register("cobblestone", new class_2248(stone()));
    public static final class_2248 COBBLED_DEEPSLATE = register("cobbled_deepslate", new class_2248(stone()));
    public static final class_2248 BLACKSTONE = register("blackstone", new class_2248(stone()));
    public static final class_2248 DIRT = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(wood()));
    public static final class_2248 SPRUCE_PLANKS = register("spruce_planks", new class_2248(wood()));
    public static final class_2248 BIRCH_PLANKS = register("birch_planks", new class_2248(wood()));
    public static final class_2248 JUNGLE_PLANKS = register("jungle_planks", new class_2248(wood()));
    public static final class_2248 ACACIA_PLANKS = register("acacia_planks", new class_2248(wood()));
    public static final class_2248 CHERRY_PLANKS = register("cherry_planks", new class_2248(wood()));
    public static final class_2248 DARK_OAK_PLANKS = register("dark_oak_planks", new class_2248(wood()));
    public static final class_2248 MANGROVE_PLANKS = register("mangrove_planks", new class_2248(wood()));
    public static final class_2248 BAMBOO_PLANKS = register("bamboo_planks", new class_2248(wood()));
    public static final class_2248 CRIMSON_PLANKS = register("crimson_planks", new class_2248(wood()));
    public static final class_2248 WARPED_PLANKS = register("warped_planks", new class_2248(wood()));
    /**
     * Minecraft's logs, stripped ones too, are pillar blocks with an axis state; these plain
     * blocks have none.
     */
    public static final class_2248 OAK_LOG = register("oak_log", new class_2248(wood()));
    public static final class_2248 STRIPPED_OAK_LOG = register("stripped_oak_log", new class_2248(wood()));
    public static final class_2248 OAK_DOOR = register("oak_door", new class_2323(wood(), class_8177.OAK));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_29292().method_9629(5.0f, 6.0f).method_9626(class_2498.field_11533)));
    public static final class_2248 field_10114 = register("soul_sand", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_22090 = register("soul_soil", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10251 = register("brown_mushroom", new class_2420(class_4970.class_2251.method_9637().method_9640().method_9631(state -> 1)));
    public static final class_2248 RED_MUSHROOM = register("red_mushroom", new class_2420(class_4970.class_2251.method_9637().method_9640()));
    public static final class_2248 BROWN_MUSHROOM_BLOCK = register("brown_mushroom_block", new class_2248(class_4970.class_2251.method_9637().method_9632(0.2f)));
    public static final class_2248 RED_MUSHROOM_BLOCK = register("red_mushroom_block", new class_2248(class_4970.class_2251.method_9637().method_9632(0.2f)));
    public static final class_2248 MUSHROOM_STEM = register("mushroom_stem", new class_2248(class_4970.class_2251.method_9637().method_9632(0.2f)));
    /**
     * Minecraft's TNT is its own block class that breaks instantly and can be lit; this is a plain
     * block with default settings.
     */
    public static final class_2248 field_10375 = register("tnt", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().noCollision().replaceable().method_9631(state -> 15)));
    /**
     * Minecraft's unwaxed copper blocks move to the next oxidation stage on random ticks; these
     * plain blocks never change by themselves.
     */
    public static final class_2248 COPPER_BLOCK = register("copper_block", new class_2248(metal()));
    public static final class_2248 EXPOSED_COPPER = register("exposed_copper", new class_2248(metal()));
    public static final class_2248 WAXED_COPPER_BLOCK = register("waxed_copper_block", new class_2248(metal()));
    public static final class_2248 WAXED_EXPOSED_COPPER = register("waxed_exposed_copper", new class_2248(metal()));

    static final BiMap<class_2248, class_2248> WAXING = HashBiMap.create();

    static {
        class_5955.OXIDATION_DECREASES.put(EXPOSED_COPPER, COPPER_BLOCK);
        WAXING.put(COPPER_BLOCK, WAXED_COPPER_BLOCK);
        WAXING.put(EXPOSED_COPPER, WAXED_EXPOSED_COPPER);
    }

    private class_2246() {
    }

    private static class_4970.class_2251 stone() {
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_29292().method_9629(1.5f, 6.0f);
    }

    private static class_4970.class_2251 wood() {
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9629(2.0f, 3.0f).method_9626(class_2498.field_11547).method_50013();
    }

    private static class_4970.class_2251 metal() {
        return class_4970.class_2251.method_9637().method_29292().method_9629(3.0f, 6.0f).method_9626(class_2498.field_11533);
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }

    /** never: a spawn predicate that allows nothing. */
    public static Boolean method_26114(class_2680 state, class_1922 world, class_2338 pos, class_1299<?> type) {
        return false;
    }
}
