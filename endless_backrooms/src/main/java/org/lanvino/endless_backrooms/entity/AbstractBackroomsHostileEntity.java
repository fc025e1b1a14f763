/*
 * Base hostile mob whose overridden method_5958 replaces the normal behaviour with fleeing in two
 * cases: while it has the ESCAPE effect, or while it is in Level 1 with no outage active and
 * method_16914 false. While fleeing, it drops its target, moves straight away from the nearest
 * player and takes damage if it makes too little progress. When fleeing ends, it retargets a
 * nearby player and the inherited logic runs again.
 */
package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5766;

import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEffects;
import org.lanvino.endless_backrooms.world.level_one.LevelOnePowerOutageManager;

public abstract class AbstractBackroomsHostileEntity extends class_1588 {

    /**
     * These fields track one flee episode, and they are reset each time wasEscaping switches on.
     */
    private boolean wasEscaping;
    private double lastEscapeCheckX;
    private double lastEscapeCheckZ;
    private int escapeStuckTimer;

    protected AbstractBackroomsHostileEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        return new class_5766(this, world);
    }

    @Override
    public boolean method_6094() {
        return true;
    }

    /**
     * Base speed passed to the move control. Subclasses may override it, and fleeing from lights
     * doubles it.
     */
    protected double getWalkSpeed() {
        return 0.36;
    }

    @Override
    public void method_5958() {
        class_1293 escape = this.method_6112(ModEffects.ESCAPE);

        boolean fleeingFromLights = false;
        // The ESCAPE effect takes priority. Fleeing from lights is tested only when the effect is
        // absent, so while the effect is present the shorter range and normal speed apply.
        if (escape == null) {
            if (this.method_37908().method_27983() == ModDimensions.LEVEL_1) {
                if (!LevelOnePowerOutageManager.IS_OUTAGE_ACTIVE && !this.method_16914()) {
                    fleeingFromLights = true;
                }
            }
        }

        if (escape != null || fleeingFromLights) {
            // Entering flee mode records the start position and allows 20 ticks before the first
            // progress check.
            if (!wasEscaping) {
                wasEscaping = true;
                lastEscapeCheckX = this.method_23317();
                lastEscapeCheckZ = this.method_23321();
                escapeStuckTimer = 20;
            }

            // The target is cleared on every flee tick and is reassigned only after fleeing ends.
            this.method_5980(null);

            double detectionRange = fleeingFromLights ? 256.0 : 16.0;
            class_1657 nearestPlayer = this.method_37908().method_18460(this, detectionRange);

            if (nearestPlayer != null) {
                double dx = this.method_23317() - nearestPlayer.method_23317();
                double dz = this.method_23321() - nearestPlayer.method_23321();
                double len = Math.sqrt(dx * dx + dz * dz);
                // Clamping avoids a division by zero when the mob stands exactly on the player's
                // X/Z.
                if (len < 0.01) len = 0.01;

                double speed = fleeingFromLights ? getWalkSpeed() * 2.0 : getWalkSpeed();
                double fleeDist = fleeingFromLights ? 256.0 : 12.0;
                // The target point lies fleeDist blocks along the unit vector from player to mob.
                // E.g. with the mob at (10, 0) and the player at (7, 4), len is 5, so an ESCAPE
                // flee aims at (17.2, -9.6).
                double targetX = this.method_23317() + (dx / len) * fleeDist;
                double targetZ = this.method_23321() + (dz / len) * fleeDist;
                this.method_5962().method_6239(targetX, this.method_23318(), targetZ, speed);
            } else {
                // No player in range: the mob has got away, so it is not hurt for standing still.
                return;
            }

            // Every 20 flee ticks, the X plus Z distance moved since the last check is measured.
            // Less than 1 block deals 10 damage from the method_48830 source, and then the
            // reference point moves to the current position.
            escapeStuckTimer--;
            if (escapeStuckTimer <= 0) {
                escapeStuckTimer = 20;
                double moved = Math.abs(this.method_23317() - lastEscapeCheckX)
                        + Math.abs(this.method_23321() - lastEscapeCheckZ);
                if (moved < 1.0) {
                    this.method_5643(this.method_48923().method_48830(), 10.0f);
                }
                lastEscapeCheckX = this.method_23317();
                lastEscapeCheckZ = this.method_23321();
            }

            return;
        }

        // On the first tick after fleeing stops, a player within 16 blocks becomes the target
        // again, and the inherited logic still runs this same tick.
        if (wasEscaping) {
            wasEscaping = false;
            class_1657 nearestPlayer = this.method_37908().method_18460(this, 16.0);
            if (nearestPlayer != null) {
                this.method_5980(nearestPlayer);
            }
        }

        super.method_5958();
    }
}
