/*
 * Hostile mob with target goals for players, MEGSoldier and MEGTrader that copies the UUID of any
 * player passed to method_5874 into the STOLEN_SKIN_UUID entry of field_6011. That call also sets
 * skinTimer to SKIN_DURATION. method_5773 counts the timer down where field_9236 is false, and the
 * entry is emptied when it reaches zero. getStolenSkinUuid reads the entry, so any holder of the
 * entity can see which player's UUID is held.
 */
package org.lanvino.endless_backrooms.entity;

import java.util.Optional;
import java.util.UUID;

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
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class SkinStealerEntity extends AbstractBackroomsHostileEntity {

    private static final double WALK_SPEED = 0.36;
    private static final double WANDER_SPEED = 0.18;
    private static final float WANDER_CHANCE = 0.01F;
    /**
     * With 6000, the entry empties 6000 method_5773 calls after the last player was passed to
     * method_5874.
     */
    private static final int SKIN_DURATION = 6000;

    /**
     * Registered against this class; its initial Optional.empty() is supplied in method_5693,
     * which must run before the entry is read or written.
     */
    private static final class_2940<Optional<UUID>> STOLEN_SKIN_UUID =
            class_2945.method_12791(SkinStealerEntity.class, class_2943.field_13313);

    /**
     * A plain field rather than a field_6011 entry, so only the side running updateSkinTimer
     * changes it.
     */
    private int skinTimer = 0;

    public SkinStealerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(STOLEN_SKIN_UUID, Optional.empty());
    }

    protected void method_5959() {
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1400(this, MEGSoldier.class, true));
        this.field_6185.method_6277(2, new class_1400(this, MEGTrader.class, true));
        this.field_6201.method_6277(2, new class_1366(this, WALK_SPEED, true));
        this.field_6201.method_6277(1, new BreakBlockGoal(this));
        this.field_6201.method_6277(5, new class_1394(this, WANDER_SPEED, WANDER_CHANCE));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) updateSkinTimer();
    }

    @Override
    public boolean method_5874(class_3218 world, class_1309 other) {
        if (other instanceof class_1657) {
            class_1657 player = (class_1657) other;
            // A later player overwrites the earlier UUID and restarts the full SKIN_DURATION, even
            // if the previous timer had not run out.
            this.field_6011.method_12778(STOLEN_SKIN_UUID, Optional.of(player.method_5667()));
            this.skinTimer = SKIN_DURATION;
        }
        // The entry is set before the superclass result is known, so it changes even when the
        // super call returns false.
        return super.method_5874(world, other);
    }

    private void updateSkinTimer() {
        // The > 0 guard leaves an idle timer at 0, so the entry is cleared once, on the step from
        // 1 to 0.
        if (this.skinTimer > 0) {
            this.skinTimer--;
            if (this.skinTimer == 0) {
                this.field_6011.method_12778(STOLEN_SKIN_UUID, Optional.empty());
            }
        }
    }

    public Optional<UUID> getStolenSkinUuid() {
        return this.field_6011.method_12789(STOLEN_SKIN_UUID);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 30.0D)
                .method_26868(class_5134.field_23719, 1.2D)
                .method_26868(class_5134.field_23721, 5.0D)
                .method_26868(class_5134.field_23717, 64.0D);
    }
}
