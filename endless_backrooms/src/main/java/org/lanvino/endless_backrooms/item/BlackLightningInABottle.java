/*
 * Throwable item with a stack limit of 4. Each use plays two sounds at the user. When field_9236
 * is false, it also spawns a BlackLightningInABottleProjectile just below the user's method_23320
 * height, aimed from the user's two angles. The method then returns a new stack one smaller than
 * the one in hand.
 */
package org.lanvino.endless_backrooms.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.entity.BlackLightningInABottleProjectile;

public class BlackLightningInABottle extends ItemWithName {
    public BlackLightningInABottle() {
        super(new class_1792.class_1793().method_7889(4).method_7894(class_1814.field_8907));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Pitch is 0.8 / (r * 0.4 + 0.8), with r from method_43057. For example, r = 0.5 gives 0.8
        // / 1.0 = 0.8.
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15012, class_3419.field_15248,
                0.5f, 0.8f / (world.method_8409().method_43057() * 0.4f + 0.8f));
        // The second sound has the same volume but makes its own random draw for pitch.
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_38065, class_3419.field_15248,
                0.5f, 0.8f / (world.method_8409().method_43057() * 0.4f + 0.8f));

        // The projectile is built and added only when field_9236 is false. The sounds above and
        // the count drop below run on either side.
        if (!world.field_9236) {
            BlackLightningInABottleProjectile projectile = new BlackLightningInABottleProjectile(world, user);
            // The projectile starts at the user's x and z, 0.1 below method_23320.
            projectile.method_23327(user.method_23317(), user.method_23320() - 0.1, user.method_23321());
            projectile.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 1.0F);
            world.method_8649(projectile);
        }

        // The new stack keeps the held item with one fewer. Holding 4 returns 3, and holding 1
        // returns a count of 0.
        return class_1271.method_22427(new class_1799(user.method_5998(hand).method_7909(), user.method_5998(hand).method_7947() - 1));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.endless_backrooms.black_lightning_in_a_bottle.tooltip").method_27692(class_124.field_1080));
    }

    @Override
    public String getItemName() {
        return "black_lightning_in_a_bottle";
    }
}
