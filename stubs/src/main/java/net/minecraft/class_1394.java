// Stand-in for Minecraft's WanderAroundFarGoal (class_1394): now and then walks to a random spot nearby.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    private final float probability;
    private class_243 target;

    public class_1394(class_1314 mob, double speed) {
        this(mob, speed, 0.001f);
    }

    public class_1394(class_1314 mob, double speed, float probability) {
        this.mob = mob;
        this.speed = speed;
        // The probability is stored but never read in this stub, unlike Minecraft, which uses it
        // to choose a farther wander target.
        this.probability = probability;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43048(120) != 0) return false;
        class_5819 r = mob.method_6051();
        // Takes any random offset without checking that it can be reached, unlike Minecraft, which
        // searches for a valid spot and may find none.
        target = mob.method_19538().method_1031(r.method_43048(21) - 10, r.method_43048(7) - 3, r.method_43048(21) - 10);
        return true;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, speed);
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }
}
