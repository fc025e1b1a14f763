// Stand-in for Minecraft's MoveControl (class_1335): turns the mob toward a point and walks it there at a speed.
package net.minecraft;

public class class_1335 {
    protected final class_1308 entity;
    protected double targetX;
    protected double targetY;
    protected double targetZ;
    protected double speed;
    private boolean moving;

    public class_1335(class_1308 entity) {
        this.entity = entity;
    }

    public void method_6239(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.moving = true;
    }

    public void tick() {
        if (!moving) {
            entity.forwardSpeed = 0.0f;
            entity.setJumping(false);
            return;
        }
        moving = false;
        double dx = targetX - entity.method_23317(), dz = targetZ - entity.method_23321(), dy = targetY - entity.method_23318();
        if (dx * dx + dz * dz < 2.5E-7) {
            entity.forwardSpeed = 0.0f;
            return;
        }
        // Faces the target at once; Minecraft turns at most 90 degrees per tick.
        float yaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f;
        entity.method_36456(yaw);
        entity.bodyYaw = yaw;
        float movementSpeed = (float) (speed * (entity.method_5996(class_5134.field_23719) == null ? 0.25 : entity.getAttributeValue(class_5134.field_23719)));
        entity.setMovementSpeed(movementSpeed);
        // A mob's forward input is its movement speed, so it walks at speed squared per tick before drag.
        entity.forwardSpeed = movementSpeed;
        entity.setJumping(dy > entity.stepHeightValue() && dx * dx + dz * dz < Math.max(1.0f, entity.method_17681()) && entity.horizontalCollision);
    }
}
