package org.lanvino.endless_backrooms.entity;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Hunter that is cut to 30 percent speed while any player within 64 blocks looks right at it.
 */
public class HoundEntity extends AbstractBackroomsHostileEntity {

    private static final double WALK_SPEED = 0.36;
    private static final double WANDER_SPEED = 0.18;
    private static final float WANDER_CHANCE = 0.01f;

    /** Max distance to any player at which staring triggers the slowdown. */
    private static final double STARE_RANGE_SQUARED = 64.0 * 64.0;

    /**
     * Fixed UUID for the temporary slowdown modifier, as a constant way
     * of identifying it.
     */
    private static final UUID STARE_SLOWDOWN_ID =
            UUID.fromString("7f2f2b95-3c8a-4d33-9f0e-2a1c5b8d6e41");
    /**
     * Multiply total with -0.7 scales the final speed by 0.3; the fixed ID lets the same modifier
     * be found and removed.
     */
    private static final class_1322 STARE_SLOWDOWN =
            new class_1322(STARE_SLOWDOWN_ID, "Stare slowdown", -0.7,
                    class_1322.class_1323.field_6331);

    public HoundEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 5;
    }

    @Override
    protected void method_5959() {
        /*
         * class_1399: retaliate against entities
         * that damage the hound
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
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            updateStareSlowdown();
        }
    }

    /**
     * Move at normal speed, but slow down while
     * being stared at by a player.
     */
    private void updateStareSlowdown() {
        boolean stared = false;
        for (class_1657 player : this.method_37908().method_18456()) {
            if (player.method_7325() || !player.method_5805()) {
                continue;
            }
            // Squared distances avoid a square root; at 64 blocks or more the player is ignored.
            if (player.method_5858(this) >= STARE_RANGE_SQUARED) {
                continue;
            }
            if (isPlayerStaring(player)) {
                stared = true;
                // One staring player is enough, so the rest are not checked.
                break;
            }
        }

        class_1324 speed = this.method_5996(class_5134.field_23719);
        // Add only when missing and remove only when present, so the modifier never stacks or is
        // removed twice.
        boolean slowed = speed.method_6196(STARE_SLOWDOWN);
        if (stared && !slowed) {
            speed.method_26835(STARE_SLOWDOWN);
        } else if (!stared && slowed) {
            speed.method_6200(STARE_SLOWDOWN_ID);
        }
    }

    /**
     * Checks whether the player's view is essentially pointed at this mob,
     * with a tolerance adjusted by distance, and the mob is visible.
     */
    private boolean isPlayerStaring(class_1657 player) {
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 toMe = new class_243(
                this.method_23317() - player.method_23317(),
                this.method_23320() - player.method_23320(),
                this.method_23321() - player.method_23321());
        double distance = toMe.method_1033();
        toMe = toMe.method_1029();
        double dot = look.method_1026(toMe);
        // Tolerance narrows with distance, for example 0.025 at 1 block allows a dot above 0.975
        // and at 25 blocks above 0.999; a wall between them also breaks the stare.
        return dot > 1.0 - 0.025 / distance && player.method_6057(this);
    }

    /**
     * Health 30, movement speed 1.0, attack 4.5, follow range 64.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 1.0)
                .method_26868(class_5134.field_23721, 4.5)
                .method_26868(class_5134.field_23717, 64.0);
    }
}
