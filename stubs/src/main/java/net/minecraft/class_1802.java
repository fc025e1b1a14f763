// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod and its jobs use, registered by id.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1747(class_2246.field_10124, new class_1792.class_1793()));
    public static final class_1792 STONE = register("stone", new class_1747(class_2246.STONE, new class_1792.class_1793()));
    public static final class_1792 GRANITE = register("granite", new class_1747(class_2246.GRANITE, new class_1792.class_1793()));
    public static final class_1792 DIORITE = register("diorite", new class_1747(class_2246.DIORITE, new class_1792.class_1793()));
    public static final class_1792 ANDESITE = register("andesite", new class_1747(class_2246.ANDESITE, new class_1792.class_1793()));
    public static final class_1792 DEEPSLATE = register("deepslate", new class_1747(class_2246.DEEPSLATE, new class_1792.class_1793()));
    public static final class_1792 TUFF = register("tuff", new class_1747(class_2246.TUFF, new class_1792.class_1793()));
    public static final class_1792 field_20412 = register("cobblestone", new class_1747(class_2246.COBBLESTONE, new class_1792.class_1793()));
    public static final class_1792 field_29025 = register("cobbled_deepslate", new class_1747(class_2246.COBBLED_DEEPSLATE, new class_1792.class_1793()));
    public static final class_1792 field_23843 = register("blackstone", new class_1747(class_2246.BLACKSTONE, new class_1792.class_1793()));
    public static final class_1792 DIRT = register("dirt", new class_1747(class_2246.DIRT, new class_1792.class_1793()));
    public static final class_1792 field_8118 = register("oak_planks", new class_1747(class_2246.field_10161, new class_1792.class_1793()));
    public static final class_1792 field_8113 = register("spruce_planks", new class_1747(class_2246.SPRUCE_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_8191 = register("birch_planks", new class_1747(class_2246.BIRCH_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_8842 = register("jungle_planks", new class_1747(class_2246.JUNGLE_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_8651 = register("acacia_planks", new class_1747(class_2246.ACACIA_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_42687 = register("cherry_planks", new class_1747(class_2246.CHERRY_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_8404 = register("dark_oak_planks", new class_1747(class_2246.DARK_OAK_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_37507 = register("mangrove_planks", new class_1747(class_2246.MANGROVE_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_40213 = register("bamboo_planks", new class_1747(class_2246.BAMBOO_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_22031 = register("crimson_planks", new class_1747(class_2246.CRIMSON_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_22032 = register("warped_planks", new class_1747(class_2246.WARPED_PLANKS, new class_1792.class_1793()));
    public static final class_1792 field_8583 = register("oak_log", new class_1747(class_2246.OAK_LOG, new class_1792.class_1793()));
    /**
     * A plain block item here, whereas the game registers the door as a tall block item.
     */
    public static final class_1792 OAK_DOOR = register("oak_door", new class_1747(class_2246.OAK_DOOR, new class_1792.class_1793()));
    public static final class_1792 IRON_BLOCK = register("iron_block", new class_1747(class_2246.field_10085, new class_1792.class_1793()));
    public static final class_1792 SOUL_SAND = register("soul_sand", new class_1747(class_2246.field_10114, new class_1792.class_1793()));
    public static final class_1792 SOUL_SOIL = register("soul_soil", new class_1747(class_2246.field_22090, new class_1792.class_1793()));
    public static final class_1792 field_17516 = register("brown_mushroom", new class_1747(class_2246.field_10251, new class_1792.class_1793()));
    public static final class_1792 RED_MUSHROOM = register("red_mushroom", new class_1747(class_2246.RED_MUSHROOM, new class_1792.class_1793()));
    public static final class_1792 TNT = register("tnt", new class_1747(class_2246.field_10375, new class_1792.class_1793()));
    public static final class_1792 COPPER_BLOCK = register("copper_block", new class_1747(class_2246.COPPER_BLOCK, new class_1792.class_1793()));
    public static final class_1792 EXPOSED_COPPER = register("exposed_copper", new class_1747(class_2246.EXPOSED_COPPER, new class_1792.class_1793()));
    public static final class_1792 WAXED_COPPER_BLOCK = register("waxed_copper_block", new class_1747(class_2246.WAXED_COPPER_BLOCK, new class_1792.class_1793()));
    public static final class_1792 WAXED_EXPOSED_COPPER = register("waxed_exposed_copper", new class_1747(class_2246.WAXED_EXPOSED_COPPER, new class_1792.class_1793()));
    public static final class_1792 STICK = register("stick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 COAL = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8665 = register("charcoal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27022 = register("copper_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8276 = register("string", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8407 = register("paper", new class_1792(new class_1792.class_1793()));
    /**
     * A plain item here, with no fluid, unlike the game's bucket, which can pick up fluids.
     */
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16)));
    /**
     * A plain item with no fluid and no recipe remainder, so crafting or smelting with it leaves
     * no empty bucket, unlike the game's lava bucket.
     */
    public static final class_1792 field_8187 = register("lava_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    /**
     * Not tied to any banner block here, unlike the game's banner item, which is built from the
     * standing and wall banner blocks.
     */
    public static final class_1792 WHITE_BANNER = register("white_banner", new class_1792(new class_1792.class_1793().method_7889(16)));
    /**
     * A plain food item here, so eating it leaves no bowl, unlike the game's stew item.
     */
    public static final class_1792 field_8208 = register("mushroom_stew", new class_1792(new class_1792.class_1793().method_7889(1).method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.6f).method_19242())));
    public static final class_1792 HONEYCOMB = register("honeycomb", new class_5953(new class_1792.class_1793()));
    public static final class_1792 BONE_MEAL = register("bone_meal", new class_1752(new class_1792.class_1793()));
    public static final class_1792 WOODEN_PICKAXE = register("wooden_pickaxe", new class_1810(class_1834.WOOD, 1, -2.8f, new class_1792.class_1793()));
    public static final class_1792 field_8387 = register("stone_pickaxe", new class_1810(class_1834.STONE, 1, -2.8f, new class_1792.class_1793()));
    public static final class_1792 IRON_PICKAXE = register("iron_pickaxe", new class_1810(class_1834.field_8923, 1, -2.8f, new class_1792.class_1793()));
    public static final class_1792 DIAMOND_PICKAXE = register("diamond_pickaxe", new class_1810(class_1834.DIAMOND, 1, -2.8f, new class_1792.class_1793()));
    /**
     * The game gives the stone axe 7.0 damage and -3.2 speed, but this stub uses the iron axe's
     * 6.0 and -3.1.
     */
    public static final class_1792 field_8062 = register("stone_axe", new class_1743(class_1834.STONE, 6.0f, -3.1f, new class_1792.class_1793()));
    public static final class_1792 IRON_AXE = register("iron_axe", new class_1743(class_1834.field_8923, 6.0f, -3.1f, new class_1792.class_1793()));
    /**
     * In the game the wooden, iron and diamond hoes take 0/-3.0, -2/-1.0 and -3/0.0 for damage and
     * speed, but all three use 0 and -2.0 here.
     */
    public static final class_1792 WOODEN_HOE = register("wooden_hoe", new class_1794(class_1834.WOOD, 0, -2.0f, new class_1792.class_1793()));
    public static final class_1792 IRON_HOE = register("iron_hoe", new class_1794(class_1834.field_8923, 0, -2.0f, new class_1792.class_1793()));
    public static final class_1792 DIAMOND_HOE = register("diamond_hoe", new class_1794(class_1834.DIAMOND, 0, -2.0f, new class_1792.class_1793()));
    public static final class_1792 field_8371 = register("iron_sword", new class_1829(class_1834.field_8923, 3, -2.4f, new class_1792.class_1793()));
    /**
     * These armor calls pass only a slot and settings with a stack size of 1, and no armor
     * material, which the game's armor items take.
     */
    public static final class_1792 field_8267 = register("leather_helmet", new class_1738(class_1304.field_6169, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8577 = register("leather_chestplate", new class_1738(class_1304.field_6174, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8570 = register("leather_leggings", new class_1738(class_1304.field_6172, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8370 = register("leather_boots", new class_1738(class_1304.field_6166, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8283 = register("chainmail_helmet", new class_1738(class_1304.field_6169, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8873 = register("chainmail_chestplate", new class_1738(class_1304.field_6174, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8218 = register("chainmail_leggings", new class_1738(class_1304.field_6172, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8313 = register("chainmail_boots", new class_1738(class_1304.field_6166, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8743 = register("iron_helmet", new class_1738(class_1304.field_6169, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8523 = register("iron_chestplate", new class_1738(class_1304.field_6174, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8396 = register("iron_leggings", new class_1738(class_1304.field_6172, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8660 = register("iron_boots", new class_1738(class_1304.field_6166, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8862 = register("golden_helmet", new class_1738(class_1304.field_6169, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8678 = register("golden_chestplate", new class_1738(class_1304.field_6174, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8416 = register("golden_leggings", new class_1738(class_1304.field_6172, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8753 = register("golden_boots", new class_1738(class_1304.field_6166, new class_1792.class_1793().method_7889(1)));

    private class_1802() {
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
