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

public class HoundEntity extends AbstractBackroomsHostileEntity {

    private static final double WALK_SPEED = 0.36;
    private static final double WANDER_SPEED = 0.18;
    private static final float WANDER_CHANCE = 0.01f;

    private static final double STARE_RANGE_SQUARED = 64.0 * 64.0;
    private static final UUID STARE_SLOWDOWN_ID = UUID.fromString("7f2f2b95-3c8a-4d33-9f0e-2a1c5b8d6e41");
    private static final class_1322 STARE_SLOWDOWN =
            new class_1322(STARE_SLOWDOWN_ID, "Stare slowdown", -0.7, class_1322.class_1323.field_6331);

    public HoundEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5959() {
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1400<>(this, MEGSoldier.class, true));
        this.field_6185.method_6277(2, new class_1400<>(this, MEGTrader.class, true));
        this.field_6201.method_6277(2, new class_1366(this, WALK_SPEED, true));
        this.field_6201.method_6277(1, new BreakBlockGoal(this));
        this.field_6201.method_6277(5, new class_1394(this, WANDER_SPEED, WANDER_CHANCE));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs only when the world's field_9236 flag is false, so attribute changes are made once
        // per tick on one side and not mirrored by the other.
        if (!this.method_37908().field_9236) {
            updateStareSlowdown();
        }
    }

    // Slows the hound down while any nearby player is looking at it
    private void updateStareSlowdown() {
        // The loop stops at the first qualifying player, so one staring player is enough to apply
        // the slowdown, however many others are near.
        boolean isStaredAt = false;
        for (class_1657 player : method_37908().method_18456()) {
            // Players for whom method_7325 is true, or who are not alive, never count as staring.
            if (player.method_7325() || !player.method_5805()) continue;
            // Compared squared to avoid a square root per player; 64 * 64 = 4096 means players 64
            // blocks or more away are ignored.
            if (player.method_5858(this) >= STARE_RANGE_SQUARED) continue;
            if (isPlayerStaring(player)) {
                isStaredAt = true;
                break;
            }
        }

        class_1324 speed = this.method_5996(class_5134.field_23719);
        // The modifier is added only when absent and removed only when present, so it is never
        // applied twice and never stacks across ticks.
        boolean hasModifier = speed.method_6196(STARE_SLOWDOWN);
        if (isStaredAt && !hasModifier) {
            speed.method_26835(STARE_SLOWDOWN);
        } else if (!isStaredAt && hasModifier) {
            // Removal goes by STARE_SLOWDOWN_ID, so the UUID must stay equal to the one the
            // modifier was built with.
            speed.method_6200(STARE_SLOWDOWN_ID);
        }
    }

    // The look direction must point at the hound's eyes, with a tolerance that shrinks with distance
    private boolean isPlayerStaring(class_1657 player) {
        // Both vectors are normalised so the dot product is the cosine of the angle between the
        // look direction and the hound.
        class_243 look = player.method_5828(1.0f).method_1029();
        class_243 toMe = new class_243(
                this.method_23317() - player.method_23317(),
                this.method_23320() - player.method_23320(),
                this.method_23321() - player.method_23321()
        );
        double distance = toMe.method_1033();
        toMe = toMe.method_1029();
        double dot = look.method_1026(toMe);
        // The threshold tightens with distance: at 10 blocks the dot must exceed 1 - 0.0025 =
        // 0.9975, at 1 block it must exceed 0.975. Line of sight via method_6057 is also required,
        // so a player looking through a wall does not slow it.
        return dot > 1.0 - 0.025 / distance && player.method_6057(this);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 1.0)
                .method_26868(class_5134.field_23721, 4.5)
                .method_26868(class_5134.field_23717, 64.0);
    }
}
