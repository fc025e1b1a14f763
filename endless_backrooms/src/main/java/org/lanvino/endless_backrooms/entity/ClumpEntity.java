/*
 * Defines a hostile mob that attacks by grabbing and then biting. A melee hit attempt only starts
 * a grab. Each server tick then pins the target in front of the mob, counts the grab down into a
 * bite, deals damage partway through the bite and returns to idle with a cooldown. The current
 * phase is held in a synced data value, and taking damage mid-attack can end the attack early.
 */
package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class ClumpEntity extends AbstractBackroomsHostileEntity {
    public static final int STATE_IDLE = 0;
    public static final int STATE_GRAB = 1;
    public static final int STATE_BITE = 2;

    private static final double WALK_SPEED = 0.25;
    private static final double WANDER_SPEED = 0.18;
    private static final float WANDER_CHANCE = 0.01f;
    private static final float BITE_DAMAGE = 7.5f;

    /**
     * Durations are in ticks, counted down once per server tick by updateAttack. BITE_DAMAGE_TICK
     * is compared against the remaining bite time, not the elapsed time.
     */
    private static final int GRAB_DURATION = 20;
    private static final int BITE_DURATION = 20;
    private static final int BITE_DAMAGE_TICK = 6;
    private static final int GRAB_COOLDOWN = 20;

    private static final double GRAB_DISTANCE = 1.2;
    /**
     * The break-free chance per damaging hit is BREAK_FREE_BASE_CHANCE plus BREAK_FREE_PER_DAMAGE
     * per point of damage, capped at BREAK_FREE_MAX_CHANCE. The cap is reached at 13 damage (0.08
     * + 13 × 0.04 = 0.60).
     */
    private static final float BREAK_FREE_BASE_CHANCE = 0.08f;
    private static final float BREAK_FREE_PER_DAMAGE = 0.04f;
    private static final float BREAK_FREE_MAX_CHANCE = 0.6f;

    /**
     * Synced phase value registered for this class; it gets its starting value of STATE_IDLE in
     * method_5693 before anything reads it.
     */
    private static final class_2940<Integer> ATTACK_STATE =
            class_2945.method_12791(ClumpEntity.class, class_2943.field_13327);

    private int grabTimer = 0;
    private int biteTimer = 0;
    private int grabCooldown = 0;

    public ClumpEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 5;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
    }

    @Override
    protected void method_5959() {
        /*
         * class_1399: retaliate against entities
         * that damage the clump
         */
        this.field_6185.method_6277(1, new class_1399(this));

        /*
         * Targeting: players, soldiers and traders.
         * Using class_1400 with lower priority (goal 2) so self-defense (goal 1) wins.
         */
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1400(this, MEGSoldier.class, true));
        this.field_6185.method_6277(2, new class_1400(this, MEGTrader.class, true));

        /*
         * class_1366: move towards the attack target
         */
        this.field_6201.method_6277(2, new class_1366(this, WALK_SPEED, true));

        /*
         * Break blocks in the way to the target
         */
        this.field_6201.method_6277(1, new BreakBlockGoal(this));

        /*
         * class_1394: wander around slowly when idle
         */
        this.field_6201.method_6277(5, new class_1394(this, WANDER_SPEED, WANDER_CHANCE));
    }

    @Override
    protected double getWalkSpeed() {
        return WALK_SPEED;
    }


    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            updateAttack();
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // A hit attempt starts a grab only from idle with no cooldown left. It always returns
        // false, since the damage is dealt later by the bite in updateAttack.
        if (target instanceof class_1309 living && (this.field_6011.method_12789(ATTACK_STATE) == STATE_IDLE) && grabCooldown <= 0) {
            startGrab(living);
        }
        return false;
    }

    private void updateAttack() {
        // The cooldown ticks down on every server tick, including while idle, because this runs
        // before the idle early return.
        if (grabCooldown > 0) {
            grabCooldown--;
        }

        int state = this.field_6011.method_12789(ATTACK_STATE);
        if (state == STATE_IDLE) {
            return;
        }
        class_1309 target = this.method_5968();
        // Losing or killing the target ends the attack without setting a cooldown, so a new grab
        // can start on the next hit attempt.
        if (target == null || !target.method_5805()) {
            endGrab();
            return;
        }
        holdTarget(target);
        if (state == STATE_GRAB) {
            grabTimer--;
            if (grabTimer <= 0) {
                startBite();
            }
        } else if (state == STATE_BITE) {
            biteTimer--;
            // biteTimer starts at 20 and is decremented before this check, so damage lands once,
            // on the 14th tick of the bite, when 6 ticks remain.
            if (biteTimer == BITE_DAMAGE_TICK) {
                target.method_5643(this.method_48923().method_48812(this), BITE_DAMAGE);
            }
            if (biteTimer <= 0) {
                endGrab();
                // This is set after endGrab, so a completed bite stops method_6121 from grabbing
                // again for 20 ticks.
                grabCooldown = GRAB_COOLDOWN;
            }
        }
    }

    private void startGrab(class_1309 target) {
        this.field_6011.method_12778(ATTACK_STATE, STATE_GRAB);
        this.grabTimer = GRAB_DURATION;
        this.method_5942().method_6340();
    }

    private void startBite() {
        this.field_6011.method_12778(ATTACK_STATE, STATE_BITE);
        this.biteTimer = BITE_DURATION;
    }

    private void endGrab() {
        this.field_6011.method_12778(ATTACK_STATE, STATE_IDLE);
        this.grabTimer = 0;
        this.biteTimer = 0;
    }

    private void holdTarget(class_1309 target) {
        // Keeps the target's vertical velocity so it can still fall, but zeroes its horizontal
        // motion.
        target.method_18800(0.0, target.method_18798().field_1351, 0.0);
        double yaw = Math.toRadians(this.method_36454());
        // Offset of GRAB_DISTANCE along the mob's facing. At yaw 0, ox = 0 and oz = 1.2; at yaw
        // 90, ox = -1.2 and oz ≈ 0. The target keeps its own Y.
        double ox = -Math.sin(yaw) * GRAB_DISTANCE;
        double oz = Math.cos(yaw) * GRAB_DISTANCE;
        target.method_5859(this.method_23317() + ox, target.method_23318(), this.method_23321() + oz);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean damaged = super.method_5643(source, amount);
        if (damaged && !this.method_37908().field_9236) {
            // Break-free is only rolled when super accepted the damage and a grab or bite is in
            // progress; a 5-damage hit gives 0.08 + 0.2 = 0.28.
            if (this.field_6011.method_12789(ATTACK_STATE) != STATE_IDLE) {
                float chance = Math.min(BREAK_FREE_BASE_CHANCE + amount * BREAK_FREE_PER_DAMAGE, BREAK_FREE_MAX_CHANCE);
                if (this.method_6051().method_43057() < chance) {
                    endGrab();
                    grabCooldown = GRAB_COOLDOWN;
                }
            }
        }
        return damaged;
    }

    public int getAttackState() {
        return this.field_6011.method_12789(ATTACK_STATE);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 35.0)
                .method_26868(class_5134.field_23719, 0.85)
                .method_26868(class_5134.field_23721, 7.5)
                .method_26868(class_5134.field_23717, 64.0);
    }
}
