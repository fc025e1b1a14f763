/*
 * Battery item whose damage value serves as stored charge out of MAX_DAMAGE (1000). The charge is
 * shown by a three-color bar and a tooltip. Both boolean hooks, method_7870 and method_7878,
 * return false for every stack.
 */
package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class Battery extends ItemWithName {
    private static final int MAX_DAMAGE = 1000;

    public Battery() {
        super(new class_1792.class_1793().method_7895(MAX_DAMAGE));
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    @Override
    public String getItemName() {
        return "battery";
    }

    @Override
    public int method_31571(class_1799 stack) {
        // The ratio picks one of three colors: above 0.6 gives 0x00E5FF, above 0.3 gives 0x0080FF,
        // and anything else gives 0x004080. For example, damage 450 gives 0.45, which is the
        // middle color.
        float progress = (float) stack.method_7919() / MAX_DAMAGE;
        if (progress > 0.6f) return 0x00E5FF;
        if (progress > 0.3f) return 0x0080FF;
        return 0x004080;
    }

    @Override
    public int method_31569(class_1799 stack) {
        float progress = (float)stack.method_7919() / MAX_DAMAGE;
        // The ratio is scaled to 0..13 and rounded. Damage 500 gives 0.5 * 13 = 6.5, which
        // Math.round turns into 7.
        return Math.round(progress * 13.0f);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {

        // Adds the raw damage after the key's text, for example " : 250BF / 1000BF".
        tooltip.add(class_2561.method_43471("item.endless_backrooms.battery")
                .method_27693(" : " + stack.method_7919() + "BF / " + MAX_DAMAGE + "BF").method_27692(class_124.field_1075));
    }
}
