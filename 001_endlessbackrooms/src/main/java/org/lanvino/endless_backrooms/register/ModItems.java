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

/**
 * Registers every mod item when the class loads. It also keeps the items in insertion-ordered maps
 * so the creative tab can list them in declaration order.
 */
public class ModItems {
    /**
     * The maps are keyed by item name. A second item with the same name would replace the first
     * entry in the map while keeping the first entry's position.
     */
    private static final Map<String, ItemWithName> AUTO_REGISTERED_ITEMS = new LinkedHashMap<>();
    private static final Map<String, SwordItemWithName> AUTO_REGISTERED_SWORD_ITEMS = new LinkedHashMap<>();

    /**
     * These fields register in declaration order. Moving a line changes where that item appears in
     * the creative tab.
     */
    public static final LevelZeroWallpaper LEVEL_ZERO_WALLPAPER = register(new LevelZeroWallpaper());
    public static final LevelZeroCarpet LEVEL_ZERO_CARPET = register(new LevelZeroCarpet());
    public static final MushroomStew MUSHROOM_STEW = register(new MushroomStew());
    public static final Pebble PEBBLE = register(new Pebble());
    public static final UtilityKnife UTILITY_KNIFE = register(new UtilityKnife());
    public static final GrayAlmondWater GRAY_ALMOND_WATER = register(new GrayAlmondWater());
    public static final GreenAlmondWater GREEN_ALMOND_WATER = register(new GreenAlmondWater());
    public static final RedAlmondWater RED_ALMOND_WATER = register(new RedAlmondWater());
    public static final BlueAlmondWater BLUE_ALMOND_WATER = register(new BlueAlmondWater());
    public static final RoughWoodFiber ROUGH_WOOD_FIBER = register(new RoughWoodFiber());
    public static final WetWoodFiber WET_WOOD_FIBER = register(new WetWoodFiber());
    public static final WoodFiber WOOD_FIBER = register(new WoodFiber());
    public static final CookedMushroomStew COOKED_MUSHROOM_STEW = register(new CookedMushroomStew());
    public static final ScrapIron SCRAP_IRON = register(new ScrapIron());
    public static final Battery BATTERY = register(new Battery());
    public static final Gauge GAUGE = register(new Gauge());
    public static final Firesalt FIRESALT = register(new Firesalt());
    public static final RoyalRations ROYAL_RATIONS = register(new RoyalRations());
    public static final LightningInABottle LIGHTNING_IN_A_BOTTLE = register(new LightningInABottle());
    public static final BlackLightningInABottle BLACK_LIGHTNING_IN_A_BOTTLE = register(new BlackLightningInABottle());
    public static final WireItem WIRE = register(new WireItem());
    public static final RustyIronPowder RUSTY_IRON_POWDER = register(new RustyIronPowder());
    public static final RawScit RAW_SCIT = register(new RawScit());
    public static final CookedScit COOKED_SCIT = register(new CookedScit());
    public static final NutrientGrowthLiquid NUTRIENT_GROWTH_LIQUID = register(new NutrientGrowthLiquid());
    public static final FungalCultureFluid FUNGAL_CULTURE_FLUID = register(new FungalCultureFluid());

    /**
     * Tags are only keys. Which items belong to them is defined outside this class, and creating a
     * key registers nothing.
     */
    public static final class_6862<class_1792> ALMOND_WATER_TAG = class_6862.method_40092(class_7924.field_41197, new class_2960("endless_backrooms", "almond_water"));
    public static final class_6862<class_1792> MUSHROOM_TAG = class_6862.method_40092(class_7924.field_41197, new class_2960("endless_backrooms", "mushroom_material"));

    /**
     * This overload runs for every ItemWithName subtype. The item name is used both as the
     * registry path and as the map key, so names must be unique and valid as identifier paths.
     */
    public static <T extends ItemWithName> T register(T item) {
        T registeredItem = class_2378.method_10230(class_7923.field_41178, new class_2960("endless_backrooms", item.getItemName()), item);
        AUTO_REGISTERED_ITEMS.put(registeredItem.getItemName(), registeredItem);
        return registeredItem;
    }

    /**
     * Sword items go to a separate map so the creative tab can add them after the plain items. The
     * naming rules are the same as for the ItemWithName overload.
     */
    public static <T extends SwordItemWithName> T register(T item) {
        T registeredItem = class_2378.method_10230(class_7923.field_41178, new class_2960("endless_backrooms", item.getItemName()), item);
        AUTO_REGISTERED_SWORD_ITEMS.put(registeredItem.getItemName(), registeredItem);
        return registeredItem;
    }

    /**
     * Returns a live view of the map rather than a copy. Items registered later will appear in it,
     * and callers must not expect a snapshot.
     */
    public static Collection<ItemWithName> getAutoRegisteredItems() {
        return AUTO_REGISTERED_ITEMS.values();
    }

    public static Collection<SwordItemWithName> getAutoRegisteredSwordItems() {
        return AUTO_REGISTERED_SWORD_ITEMS.values();
    }

    public static void initialize() {}
}
