// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): an arrow-like projectile that flies under gravity
// and hits the first block or entity on its path each tick.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    private boolean inGround;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world) {
        this(type, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        setOwner(owner);
    }

    protected abstract class_1799 method_7445();

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (inGround || isRemoved()) return;
        class_243 pos = method_19538();
        class_243 velocity = method_18798();
        class_243 end = pos.method_1019(velocity);
        class_239 hit = raycast(pos, end);
        if (hit != null && !method_37908().field_9236) {
            onCollision(hit);
            if (isRemoved()) return;
        }
        method_5814(end.field_1352, end.field_1351, end.field_1350);
        method_18800(velocity.field_1352 * 0.99, velocity.field_1351 * 0.99 - 0.05, velocity.field_1350 * 0.99);
    }

    /** The first entity or block collision shape met between the two points. */
    private class_239 raycast(class_243 from, class_243 to) {
        double length = from.method_1022(to);
        int steps = Math.max(1, (int) Math.ceil(length * 4));
        class_243 step = to.method_1020(from).method_1021(1.0 / steps);
        class_243 p = from;
        for (int i = 0; i <= steps; i++) {
            class_238 probe = new class_238(p.field_1352 - 0.15, p.field_1351 - 0.15, p.field_1350 - 0.15, p.field_1352 + 0.15, p.field_1351 + 0.15, p.field_1350 + 0.15);
            for (class_1297 e : method_37908().method_8333(this, probe, this::canHit)) return new class_3966(e);
            class_2338 bp = class_2338.ofFloored(p.field_1352, p.field_1351, p.field_1350);
            for (class_238 b : method_37908().method_8320(bp).method_26220(method_37908(), bp).getBoundingBoxes()) {
                if (b.offset(bp.method_10263(), bp.method_10264(), bp.method_10260()).contains(p.field_1352, p.field_1351, p.field_1350)) {
                    // The face is guessed from the yaw, or fixed when falling steeply, unlike
                    // Minecraft, which takes it from where the ray crosses the block.
                    class_2350 side = class_2350.fromRotation(method_36454()).method_10153();
                    if (step.field_1351 < -Math.abs(step.field_1352) && step.field_1351 < -Math.abs(step.field_1350)) side = class_2350.field_11036;
                    return new class_3965(p, side, bp, false);
                }
            }
            p = p.method_1019(step);
        }
        return null;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // Stays stuck for good and is never removed or collected here, unlike Minecraft's, which
        // counts its time in the ground and can be picked up.
        inGround = true;
        method_18800(0, 0, 0);
    }
}
