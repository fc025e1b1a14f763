/*
 * Projectile that explodes on hitting an entity or a block. On the server it plays a sound and a
 * world event and damages living entities within 10 blocks with linear falloff. It then places
 * class_2246.field_10036 at random on open spots above solid ground within a sphere of radius 5,
 * and discards itself. On the client it emits one particle above itself each tick.
 */
package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.lanvino.endless_backrooms.register.ModEntities;

public class FiresaltProjectile extends class_1665 {

    /**
     * Radius of the sphere of positions checked for placing class_2246.field_10036.
     */
    private static final int FIRE_RADIUS = 5;

    public FiresaltProjectile(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
    }

    public FiresaltProjectile(class_1937 world, class_1309 owner) {
        super(ModEntities.FIRESALT_PROJECTILE_ENTITY_TYPE, owner, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.method_37908().field_9236) {
            this.method_37908().method_8406(class_2398.field_11240,
                    this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                    0, 0, 0);
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        explode();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        explode();
    }

    private void explode() {
        if (this.method_37908().field_9236) return;
        class_1937 world = this.method_37908();
        class_2338 pos = this.method_24515();

        world.method_8396(null, pos, class_3417.field_15152, class_3419.field_15245, 1.0F, 1.0F);

        world.method_20290(2001, pos, class_2248.method_9507(class_2246.field_10375.method_9564()));

        // This value grows the search box and is also the falloff divisor, yet the d < 100 check
        // limits damage to 10 blocks.
        float explosionPower = 12.0F;
        // Damage is attributed to this projectile together with its owner.
        class_1282 damageSource = this.method_48923().method_48800(this, (class_1309) this.method_24921());

        world.method_8335(this, this.method_5829().method_1014(explosionPower))
                .forEach(entity -> {
                    if (entity instanceof class_1309) {
                        double d = this.method_5858(entity);
                        if (d < 100) {
                            // E.g. at 4 blocks, (1 - 4/12) * 10 ≈ 6.67. At the 10-block limit it
                            // is still about 1.67, so damage stops at the cutoff rather than
                            // fading to zero.
                            double damage = (1 - Math.sqrt(d) / explosionPower) * 10.0;
                            entity.method_5643(damageSource, (float) damage);
                        }
                    }
                });

        for (int x = -FIRE_RADIUS; x <= FIRE_RADIUS; x++) {
            for (int y = -FIRE_RADIUS; y <= FIRE_RADIUS; y++) {
                for (int z = -FIRE_RADIUS; z <= FIRE_RADIUS; z++) {
                    class_2338 currentPos = pos.method_10069(x, y, z);
                    // Only offsets inside the sphere are considered, where the squared distance is
                    // at most 25.
                    if (x * x + y * y + z * z <= FIRE_RADIUS * FIRE_RADIUS) {
                        // A spot qualifies if method_22347 holds there and the block below passes
                        // method_26212. Each qualifying spot then has a one-in-three chance.
                        if (world.method_22347(currentPos) && world.method_8320(currentPos.method_10074()).method_26212(world, currentPos.method_10074())) {
                            if (field_5974.method_43048(3) == 0) {
                                world.method_8501(currentPos, class_2246.field_10036.method_9564());
                            }
                        }
                    }
                }
            }
        }

        // The projectile is removed after exploding once.
        this.method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
}
