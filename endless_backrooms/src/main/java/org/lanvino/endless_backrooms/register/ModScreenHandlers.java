/*
 * Registers the screen handler types for the mod's machine GUIs, one per static final field, as
 * the class initializes. Each field creates a class_3917 from the handler's constructor reference
 * and a shared class_7701 constant, then registers it in class_7923.field_41187 under a literal
 * endless_backrooms id and keeps the returned instance. Unlike the entity registrations, the ids
 * here are hard-coded strings. Renaming a handler class therefore leaves its id unchanged, while
 * editing a string changes the id that client and server look up.
 */
package org.lanvino.endless_backrooms.register;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.screen.ArcFurnaceScreenHandler;
import org.lanvino.endless_backrooms.screen.CokeOvenScreenHandler;
import org.lanvino.endless_backrooms.screen.ExcavatorScreenHandler;
import org.lanvino.endless_backrooms.screen.FungalCultureDishScreenHandler;
import org.lanvino.endless_backrooms.screen.LavaArcFurnaceScreenHandler;
import org.lanvino.endless_backrooms.screen.LightningFueledGeneratorScreenHandler;
import org.lanvino.endless_backrooms.screen.ThermalGeneratorScreenHandler;
import org.lanvino.endless_backrooms.screen.WallBreakerScreenHandler;
import org.lanvino.endless_backrooms.screen.WoodPackerScreenHandler;

/**
 * GUI screen handlers registered for the mod's custom block entities.
 */
public class ModScreenHandlers {

    /**
     * The CokeOvenScreenHandler::new reference must match the factory interface that class_3917
     * expects, so changing a handler's constructor parameters breaks compilation here rather than
     * at runtime.
     */
    public static final class_3917<CokeOvenScreenHandler> COKE_OVEN_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "coke_oven"),
                    new class_3917<>(CokeOvenScreenHandler::new, class_7701.field_40182));

    public static final class_3917<ThermalGeneratorScreenHandler> THERMAL_GENERATOR_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "thermal_generator"),
                    new class_3917<>(ThermalGeneratorScreenHandler::new, class_7701.field_40182));

    public static final class_3917<ExcavatorScreenHandler> EXCAVATOR_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "excavator"),
                    new class_3917<>(ExcavatorScreenHandler::new, class_7701.field_40182));

    /**
     * Each id path is independent of its field name and class name, so keep the path aligned with
     * whatever opens this screen when editing either one.
     */
    public static final class_3917<LightningFueledGeneratorScreenHandler> LIGHTNING_FUELED_GENERATOR_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "lightning_fueled_generator"),
                    new class_3917<>(LightningFueledGeneratorScreenHandler::new, class_7701.field_40182));

    public static final class_3917<WallBreakerScreenHandler> WALL_BREAKER_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "wall_breaker"),
                    new class_3917<>(WallBreakerScreenHandler::new, class_7701.field_40182));

    public static final class_3917<ArcFurnaceScreenHandler> ARC_FURNACE_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "arc_furnace"),
                    new class_3917<>(ArcFurnaceScreenHandler::new, class_7701.field_40182));

    public static final class_3917<FungalCultureDishScreenHandler> FUNGAL_CULTURE_DISH_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "fungal_culture_dish"),
                    new class_3917<>(FungalCultureDishScreenHandler::new, class_7701.field_40182));

    public static final class_3917<WoodPackerScreenHandler> WOOD_PACKER_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "wood_packer"),
                    new class_3917<>(WoodPackerScreenHandler::new, class_7701.field_40182));

    /**
     * The last field follows the same pattern as the others. Adding a handler means adding another
     * field like this one and picking an id not already used in this class.
     */
    public static final class_3917<LavaArcFurnaceScreenHandler> LAVA_ARC_FURNACE_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    new class_2960("endless_backrooms", "lava_arc_furnace"),
                    new class_3917<>(LavaArcFurnaceScreenHandler::new, class_7701.field_40182));

    /** Call at mod init to ensure this class is loaded and handlers are registered. */
    public static void initialize() {}
}
