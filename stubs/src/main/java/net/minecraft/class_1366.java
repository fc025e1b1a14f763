// Stand-in for Minecraft's MeleeAttackGoal (class_1366): walks to the target and hits it when in reach, once a second.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;
    private int updateCountdown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        // pauseWhenMobIdle is never read here, unlike Minecraft, where false makes the goal stop
        // once the mob's navigation goes idle.
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public void method_6269() {
        mob.method_5942().startMovingTo(mob.method_5968(), speed);
        updateCountdown = 0;
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }

    protected double getSquaredMaxAttackDistance(class_1309 target) {
        return mob.method_17681() * 2.0f * mob.method_17681() * 2.0f + target.method_17681();
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) return;
        mob.method_5988().lookAt(target);
        if (--updateCountdown <= 0) {
            updateCountdown = 4 + mob.method_6051().method_43048(7);
            mob.method_5942().startMovingTo(target, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        attack(target, mob.method_5858(target));
    }

    protected void attack(class_1309 target, double squaredDistance) {
        if (squaredDistance <= getSquaredMaxAttackDistance(target) && cooldown <= 0) {
            cooldown = 20;
            mob.swingHand(class_1268.field_5808);
            mob.method_6121(target);
        }
    }
}
