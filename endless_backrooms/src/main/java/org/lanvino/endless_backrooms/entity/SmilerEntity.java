/*
 * Hostile mob with target goals for players, MEGSoldier and MEGTrader that puts the STARE_SLOWDOWN
 * modifier on its field_23719 attribute while a player stares at it. Each method_5773 call where
 * field_9236 is false runs updateStareSlowdown. That method checks players within range with
 * isPlayerStaring and adds or removes the modifier, so it is present exactly while some player
 * qualifies. While it has no target, the inner FindDarkSpotGoal samples nearby blocks for a darker
 * standing spot and paths there, backing off for 40 calls after a failed search, a failed path or
 * an untargeted stop.
 */
package org.lanvino.endless_backrooms.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1352;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class SmilerEntity extends AbstractBackroomsHostileEntity {

    private static final double WALK_SPEED = 0.36;
    private static final double WANDER_SPEED = 0.18;
    private static final float WANDER_CHANCE = 0.01F;
    /**
     * Compared against the squared distance from method_5858, so this is a 64-block radius (64 ×
     * 64 = 4096) with no square root per player.
     */
    private static final double STARE_RANGE_SQUARED = 4096.0;

    /**
     * The fixed id is what method_6200 removes by, so the same modifier is removed that
     * method_26835 added.
     */
    private static final UUID STARE_SLOWDOWN_ID = UUID.fromString("a1e3c4d2-5f6b-4789-8c0d-3e2f1a4b5c6d");
    private static final class_1322 STARE_SLOWDOWN = new class_1322(
            STARE_SLOWDOWN_ID, "Stare slowdown", -0.7, class_1322.class_1323.field_6331);

    public SmilerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    protected void method_5959() {
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1400(this, MEGSoldier.class, true));
        this.field_6185.method_6277(2, new class_1400(this, MEGTrader.class, true));
        this.field_6201.method_6277(2, new class_1366(this, WALK_SPEED, true));
        this.field_6201.method_6277(3, new FindDarkSpotGoal());
        this.field_6201.method_6277(1, new BreakBlockGoal(this));
        this.field_6201.method_6277(5, new class_1394(this, WANDER_SPEED, WANDER_CHANCE));
    }

    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) updateStareSlowdown();
    }

    public boolean method_6121(class_1297 target) {
        return super.method_6121(target);
    }

    private void updateStareSlowdown() {
        boolean stared = false;
        // Stops at the first qualifying player; players for whom method_7325 is true or
        // method_5805 is false are skipped.
        for (class_1657 player : method_37908().method_18456()) {
            if (!player.method_7325() && player.method_5805() && player.method_5858(this) < STARE_RANGE_SQUARED && isPlayerStaring(player)) {
                stared = true;
                break;
            }
        }
        class_1324 speed = method_5996(class_5134.field_23719);
        // Checking the current state first means the modifier is added or removed only on a
        // change, not on every call.
        boolean slowed = speed.method_6196(STARE_SLOWDOWN);
        if (stared && !slowed) {
            speed.method_26835(STARE_SLOWDOWN);
        } else if (!stared && slowed) {
            speed.method_6200(STARE_SLOWDOWN_ID);
        }
    }

    private boolean isPlayerStaring(class_1657 player) {
        // Both the look vector and the offset from the player's eye height (method_23320) to this
        // mob's are passed through method_1029 before their method_1026 product is taken.
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 toMe = new class_243(method_23317() - player.method_23317(),
                method_23320() - player.method_23320(),
                method_23321() - player.method_23321());

        double distance = toMe.method_1033();
        toMe = toMe.method_1029();
        double dot = look.method_1026(toMe);

        // The threshold tightens with distance: at 5 the product must exceed 0.995, and at 25 it
        // must exceed 0.999, so farther players must aim more precisely. method_6057 must also
        // hold.
        return dot > 1.0D - 0.025D / distance && player.method_6057(this);
    }

    /**
     * A goal carrying only the class_4134.field_18405 flag that walks the mob to a darker sampled
     * block while method_5968 is null.
     */
    class FindDarkSpotGoal extends class_1352 {

        private double targetX, targetY, targetZ;
        /**
         * Counted down inside method_6264; while it is positive the goal declines to start, so a
         * retry comes 40 calls later.
         */
        private int tickCooldown = 0;
        /**
         * Counts consecutive method_6266 calls in which the navigator's method_6357 is true; the
         * goal gives up at 60.
         */
        private int stuckTimer = 0;

        public FindDarkSpotGoal() {
            method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        public boolean method_6264()       {
            if (SmilerEntity.this.method_5968() != null) return false;

            if (this.tickCooldown > 0) {
                this.tickCooldown--;
                return false;
            }

            class_2338 pos = findDarkerBlockNearby();

            if (pos != null) {
                // The +0.5 puts X and Z at the block's middle; Y stays at the block's own level.
                this.targetX = pos.method_10263() + 0.5D;
                this.targetY = pos.method_10264();
                this.targetZ = pos.method_10260() + 0.5D;
                return true;
            }

            // Try again later
            this.tickCooldown = 40;
            return false;
        }

        public boolean method_6266() {
            if (SmilerEntity.this.method_5968() != null) {
                return false;
            }
            if (SmilerEntity.this.method_5649(this.targetX, this.targetY, this.targetZ) < 1.5D) {
                return false;
            }
            // A true method_6357 does not end the goal at once: it allows 60 such checks, and any
            // check where it is false resets stuckTimer.
            if (SmilerEntity.this.method_5942().method_6357()) {
                stuckTimer += 1;
                return this.stuckTimer < 60;
            }

            this.stuckTimer = 0;
            return true;
        }

        public void method_6269() {
            this.stuckTimer = 0;

            // Try moving to target
            boolean pathFound = SmilerEntity.this.method_5942().method_6337(
                    this.targetX,
                    this.targetY,
                    this.targetZ,
                    WANDER_SPEED
            );

            // If no path is found, wait before trying again
            if (!pathFound) {
                // The cooldown only affects later method_6264 calls; it does not stop the current
                // run.
                this.tickCooldown = 40;
            }
        }

        public void method_6270() {
            SmilerEntity.this.method_5942().method_6340();

            if (SmilerEntity.this.method_5968() == null) {
                // A stop caused by a target leaves tickCooldown as it was, so the search can
                // resume as soon as the target is cleared.
                this.tickCooldown = 40;
            }
        }

        private class_2338 findDarkerBlockNearby() {
            class_1937 world = SmilerEntity.this.method_37908();
            class_2338 currentPos = SmilerEntity.this.method_24515();
            class_2338 bestPos = null;
            int currentLight = world.method_8314(class_1944.field_9282, currentPos);
            // A candidate must be darker than lowestLightLevel. With current light 10 it needs 8
            // or less. With current light 0 or 1 the bar is 0, nothing qualifies, and null is
            // returned.
            int lowestLightLevel = Math.max(currentLight - 1, 0);

            // Only make 40 attempts to find a position
            for (int i = 0; i < 40; i++) {
                // Pick a random spot in a small area around the entity
                int offsetX = SmilerEntity.this.method_6051().method_39332(-18, 18);
                int offsetZ = SmilerEntity.this.method_6051().method_39332(-18, 18);
                int offsetY = SmilerEntity.this.method_6051().method_39332(-3, 3);

                class_2338 potentialPos = currentPos.method_10069(offsetX, offsetY, offsetZ);

                // Check to see if solid ground
                class_2338 downPos = potentialPos.method_10074();
                class_2680 downState = world.method_8320(downPos);

                // A spot needs two open blocks stacked (the spot and the one above) over a block
                // that passes method_26212.
                if (world.method_22347(potentialPos) && world.method_22347(potentialPos.method_10084()) && downState.method_26212(world, downPos)) {
                    int lightLevel = world.method_8314(class_1944.field_9282, potentialPos);

                    // Each accepted spot lowers the bar, so the result is the darkest of the 40
                    // samples rather than the first that qualifies.
                    if (lightLevel < lowestLightLevel) {
                        lowestLightLevel = lightLevel;
                        bestPos = potentialPos;

                        // Light 0 cannot be beaten, so sampling stops early.
                        if (lowestLightLevel == 0) {
                            return bestPos;
                        }
                    }
                }
            }

            // null when no sample qualified, which makes method_6264 set the 40-call cooldown.
            return bestPos;
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 50.0).method_26868(class_5134.field_23719, 1.0).method_26868(class_5134.field_23721, 6.0).method_26868(class_5134.field_23717, 64.0);
    }
}
