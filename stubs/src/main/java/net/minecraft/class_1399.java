// Stand-in for Minecraft's RevengeGoal (class_1399): a mob that was hurt takes its attacker as target.
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1352 {
    private final class_1314 mob;
    private final Class<?>[] noRevengeTypes;
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        this.noRevengeTypes = noRevengeTypes;
        method_6265(EnumSet.of(class_4134.TARGET));
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = mob.getAttacker();
        if (attacker == null || mob.getLastAttackedTime() == lastAttackedTime || !attacker.method_5805()) return false;
        for (Class<?> type : noRevengeTypes) if (type.isInstance(attacker)) return false;
        return !(attacker instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // Uses a fixed 48-block limit, unlike Minecraft's target goals, which use the mob's
        // follow-range attribute.
        return target != null && target.method_5805() && mob.method_5858(target) < 48 * 48;
    }

    @Override
    public void method_6269() {
        mob.method_5980(mob.getAttacker());
        lastAttackedTime = mob.getLastAttackedTime();
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
    }
}
