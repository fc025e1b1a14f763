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
import org.lanvino.endless_backrooms.screen.LightningFueledGeneratorScreenHandler;
import org.lanvino.endless_backrooms.screen.ThermalGeneratorScreenHandler;
import org.lanvino.endless_backrooms.screen.WallBreakerScreenHandler;

/**
 * Registers one handler type per machine screen under its machine's identifier. Every handler uses
 * the same feature-flag set.
 */
public class ModScreenHandlers {
    /**
     * The handler constructor reference is what the client uses to build the handler when a screen
     * opens. The registry path has to match the one the server side uses when it opens that
     * screen.
     */
    public static final class_3917<CokeOvenScreenHandler> COKE_OVEN_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187, new class_2960("endless_backrooms", "coke_oven"),
                    new class_3917<>(CokeOvenScreenHandler::new, class_7701.field_40182));

    public static final class_3917<ThermalGeneratorScreenHandler> THERMAL_GENERATOR_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187, new class_2960("endless_backrooms", "thermal_generator"),
                    new class_3917<>(ThermalGeneratorScreenHandler::new, class_7701.field_40182));

    public static final class_3917<ExcavatorScreenHandler> EXCAVATOR_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187, new class_2960("endless_backrooms", "excavator"),
                    new class_3917<>(ExcavatorScreenHandler::new, class_7701.field_40182));

    public static final class_3917<LightningFueledGeneratorScreenHandler> LIGHTNING_FUELED_GENERATOR_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187, new class_2960("endless_backrooms", "lightning_fueled_generator"),
                    new class_3917<>(LightningFueledGeneratorScreenHandler::new, class_7701.field_40182));

    public static final class_3917<WallBreakerScreenHandler> WALL_BREAKER_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187, new class_2960("endless_backrooms", "wall_breaker"),
                    new class_3917<>(WallBreakerScreenHandler::new, class_7701.field_40182));

    public static final class_3917<ArcFurnaceScreenHandler> ARC_FURNACE_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187, new class_2960("endless_backrooms", "arc_furnace"),
                    new class_3917<>(ArcFurnaceScreenHandler::new, class_7701.field_40182));

    public static final class_3917<FungalCultureDishScreenHandler> FUNGAL_CULTURE_DISH_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187, new class_2960("endless_backrooms", "fungal_culture_dish"),
                    new class_3917<>(FungalCultureDishScreenHandler::new, class_7701.field_40182));

    /**
     * Intentionally empty. Calling it forces the class to load, which runs the static
     * registrations above.
     */
    public static void initialize() {}
}
