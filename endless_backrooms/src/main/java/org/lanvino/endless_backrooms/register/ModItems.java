/*
 * Registers the mod's items under the endless_backrooms namespace as the class initializes, with
 * static fields running in the order they are written. Each item object reports its own registry
 * path through getItemName(). One of two register overloads stores it in the item registry and
 * also records it by that name in an insertion-ordered map, one map for ItemWithName items and one
 * for SwordItemWithName items, so other code can iterate every registered item. The class also
 * defines two item tag keys. The empty initialize() exists to force class loading, and that
 * loading is what performs the registrations.
 */
package org.lanvino.endless_backrooms.register;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.lanvino.endless_backrooms.item.Battery;
import org.lanvino.endless_backrooms.item.BlackLightningInABottle;
import org.lanvino.endless_backrooms.item.BlueAlmondWater;
import org.lanvino.endless_backrooms.item.CookedMushroomStew;
import org.lanvino.endless_backrooms.item.CookedScit;
import org.lanvino.endless_backrooms.item.CorruptionLiquid;
import org.lanvino.endless_backrooms.item.Firesalt;
import org.lanvino.endless_backrooms.item.FungalCultureFluid;
import org.lanvino.endless_backrooms.item.Gauge;
import org.lanvino.endless_backrooms.item.GrayAlmondWater;
import org.lanvino.endless_backrooms.item.GreenAlmondWater;
import org.lanvino.endless_backrooms.item.ItemWithName;
import org.lanvino.endless_backrooms.item.LevelZeroCarpet;
import org.lanvino.endless_backrooms.item.LevelZeroWallpaper;
import org.lanvino.endless_backrooms.item.LightningInABottle;
import org.lanvino.endless_backrooms.item.MushroomStew;
import org.lanvino.endless_backrooms.item.NutrientGrowthLiquid;
import org.lanvino.endless_backrooms.item.PaperPulp;
import org.lanvino.endless_backrooms.item.Pebble;
import org.lanvino.endless_backrooms.item.RawScit;
import org.lanvino.endless_backrooms.item.RedAlmondWater;
import org.lanvino.endless_backrooms.item.RoughWoodFiber;
import org.lanvino.endless_backrooms.item.RoyalRations;
import org.lanvino.endless_backrooms.item.RustyIronPowder;
import org.lanvino.endless_backrooms.item.ScrapIron;
import org.lanvino.endless_backrooms.item.SwordItemWithName;
import org.lanvino.endless_backrooms.item.UtilityKnife;
import org.lanvino.endless_backrooms.item.WetWoodFiber;
import org.lanvino.endless_backrooms.item.WireItem;
import org.lanvino.endless_backrooms.item.WoodFiber;

public class ModItems {

    // -------------------------------------------------------------------------
    // Auto-collection lists (populated by register() overloads below)
    // -------------------------------------------------------------------------
    private static final Map<String, ItemWithName> AUTO_REGISTERED_ITEMS = new LinkedHashMap<>();
    /**
     * Both maps must stay declared above the item fields. Static initializers run in textual
     * order, so if an item field ran first, register() would call put() on a null map and class
     * initialization would fail with a NullPointerException.
     */
    private static final Map<String, SwordItemWithName> AUTO_REGISTERED_SWORD_ITEMS = new LinkedHashMap<>();

    // -------------------------------------------------------------------------
    // Items (registered in declaration order)
    // -------------------------------------------------------------------------
    public static final LevelZeroWallpaper LEVEL_ZERO_WALLPAPER = register(new LevelZeroWallpaper());
    /**
     * Java chooses which register overload to call at compile time, from the argument's class. A
     * SwordItemWithName subclass goes into the sword map, and an ItemWithName subclass goes into
     * the plain map.
     */
    public static final LevelZeroCarpet LEVEL_ZERO_CARPET = register(new LevelZeroCarpet());
    public static final MushroomStew MUSHROOM_STEW = register(new MushroomStew());
    public static final Pebble PEBBLE = register(new Pebble());
    public static final UtilityKnife UTILITY_KNIFE = register(new UtilityKnife());

    public static final GrayAlmondWater GRAY_ALMOND_WATER = register(new GrayAlmondWater());
    public static final GreenAlmondWater GREEN_ALMOND_WATER = register(new GreenAlmondWater());
    public static final RedAlmondWater RED_ALMOND_WATER = register(new RedAlmondWater());
    public static final BlueAlmondWater BLUE_ALMOND_WATER = register(new BlueAlmondWater());

    public static final RoughWoodFiber ROUGH_WOOD_FIBER = register(new RoughWoodFiber());
    public static final WetWoodFiber   WET_WOOD_FIBER   = register(new WetWoodFiber());
    public static final WoodFiber      WOOD_FIBER        = register(new WoodFiber());
    public static final PaperPulp      PAPER_PULP        = register(new PaperPulp());

