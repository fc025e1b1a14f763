// Stand-in for Minecraft's ProjectileEntity (class_1676): a thrown thing with an owner; it hits the first block or
// entity on its path.
package net.minecraft;

import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public abstract class class_1676 extends class_1297 implements class_8046 {
    @Nullable
    private UUID ownerUuid;
    @Nullable
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void setOwner(@Nullable class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    @Nullable
    @Override
    public class_1297 method_24921() {
        if (owner == null && ownerUuid != null && method_37908() instanceof class_3218 world) owner = world.getEntity(ownerUuid);
        return owner;
    }

    /** setVelocity(shooter, pitch, yaw, roll, speed, divergence): sent along the shooter's look, plus the shooter's motion. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        float x = -class_3532.method_15374(yaw * 0.017453292f) * class_3532.method_15362(pitch * 0.017453292f);
        float y = -class_3532.method_15374((pitch + roll) * 0.017453292f);
        float z = class_3532.method_15362(yaw * 0.017453292f) * class_3532.method_15362(pitch * 0.017453292f);
        class_243 dir = new class_243(x, y, z).method_1029().method_1031(
                field_5974.nextGaussian() * 0.0075 * divergence, field_5974.nextGaussian() * 0.0075 * divergence, field_5974.nextGaussian() * 0.0075 * divergence).method_1021(speed);
        class_243 shooterVelocity = shooter.method_18798();
        setVelocity(dir.method_1031(shooterVelocity.field_1352, shooter.isOnGround() ? 0.0 : shooterVelocity.field_1351, shooterVelocity.field_1350));
        method_36456((float) (Math.atan2(dir.field_1352, dir.field_1350) * 57.2957763671875));
        method_36457((float) (Math.atan2(dir.field_1351, Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * 57.2957763671875));
    }

    protected void onCollision(class_239 hit) {
        if (hit instanceof class_3966 entityHit) method_7454(entityHit);
        else if (hit instanceof class_3965 blockHit) method_24920(blockHit);
    }

    protected void method_7454(class_3966 entityHitResult) {
    }

    /**
     * Empty here, unlike Minecraft's base version, which passes the hit to the struck block's own
     * projectile handling.
     */
    protected void method_24920(class_3965 blockHitResult) {
    }

    protected boolean canHit(class_1297 entity) {
        // The owner becomes hittable after five ticks here, unlike Minecraft, which waits until
        // the projectile has left the owner.
        return entity.method_5805() && !entity.method_7325() && (entity != method_24921() || field_6012 > 5) && !(entity instanceof class_1676);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Owner")) ownerUuid = nbt.method_25926("Owner");
    }
}
