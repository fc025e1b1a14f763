// Stand-in for Minecraft's FleeEntityGoal (class_1338): runs away from the nearest entity of a type that comes close.
package net.minecraft;

import java.util.EnumSet;
import java.util.function.Predicate;

public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 mob;
    private final Class<T> fleeFromType;
    private final float fleeDistance;
    private final double slowSpeed;
    private final double fastSpeed;
    private final Predicate<class_1309> extraInclusionSelector;
    protected T targetEntity;

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) {
        this(mob, fleeFromType, e -> true, distance, slowSpeed, fastSpeed);
    }

    public class_1338(class_1314 mob, Class<T> fleeFromType, Predicate<class_1309> extraInclusionSelector, float distance, double slowSpeed, double fastSpeed) {
        this.mob = mob;
        this.fleeFromType = fleeFromType;
        this.extraInclusionSelector = extraInclusionSelector;
        this.fleeDistance = distance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        targetEntity = null;
        double best = fleeDistance * fleeDistance;
        for (T e : mob.method_37908().method_8390(fleeFromType, mob.method_5829().method_1009(fleeDistance, 3.0, fleeDistance), e -> e != mob && e.method_5805() && extraInclusionSelector.test(e))) {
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
        return !mob.method_5942().method_6357() && targetEntity.method_5805() && mob.method_5858(targetEntity) < fleeDistance * fleeDistance * 4;
    }

    @Override
    public void method_6269() {
        double dx = mob.method_23317() - targetEntity.method_23317(), dz = mob.method_23321() - targetEntity.method_23321();
        double len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
        // Aims 8 blocks straight away, unlike Minecraft, which picks a random reachable spot away
        // from the threat.
        mob.method_5942().method_6337(mob.method_23317() + dx / len * 8, mob.method_23318(), mob.method_23321() + dz / len * 8, slowSpeed);
    }

    @Override
    public void method_6270() {
        targetEntity = null;
    }

    @Override
    public void method_6268() {
        // Unlike Minecraft, which switches to fastSpeed within 7 blocks, this re-paths at
        // slowSpeed.
        if (mob.method_5858(targetEntity) < 49.0) method_6269();
    }
}
