// Stand-in for Minecraft's LookControl (class_1333): turns the mob's head toward a point.
package net.minecraft;

public class class_1333 {
    protected final class_1308 entity;
    private double x;
    private double y;
    private double z;
    private boolean active;

    public class_1333(class_1308 entity) {
        this.entity = entity;
    }

    public void method_20248(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.active = true;
    }

    public void lookAt(class_1297 target) {
        method_20248(target.method_23317(), target.method_23320(), target.method_23321());
    }

    public boolean isActive() {
        return active;
    }

    public void tick() {
        if (!active) return;
        active = false;
        double dx = x - entity.method_23317(), dz = z - entity.method_23321(), dy = y - entity.method_23320();
        // Snaps the head straight to the point, unlike Minecraft, which turns it by a capped step
        // each tick.
        entity.headYaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f;
        entity.method_36457((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 57.2957763671875));
    }
}
