/*
 * Projectile that explodes on the server when it hits an entity or a block. It plays a sound and a
 * world event, spawns two class_1299.field_6112 entities at its block, and deals distance-scaled
 * damage and a push to living entities within 12 blocks before discarding itself. On the client,
 * each tick it emits six particles around its position. method_7445 returns the empty item stack.
 */
package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.lanvino.endless_backrooms.register.ModEntities;

public class BlackLightningInABottleProjectile extends class_1665 {
    /**
     * This is the radius of the search box around the projectile and also the falloff distance at
     * which impact reaches zero.
     */
    private static final float EXPLOSION_RADIUS = 12.0F;
    /**
     * Impact at zero distance, before falloff is applied.
     */
    private static final float DAMAGE = 36.0F;
    /**
     * Multiplies the horizontal offset from the projectile, so entities farther away are pushed
     * harder.
     */
    private static final float KNOCK_BACK_STRENGTH = 1.8F;

    public BlackLightningInABottleProjectile(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Constructor for a projectile fired by owner. In explode, the owner decides which damage
     * source is used.
     */
    public BlackLightningInABottleProjectile(class_1937 world, class_1309 owner) {
        super(ModEntities.BLACK_LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE, owner, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Particles are spawned only on the client. The six are placed 0.2 blocks off-centre along
        // each axis, with zero velocity.
        if (this.method_37908().field_9236) {
            this.method_37908().method_8406(class_2398.field_29644,
                    this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                    0, 0, 0);
            this.method_37908().method_8406(class_2398.field_29644,
                    this.method_23317(), this.method_23318() - 0.2, this.method_23321(),
                    0, 0, 0);
            this.method_37908().method_8406(class_2398.field_29644,
                    this.method_23317() - 0.2, this.method_23318(), this.method_23321(),
                    0, 0, 0);
            this.method_37908().method_8406(class_2398.field_29644,
                    this.method_23317() + 0.2, this.method_23318(), this.method_23321(),
                    0, 0, 0);
            this.method_37908().method_8406(class_2398.field_29644,
                    this.method_23317(), this.method_23318(), this.method_23321() + 0.2,
                    0, 0, 0);
            this.method_37908().method_8406(class_2398.field_29644,
                    this.method_23317(), this.method_23318(), this.method_23321() - 0.2,
                    0, 0, 0);
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Both hit paths call super first and then explode. The server check sits inside explode,
        // so a hit on the client does nothing more.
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

        world.method_8396(null, pos, class_3417.field_14956, class_3419.field_15245, 2.0F, 1.0F);

        world.method_20290(1065, pos, 0);

        // Both entities must be created. If either creation returns null, neither one is spawned.
        class_1297 lightning = class_1299.field_6112.method_5883(world);
        class_1297 lightning2 = class_1299.field_6112.method_5883(world);

        if (lightning != null && lightning2 != null) {
            // The first is centred on the block (+0.5 on X and Z), and the second is placed at its
            // corner.
            lightning.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
            lightning2.method_5808(pos.method_10263(), pos.method_10264(), pos.method_10260(), 0, 0);
            world.method_8649(lightning);
            world.method_8649(lightning2);
        }

        // Without a living owner, the damage falls back to method_48831 instead of a source tied
        // to the projectile and its shooter.
        class_1309 owner = this.method_24921() instanceof class_1309 ? (class_1309) this.method_24921() : null;

        class_1282 damageSource = owner != null
                ? this.method_48923().method_48800(this, owner)
                : this.method_48923().method_48831();

        // The box is the projectile's bounds grown by 12 in every direction, so its corners reach
        // farther than 12 blocks. The falloff below drops those entities.
        world.method_8335(this, this.method_5829().method_1014(EXPLOSION_RADIUS))
                .forEach(entity -> {
                    if (entity instanceof class_1309 living) {
                        // d is taken as a squared distance, hence the sqrt. E.g. at 3 blocks, (1 -
                        // 3/12) * 36 = 27. At 12 or more the impact is not positive, and the
                        // entity is skipped.
                        double d = this.method_5858(entity);
                        double impact = (1.0 - Math.sqrt(d) / EXPLOSION_RADIUS) * DAMAGE;
                        if (impact > 0) {
                            living.method_5643(damageSource, (float) impact);

                            double dx = living.method_23317() - this.method_23317();
                            double dz = living.method_23321() - this.method_23321();

                            // The push grows with the offset rather than shrinking. E.g. an entity
                            // 5 blocks east gets 1.8 * 5 * 0.1 = 0.9 on X, plus a fixed 0.5
                            // upward.
                            living.method_5762(KNOCK_BACK_STRENGTH * dx * 0.1D, 0.5D,
                                    KNOCK_BACK_STRENGTH * dz * 0.1D);
                        }
                    }
                });

        // The projectile is removed after a single explosion.
        this.method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
}