    public static final CookedMushroomStew COOKED_MUSHROOM_STEW = register(new CookedMushroomStew());

    public static final ScrapIron      SCRAP_IRON      = register(new ScrapIron());
    public static final Battery        BATTERY          = register(new Battery());
    public static final Gauge          GAUGE            = register(new Gauge());
    public static final Firesalt       FIRESALT         = register(new Firesalt());
    public static final RoyalRations   ROYAL_RATIONS    = register(new RoyalRations());

    public static final LightningInABottle LIGHTNING_IN_A_BOTTLE = register(new LightningInABottle());
    public static final BlackLightningInABottle BLACK_LIGHTNING_IN_A_BOTTLE = register(new BlackLightningInABottle());

    public static final WireItem WIRE = register(new WireItem());
    public static final RustyIronPowder RUSTY_IRON_POWDER = register(new RustyIronPowder());

    public static final RawScit RAW_SCIT = register(new RawScit());
    public static final CookedScit COOKED_SCIT = register(new CookedScit());

    // -------------------------------------------------------------------------
    // Fluids
    // -------------------------------------------------------------------------
    public static final NutrientGrowthLiquid NUTRIENT_GROWTH_LIQUID = register(new NutrientGrowthLiquid());
    /**
     * Fluid-named items go through the same register() as every other item. They end up in the
     * item registry and in one of the two maps, with nothing fluid-specific happening here.
     */
    public static final FungalCultureFluid   FUNGAL_CULTURE_FLUID   = register(new FungalCultureFluid());
    public static final CorruptionLiquid     CORRUPTION_LIQUID      = register(new CorruptionLiquid());

    // -------------------------------------------------------------------------
    // Tags
    // -------------------------------------------------------------------------
    public static final class_6862<class_1792> ALMOND_WATER_TAG =
            class_6862.method_40092(class_7924.field_41197, new class_2960("endless_backrooms", "almond_water"));
    /**
     * These lines only create tag keys, with the ids endless_backrooms:almond_water and
     * endless_backrooms:mushroom_material. No code in this class adds any item to either tag.
     */
    public static final class_6862<class_1792> MUSHROOM_TAG =
            class_6862.method_40092(class_7924.field_41197, new class_2960("endless_backrooms", "mushroom_material"));

    // -------------------------------------------------------------------------
    // Auto-registration helpers
    // The registry name is always taken from getItemName().
    // -------------------------------------------------------------------------

    /**
     * Registers an item under the name from {@link ItemWithName#getItemName()}.
     * The item is also auto-collected into {@link #AUTO_REGISTERED_ITEMS}.
     */
    public static <T extends ItemWithName> T register(T item) {
        // The id path comes from the item itself, so two items returning the same getItemName()
        // would produce the same id. The value returned from registration, not the argument, is
        // what gets stored and returned.
        T reg = class_2378.method_10230(class_7923.field_41178,
                new class_2960("endless_backrooms", item.getItemName()), item);
        // Keying the map by getItemName() means a repeated name would overwrite the earlier map
        // value. In a LinkedHashMap the replaced entry keeps its original iteration position.
        AUTO_REGISTERED_ITEMS.put(reg.getItemName(), reg);
        return reg;
    }

    /**
     * Registers a sword item under the name from
     * {@link SwordItemWithName#getItemName()}.
     * The item is also auto-collected into {@link #AUTO_REGISTERED_SWORD_ITEMS}.
     */
    public static <T extends SwordItemWithName> T register(T item) {
        T reg = class_2378.method_10230(class_7923.field_41178,
                new class_2960("endless_backrooms", item.getItemName()), item);
        // This works the same as the plain overload, but the item is recorded in the separate
        // sword map. An item is therefore listed by exactly one of the two getters.
        AUTO_REGISTERED_SWORD_ITEMS.put(reg.getItemName(), reg);
        return reg;
    }

    /**
     * The result is the map's live values() view, in declaration order. Entries removed through it
     * disappear from the map too. Calling this static method first triggers class initialization,
     * so a caller outside the class sees every field already registered.
     */
    public static Collection<ItemWithName> getAutoRegisteredItems() { return AUTO_REGISTERED_ITEMS.values(); }
    /**
     * This is the sword-map counterpart, and the same live-view and ordering rules apply.
     */
    public static Collection<SwordItemWithName> getAutoRegisteredSwordItems() { return AUTO_REGISTERED_SWORD_ITEMS.values(); }

    // -------------------------------------------------------------------------
    // Initialization hook
    // -------------------------------------------------------------------------
    public static void initialize() {}
}
