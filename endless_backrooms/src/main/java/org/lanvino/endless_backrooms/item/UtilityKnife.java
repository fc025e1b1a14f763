/*
 * Sword with 24 durability whose hits only count at close range. On the server, a hit landed from
 * more than 1.5 blocks away is undone by healing the target and cancelling its horizontal
 * velocity. Either way, the sword's normal hit handling then runs. The tooltip adds a red range
 * line above a plain description.
 */
package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class UtilityKnife extends SwordItemWithName {

    public UtilityKnife() {
        // Adds 0 to the material's attack damage and a -3.0 attack speed modifier; the settings
        // give the knife 24 durability.
        super(
                class_1834.field_8923,
                0,
                -3.0F,
                new class_1792.class_1793().method_7895(24));
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // On the client the range check and the sword's hit handling are skipped, and the hit is
        // simply reported as handled.
        if (attacker.method_37908().method_8608()) {
            return true;
        }

        // The distance is measured between the two entities' positions; for example, standing 2.0
        // apart exceeds 1.5 and triggers the undo.
        double distance = attacker.method_19538().method_1022(target.method_19538());

        // Beyond the knife's reach the hit is undone: the damage is healed back and horizontal knockback cancelled
        if (distance > 1.5) {
            float attackDamage = this.method_8020();
            target.method_6025(attackDamage);

            class_243 targetVelocity = target.method_18798();
            target.method_18800(0.0, targetVelocity.field_1351, 0.0);
        }

        // The sword's own handling wears the knife by one point per hit.
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.endless_backrooms.utility_knife.attack_range")
                .method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43471("item.endless_backrooms.utility_knife.tooltip"));
    }

    @Override
    public String getItemName() {
        return "utility_knife";
    }
}
