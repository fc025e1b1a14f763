package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Plain hunter with the shared flee logic; it differs from the others only in its goal speeds and
 * attributes.
 */
public class FacelingEntity extends AbstractBackroomsHostileEntity {

    private static final double WALK_SPEED = 0.36;
    private static final double WANDER_SPEED = 0.18;
    private static final float WANDER_CHANCE = 0.01f;

    public FacelingEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 5;
    }

    /**
     * Goal numbers are priorities, lower runs first, so retaliation beats seeking and block
     * breaking beats chasing.
     */
    @Override
    protected void method_5959() {
        /*
         * class_1399: retaliate against entities
         * that damage the faceling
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

    /**
     * Health 25, movement speed 1.35, attack 5, follow range 64.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 25.0)
                .method_26868(class_5134.field_23719, 1.35)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 64.0);
    }
}
