// Stand-in for Minecraft's TemptGoal (class_1391): follows a nearby player holding the food it likes.
package net.minecraft;

import java.util.EnumSet;

public class class_1391 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final class_1856 food;
    private final boolean canBeScared;
    protected class_1657 closestPlayer;
    private int cooldown;

    public class_1391(class_1314 mob, double speed, class_1856 food, boolean canBeScared) {
        this.mob = mob;
        this.speed = speed;
        this.food = food;
        this.canBeScared = canBeScared;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    private boolean isTemptedBy(class_1657 player) {
        return food.method_8093(player.getMainHandStack()) || food.method_8093(player.getOffHandStack());
    }

    @Override
    public boolean method_6264() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        closestPlayer = mob.method_37908().getClosestPlayer(mob.method_23317(), mob.method_23318(), mob.method_23321(), 10.0,
                e -> e instanceof class_1657 p && !p.method_7325() && isTemptedBy(p));
        return closestPlayer != null;
    }

    @Override
    public boolean method_6266() {
        // Ignores canBeScared, unlike Minecraft, where a mob that can be scared stops following a
        // close player who moves or turns sharply.
        return closestPlayer != null && closestPlayer.method_5805() && isTemptedBy(closestPlayer) && mob.method_5858(closestPlayer) < 100.0;
    }

    @Override
    public void method_6270() {
        closestPlayer = null;
        mob.method_5942().method_6340();
        cooldown = 100;
    }

    @Override
    public void method_6268() {
        mob.method_5988().lookAt(closestPlayer);
        if (mob.method_5858(closestPlayer) < 6.25) mob.method_5942().method_6340();
        else mob.method_5942().startMovingTo(closestPlayer, speed);
    }
}
