// Stand-in for Minecraft's LookAtEntityGoal (class_1361): now and then looks at the nearest entity of a type for a while.
package net.minecraft;

import java.util.EnumSet;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;
    private class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43057() >= 0.02f) return false;
        // Ignores the mob's attack target, unlike Minecraft, which looks at that target first when
        // one is set.
        target = null;
        double best = range * range;
        for (class_1309 e : mob.method_37908().method_8390(targetType, mob.method_5829().method_1014(range), e -> e != mob)) {
            double d = mob.method_5858(e);
            if (d < best) {
                best = d;
                target = e;
            }
        }
        return target != null;
    }

    @Override
    public boolean method_6266() {
        return target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0;
    }

    @Override
    public void method_6269() {
        lookTime = 40 + mob.method_6051().method_43048(40);
    }

    @Override
    public void method_6268() {
        mob.method_5988().lookAt(target);
        lookTime--;
    }
}
