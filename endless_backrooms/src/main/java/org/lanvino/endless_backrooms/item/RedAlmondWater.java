/*
 * Drinkable AlmondWater variant worth 2 hunger with a 0.4 saturation modifier. After the parent's
 * finishing logic runs, it removes the wretched-cycle effect and adds five status effects.
 */
package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.register.ModEffects;

public class RedAlmondWater extends AlmondWater {

    public RedAlmondWater() {
        super(new class_1792.class_1793()
                .method_19265(new class_4174.class_4175()
                        .method_19238(2)
                        .method_19237(0.4f)
                        .method_19242()));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The parent's result is what this method returns, so the effects added below never alter
        // the leftover stack.
        class_1799 baseStack = super.method_7861(stack, world, user);

        // Only the removal is limited to the server; the effects below are added on whichever side
        // calls this.
        if (!world.field_9236 && user.method_6059(ModEffects.WRETCHED_CYCLE)) {
            user.method_6016(ModEffects.WRETCHED_CYCLE);
        }

        // Durations are in ticks: 6000 is five minutes, 2400 two minutes, 1200 one minute and 600
        // thirty seconds. This first effect runs at amplifier 2 with particles and icon hidden,
        // while the other four show their particles.
        user.method_6092(
                new class_1293(class_1294.field_5914, 6000, 2, false, false, false));
        user.method_6092(new class_1293(class_1294.field_5924, 2400, 1, false, true));
        user.method_6092(new class_1293(class_1294.field_5911, 1200, 0, false, true));
        user.method_6092(new class_1293(class_1294.field_5901, 1200, 0, false, true));
        user.method_6092(new class_1293(class_1294.field_5909, 600, 0, false, true));

        return baseStack;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.endless_backrooms.almond_water.tooltip").method_27692(class_124.field_1080));
    }

    @Override
    public String getItemName() {
        return "red_almond_water";
    }
}
