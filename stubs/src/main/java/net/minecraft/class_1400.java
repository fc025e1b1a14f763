// Stand-in for Minecraft's ActiveTargetGoal (class_1400): now and then the mob targets the nearest entity of a type
// within its follow range (one it can see, where asked).
package net.minecraft;

import java.util.EnumSet;
import org.jetbrains.annotations.Nullable;

public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    protected final Class<T> targetClass;
    private final boolean checkVisibility;
    @Nullable
    protected class_1309 targetEntity;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
        method_6265(EnumSet.of(class_4134.TARGET));
    }

    private double range() {
        return mob.method_5996(class_5134.field_23717) == null ? 16.0 : mob.getAttributeValue(class_5134.field_23717);
    }

    private boolean valid(class_1309 e) {
        if (e == mob || !e.method_5805()) return false;
        if (e instanceof class_1657 p && (p.method_7337() || p.method_7325())) return false;
        return !checkVisibility || mob.method_6057(e);
    }

    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43048(10) != 0) return false;
        double r = range();
        targetEntity = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.method_37908().method_8390(targetClass, mob.method_5829().method_1009(r, 4.0, r), this::valid)) {
            double d = mob.method_5858(e);
            if (d < best) {
                best = d;
                targetEntity = e;
            }
        }
        return targetEntity != null;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // When visibility is checked, losing sight ends the goal at once, unlike Minecraft's
        // target goals, which keep an unseen target for a while before letting go.
        return target != null && valid(target) && mob.method_5858(target) <= range() * range();
    }

    @Override
    public void method_6269() {
        mob.method_5980(targetEntity);
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
    }
}
