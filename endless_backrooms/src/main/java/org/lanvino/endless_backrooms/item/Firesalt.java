/*
 * Throwable item. On use it plays a throw sound on both sides, spawns a FiresaltProjectile from
 * just below eye height on the server only, and gives back the held stack with one item fewer.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.lanvino.endless_backrooms.entity.FiresaltProjectile;

/**
 * Thrown like LightningInABottle; the projectile sets fire around where it lands.
 */
public class Firesalt extends ItemWithName {
    public Firesalt() {
        super(new class_1792.class_1793());
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The same throw sound and pitch range as LightningInABottle (0.667 to 1.0).
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15012, class_3419.field_15248,
                0.5f, 0.8f / (world.method_8409().method_43057() * 0.4f + 0.8f));

        // Only the server creates the entity, while the client plays just the sound, so one throw
        // gives one projectile.
        if (!world.field_9236) {
            FiresaltProjectile projectile = new FiresaltProjectile(world, user);
            // Spawn height and throw values match LightningInABottle.
            projectile.method_23327(user.method_23317(), user.method_23320() - 0.1, user.method_23321());
            // Aims along the player's pitch and yaw, with speed 1.5 and divergence 1.0.
            projectile.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 1.0F);
            world.method_8649(projectile);
        }

        // Copies the held item with its count lowered by one, so a stack of 1 becomes count 0,
        // which reads as empty.
        return class_1271.method_22427(new class_1799(user.method_5998(hand).method_7909(), user.method_5998(hand).method_7947() - 1));
    }

    @Override
    public String getItemName() {
        return "firesalt";
    }
}
