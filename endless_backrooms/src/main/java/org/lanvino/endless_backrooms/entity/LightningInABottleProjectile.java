/*
 * Projectile that turns any hit into a lightning blast. On the client, each tick only adds a trail
 * particle slightly above it. On the server, a hit on an entity or a block first runs the parent's
 * hit handling and then explode. explode plays a sound and a world event and spawns a lightning
 * entity at the centre of the block the projectile is in. It then hurts and knocks back nearby
 * living entities, with both falling off with distance, and finally removes the projectile.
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

public class LightningInABottleProjectile extends class_1665 {

    /**
     * Blast reach in blocks: it sizes the entity search box and is the distance at which damage
     * reaches zero.
     */
    private static final float EXPLOSION_RADIUS = 6.0f;
    private static final float DAMAGE = 24.0f;
    private static final float KNOCK_BACK_STRENGTH = 1.5f;

    public LightningInABottleProjectile(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
    }

    public LightningInABottleProjectile(class_1937 world, class_1309 owner) {
        super(ModEntities.LIGHTNING_IN_A_BOTTLE_PROJECTILE_ENTITY_TYPE, owner, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Particles are drawn only where field_9236 is true, and explode returns at once in that
        // same case, so the trail and the blast never run on the same side.
        if (this.method_37908().field_9236) {
            this.method_37908().method_8406(
                    class_2398.field_29644,
                    this.method_23317(),
                    this.method_23318() + 0.2,
                    this.method_23321(),
                    0.0,
                    0.0,
                    0.0
            );
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        this.explode();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        this.explode();
    }

    private void explode() {
        // Both hit callbacks reach this method on either side, so this guard keeps sound,
        // lightning, damage and removal to the server.
        if (this.method_37908().field_9236) {
            return;
        }

        class_1937 world = this.method_37908();
        class_2338 pos = this.method_24515();

        world.method_8396(null, pos, class_3417.field_14956, class_3419.field_15245, 2.0f, 1.0f);
        world.method_20290(1065, pos, 0);

        class_1297 lightningEntity = class_1299.field_6112.method_5883(world);
        if (lightningEntity != null) {
            lightningEntity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0f, 0.0f);
            world.method_8649(lightningEntity);
        }

        // Only a living owner is credited; any other or missing owner falls back to a damage
        // source that is built without an attacker.
        class_1309 owner = this.method_24921() instanceof class_1309 ? (class_1309) this.method_24921() : null;
        class_1282 damageSource = owner != null ? this.method_48923().method_48800(this, owner) : this.method_48923().method_48831();

        // Damage and knockback fall off linearly with distance from the impact
        world.method_8335(this, this.method_5829().method_1014(EXPLOSION_RADIUS))
                .forEach(entity -> {
                    if (entity instanceof class_1309 livingEntity) {
                        // An entity 3 blocks away gets factor 1 - 3/6 = 0.5, so 12 damage.
                        // Entities 6 or more blocks away can still be in the corners of the box
                        // search, but they get a factor of zero or less and are skipped.
                        double distance = Math.sqrt(this.method_5858(entity));
                        double factor = 1.0 - distance / EXPLOSION_RADIUS;
                        double damage = factor * DAMAGE;
                        if (damage > 0.0) {
                            livingEntity.method_5643(damageSource, (float) damage);
                            double dx = livingEntity.method_23317() - this.method_23317();
                            double dz = livingEntity.method_23321() - this.method_23321();
                            // Push grows with horizontal offset: an entity 2 blocks east gets 2 ×
                            // 1.5 × 0.1 = 0.3 along x, plus a fixed 0.5 upward.
                            livingEntity.method_5762(dx * KNOCK_BACK_STRENGTH * 0.1, 0.5, dz * KNOCK_BACK_STRENGTH * 0.1);
                        }
                    }
                });

        // Removal comes after the damage pass, because the lambda measures distances from this
        // entity's position.
        this.method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        // Returns the empty stack rather than an item for this projectile.
        return class_1799.field_8037;
    }
}
