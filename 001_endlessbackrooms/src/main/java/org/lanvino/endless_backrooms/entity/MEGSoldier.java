package org.lanvino.endless_backrooms.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class MEGSoldier extends class_1314 {

    private static final double PROTECT_RANGE = 16.0;
    private static final double MAX_FINDING_RANGE = 512.0;

    @Nullable
    private UUID ownerUUID;

    public MEGSoldier(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(2, new class_1366(this, 0.4, true));
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(3, new OwnerlessWanderGoal(0.2));
        this.field_6185.method_6277(1, new class_1400<>(this, AbstractBackroomsHostileEntity.class, true));
        this.field_6185.method_6277(1, new class_1399(this));
        // Priority 0 puts this ahead of other movement goals, but it gives way as soon as the
        // soldier has a target, so combat wins.
        this.field_6201.method_6277(0, new RestrictedWanderGoal(0.2, PROTECT_RANGE));
    }

    public void setOwnerUUID(@Nullable UUID uuid) {
        this.ownerUUID = uuid;
        // method_5971 runs whenever an owner is assigned, both here and when loading, so saved and
        // freshly spawned owned soldiers behave alike.
        if (uuid != null) {
            this.method_5971();
        }
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Ownerless soldiers write no key, and loading treats an absent key as no owner.
        if (this.ownerUUID != null) {
            nbt.method_25927("OwnerUUID", this.ownerUUID);
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("OwnerUUID")) {
            this.ownerUUID = nbt.method_25926("OwnerUUID");
            this.method_5971();
        }
    }

    // When hurt, nearby soldiers of the same kind turn on the attacker too
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean damaged = super.method_5643(source, amount);
        if (damaged && source.method_5529() instanceof class_1309 attacker && !this.method_37908().method_8608()) {
            // Only soldiers of the exact runtime class within 32 blocks are alerted, and only when
            // damage was applied on the side where method_8608 is false.
            this.method_37908().method_8390(
                    this.getClass(),
                    this.method_5829().method_1014(32.0),
                    e -> e != this && e.method_5805()
            ).forEach(e -> e.method_6015(attacker));
        }
        return damaged;
    }

    @Nullable
    private class_243 findOwnerPosition() {
        // Searches a 512-block box on every call. Both wander goals call this from their checks,
        // so it can run several times per tick.
        if (this.ownerUUID == null) return null;
        List<MEGBaseAlphaCommander> commanders = this.method_37908().method_8390(
                MEGBaseAlphaCommander.class,
                this.method_5829().method_1014(MAX_FINDING_RANGE),
                c -> c.method_5667().equals(this.ownerUUID) && c.method_5805()
        );
        if (commanders.isEmpty()) return null;
        // If several living commanders share the UUID, the first one returned is used.
        return commanders.get(0).method_19538();
    }

    @Override
    public void method_48922(class_1282 damageSource) {
        super.method_48922(damageSource);
        if (damageSource.method_5529() instanceof class_1657 player
                && !player.method_37908().method_8407().equals(class_1267.field_5801)) {
            player.method_43496(class_2561.method_43471("entity.endless_backrooms.megsoldier.message1"));
            this.method_5783(class_3417.field_15159, 1.0f, 1.0f);
        }
    }

    // Keeps the soldier wandering within range of its commander, heading back when it strays too far
    class RestrictedWanderGoal extends class_1352 {
        private final double speed;
        private final double range;
        private double targetX;
        private double targetY;
        private double targetZ;
        private boolean returning;

        RestrictedWanderGoal(double speed, double range) {
            this.speed = speed;
            this.range = range;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            if (MEGSoldier.this.method_5968() != null) {
                return false;
            }
            class_243 owner = findOwnerPosition();
            if (owner == null) return false;

            double distSq = MEGSoldier.this.method_5649(owner.field_1352, owner.field_1351, owner.field_1350);
            // distSq is squared, so the range is compared squared too: 16 becomes 256.
            boolean outOfRange = distSq > range * range;

            this.returning = outOfRange;

            // Inside the range, a wander starts on average once per 120 checks. Outside the range,
            // a return is attempted every check.
            if (!outOfRange && MEGSoldier.this.method_6051().method_43048(120) != 0) {
                return false;
            }

            for (int i = 0; i < 10; i++) {
                double tx, tz;
                if (outOfRange) {
                    double dx = MEGSoldier.this.method_23317() - owner.field_1352;
                    double dz = MEGSoldier.this.method_23321() - owner.field_1350;
                    // dist is non-zero here because this branch is reached only when the soldier
                    // is more than range blocks away.
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    double nx = dx / dist * range * 0.7;
                    double nz = dz / dist * range * 0.7;
                    // The return target lies 0.7 * range from the owner on the soldier's side,
                    // plus jitter of ±0.3 * range. With range 16 that is 11.2 blocks ±4.8 per
                    // axis. Targets that end up outside the range are rejected and retried.
                    tx = owner.field_1352 + nx + (MEGSoldier.this.method_6051().method_43058() - 0.5) * range * 0.6;
                    tz = owner.field_1350 + nz + (MEGSoldier.this.method_6051().method_43058() - 0.5) * range * 0.6;
                } else {
                    // Inside the range, offsets are ±0.6 * range per axis, so ±9.6 for range 16.
                    // The farthest corner is about 13.6 blocks away, so the check below always
                    // accepts on the first try.
                    tx = owner.field_1352 + (MEGSoldier.this.method_6051().method_43058() - 0.5) * range * 1.2;
                    tz = owner.field_1350 + (MEGSoldier.this.method_6051().method_43058() - 0.5) * range * 1.2;
                }
                double dx2 = tx - owner.field_1352;
                double dz2 = tz - owner.field_1350;
                if (dx2 * dx2 + dz2 * dz2 <= range * range) {
                    this.targetX = tx;
                    // Only x and z are randomised. The target keeps the soldier's current height,
                    // and navigation handles any difference.
                    this.targetY = MEGSoldier.this.method_23318();
                    this.targetZ = tz;
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean method_6266() {
            if (MEGSoldier.this.method_5968() != null) {
                return false;
            }
            // The goal continues until navigation becomes idle or a target appears.
            return MEGSoldier.this.method_5942().method_23966();
        }

        @Override
        public void method_6269() {
            // Returning to the commander moves at 1.5 times the wander speed.
            double spd = returning ? this.speed * 1.5 : this.speed;
            MEGSoldier.this.method_5942().method_6337(this.targetX, this.targetY, this.targetZ, spd);
        }
    }

    // Plain wandering, used only while the soldier has no living commander nearby
    class OwnerlessWanderGoal extends class_1394 {
        OwnerlessWanderGoal(double speed) {
            super(MEGSoldier.this, speed);
        }

        @Override
        public boolean method_6264() {
            // Both checks defer to RestrictedWanderGoal whenever a living commander is found, so
            // the two wander goals never run together.
            if (MEGSoldier.this.findOwnerPosition() != null) return false;
            return super.method_6264();
        }

        @Override
        public boolean method_6266() {
            if (MEGSoldier.this.findOwnerPosition() != null) return false;
            return super.method_6266();
        }
    }

    public void equipRandomArmor() {
        // Every variant gets the same main-hand item. The five armour cases are equally likely,
        // and cases 1 and 3 leave the head and feet slots empty.
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
        int armorType = this.method_6051().method_43048(5);
        switch (armorType) {
            case 0:
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
                this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8660));
                break;
            case 1:
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
                break;
            case 2:
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8873));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8218));
                this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8313));
                break;
            case 3:
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8873));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8218));
                break;
            case 4:
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8267));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8577));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8570));
                this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8370));
                break;
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 1.0)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 48.0);
    }
}
