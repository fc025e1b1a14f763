/*
 * Declares one REI category identifier per machine, each in the endless_backrooms namespace. The
 * plugin tags each display with one of these identifiers, and MachineDisplayCategory builds one
 * category for each. A display only appears in REI if its identifier also has a category
 * registered.
 */
package org.lanvino.endless_backrooms.rei;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;

/** REI category identifiers registered by endless_backrooms. */
public final class ReiRecipeTypes {
    /**
     * Equal identifiers refer to the same category, so the display and the category for a machine
     * must use the same constant.
     */
    public static final CategoryIdentifier<MachineDisplay> ARC_FURNACE = CategoryIdentifier.of("endless_backrooms", "arc_furnace");
    public static final CategoryIdentifier<MachineDisplay> COKE_OVEN = CategoryIdentifier.of("endless_backrooms", "coke_oven");
    public static final CategoryIdentifier<MachineDisplay> FUNGAL_CULTURE_DISH = CategoryIdentifier.of("endless_backrooms", "fungal_culture_dish");
    public static final CategoryIdentifier<MachineDisplay> THERMAL_GENERATOR = CategoryIdentifier.of("endless_backrooms", "thermal_generator");
    public static final CategoryIdentifier<MachineDisplay> LIGHTNING_FUELED_GENERATOR = CategoryIdentifier.of("endless_backrooms", "lightning_fueled_generator");
    public static final CategoryIdentifier<MachineDisplay> EXCAVATOR = CategoryIdentifier.of("endless_backrooms", "excavator");
    public static final CategoryIdentifier<MachineDisplay> WOOD_PACKER = CategoryIdentifier.of("endless_backrooms", "wood_packer");
    public static final CategoryIdentifier<MachineDisplay> LAVA_ARC_FURNACE = CategoryIdentifier.of("endless_backrooms", "lava_arc_furnace");

    /**
     * Private constructor; the class only holds constants and is never instantiated.
     */
    private ReiRecipeTypes() {
    }
}
