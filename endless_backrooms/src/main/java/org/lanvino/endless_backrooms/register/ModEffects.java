/*
 * Registers three effect objects in class_7923.field_41174 under "endless_backrooms" ids as static
 * field initializers, so they are registered when the class is first initialized.
 */
package org.lanvino.endless_backrooms.register;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.effect.EscapeEffect;
import org.lanvino.endless_backrooms.effect.WithdrawalEffect;
import org.lanvino.endless_backrooms.effect.WretchedCycleEffect;

public class ModEffects {

    public static final class_1291 WITHDRAWAL = class_2378.method_10230(
            class_7923.field_41174,
            new class_2960("endless_backrooms", "withdrawal"),
            new WithdrawalEffect()
    );

    public static final class_1291 WRETCHED_CYCLE = class_2378.method_10230(
            class_7923.field_41174,
            new class_2960("endless_backrooms", "wretched_cycle"),
            new WretchedCycleEffect()
    );

    public static final class_1291 ESCAPE = class_2378.method_10230(
            class_7923.field_41174,
            new class_2960("endless_backrooms", "escape"),
            new EscapeEffect()
    );

    /**
     * Performs the same registration for any effect and name; the constants above call
     * method_10230 directly instead.
     */
    public static class_1291 register(class_1291 effect, String name) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("endless_backrooms", name), effect);
    }

    /**
     * Calling it initializes the class, which runs the three registrations.
     */
    public static void initialize() {}

}
