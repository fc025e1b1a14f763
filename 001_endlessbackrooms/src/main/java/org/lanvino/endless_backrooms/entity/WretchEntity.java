package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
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
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.lanvino.endless_backrooms.register.ModEffects;

/**
 * Hostile mob whose successful melee hits can apply up to three extra class_1293 instances to a
 * class_1309 target.
 */
public class WretchEntity extends AbstractBackroomsHostileEntity {

    public WretchEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5959() {

        // The player, MEGSoldier and MEGTrader targets all share priority 2, so none of them
        // outranks the others.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1400<>(this, MEGSoldier.class, true));
        this.field_6185.method_6277(2, new class_1400<>(this, MEGTrader.class, true));

        this.field_6201.method_6277(2, new class_1366(this, 0.25, false));
        // BreakBlockGoal sits at priority 1, ahead of the class_1366 entry at 2.
        this.field_6201.method_6277(1, new BreakBlockGoal(this));
        this.field_6201.method_6277(5, new class_1394(this, 0.2));
    }

    @Override
    protected double getWalkSpeed() {
        // Matches the 0.25 passed to class_1366 above; change both together.
        return 0.25;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // Extras apply only when the super call reports a hit, the target is a class_1309 and
        // field_9236 is false.
        if (attacked && target instanceof class_1309 livingEntity && !method_37908().field_9236) {
            livingEntity.method_6092(new class_1293(class_1294.field_5903, 30 * 20, 0));

            // This roll and the next are independent draws: 20% and 10%, so both fire on about 2%
            // of hits.
            if (livingEntity.method_6051().method_43057() < 0.2f) {
                livingEntity.method_6092(new class_1293(class_1294.field_5899, 30 * 20, 0));
            }

            if (livingEntity.method_6051().method_43057() < 0.1f) {
                // 300 * 20 = 6000, ten times the 600 used by the other two.
                livingEntity.method_6092(new class_1293(ModEffects.WRETCHED_CYCLE, 300 * 20, 0));
            }
        }
        return attacked;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 1.0D)
                .method_26868(class_5134.field_23721, 7.0D)
                .method_26868(class_5134.field_23717, 64.0D);
    }
}
