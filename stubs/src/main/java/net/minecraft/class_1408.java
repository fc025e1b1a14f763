// Stand-in for Minecraft's EntityNavigation (class_1408): walks a mob toward a point, straight on, hopping up
// steps; it gives up when it has made no progress for two seconds.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    @Nullable
    private class_243 target;
    @Nullable
    private class_1297 targetEntity;
    private double speed;
    private int stuckTicks;
    private double lastDistance;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        this.stuckTicks = 0;
        this.lastDistance = Double.MAX_VALUE;
        // Always reports success, because no path is computed, unlike Minecraft, which returns
        // false when it finds no path to the point.
        return true;
    }

    public boolean startMovingTo(class_1297 entity, double speed) {
        method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        this.targetEntity = entity;
        return true;
    }

    public void method_6340() {
        target = null;
        targetEntity = null;
    }

    public boolean method_6357() {
        return target == null;
    }

    public boolean method_23966() {
        return target != null;
    }

    public void tick() {
        if (target == null) return;
        if (targetEntity != null) {
            if (!targetEntity.method_5805()) {
                method_6340();
                return;
            }
            target = targetEntity.method_19538();
        }
        double dx = target.field_1352 - entity.method_23317(), dz = target.field_1350 - entity.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < Math.max(0.5, entity.method_17681() / 2.0) && Math.abs(target.field_1351 - entity.method_23318()) < 1.5) {
            method_6340();
            return;
        }
        if (distance < lastDistance - 0.01) {
            lastDistance = distance;
            stuckTicks = 0;
        } else if (++stuckTicks > 40) {
            method_6340();
            return;
        }
        // Steers straight at the point with no pathfinding, so walls and gaps are not routed
        // around as Minecraft's navigation does.
        entity.method_5962().method_6239(target.field_1352, target.field_1351, target.field_1350, speed);
    }
}
