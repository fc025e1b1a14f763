package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.lanvino.endless_backrooms.register.ModDimensions;
import org.lanvino.endless_backrooms.register.ModEffects;
import org.lanvino.endless_backrooms.world.level_one.LevelOnePowerOutageManager;

public abstract class AbstractBackroomsHostileEntity extends class_1588 {
    private boolean wasEscaping = false;
    private double lastEscapeCheckX;
    private double lastEscapeCheckZ;
    private int escapeStuckTimer = 0;

    protected AbstractBackroomsHostileEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super((class_1299) entityType, world);
    }

    protected double getWalkSpeed() {
        return 0.36;
    }

    @Override
    public void method_5958() {
        class_1293 escape = this.method_6112(ModEffects.ESCAPE);
        boolean fleeingFromLights = false;

        // Outside an outage in Level 1, a mob not under the escape effect flees the lights, unless
        // it is persistent.
        if (escape == null
                && this.method_37908().method_27983() == ModDimensions.LEVEL_1
                && !LevelOnePowerOutageManager.IS_OUTAGE_ACTIVE
                && !this.method_16914()) {
            fleeingFromLights = true;
        }

        if (escape == null && !fleeingFromLights) {
            // On the first tick after fleeing ends, the mob re-targets the nearest player within
            // 16 blocks.
            if (wasEscaping) {
                wasEscaping = false;
                class_1657 nearest = this.method_37908().method_18460(this, 16.0);
                if (nearest != null) this.method_5980(nearest);
            }
            super.method_5958();
            return;
        }

        // Stuck tracking starts fresh each time fleeing begins, with the first check a second
        // later.
        if (!wasEscaping) {
            lastEscapeCheckX = this.method_23317();
            lastEscapeCheckZ = this.method_23321();
            escapeStuckTimer = 20;
        }
        wasEscaping = true;
        // Targeting is cleared every fleeing tick so the normal AI doesn't chase.
        this.method_5980(null);

        double detectionRange = fleeingFromLights ? 256.0 : 16.0;
        class_1657 nearest = this.method_37908().method_18460(this, detectionRange);
        if (nearest != null) {
            double dx = this.method_23317() - nearest.method_23317();
            double dz = this.method_23321() - nearest.method_23321();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Clamped so a player standing on the mob cannot cause division by zero.
            if (dist < 0.01) dist = 0.01;
            double speed = fleeingFromLights ? getWalkSpeed() * 2.0 : getWalkSpeed();
            double fleeDist = fleeingFromLights ? 256.0 : 12.0;
            this.method_5962().method_6239(
                    this.method_23317() + (dx / dist) * fleeDist,
                    this.method_23318(),
                    this.method_23321() + (dz / dist) * fleeDist,
                    speed
            );
        }

        escapeStuckTimer--;
        if (escapeStuckTimer <= 0) {
            escapeStuckTimer = 20;
            // Manhattan distance in XZ over the last 20 ticks; under one block counts as stuck and
            // costs 10 damage.
            double moved = Math.abs(this.method_23317() - lastEscapeCheckX) + Math.abs(this.method_23321() - lastEscapeCheckZ);
            if (moved < 1.0) {
                this.method_5643(this.method_48923().method_48830(), 10.0F);
            }
            lastEscapeCheckX = this.method_23317();
            lastEscapeCheckZ = this.method_23321();
        }
    }
}
