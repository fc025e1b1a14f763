/*
 * A soldier mob that ties itself to an owner by UUID, hunts AbstractBackroomsHostileEntity
 * targets, and rallies nearby soldiers against whatever hurts it. The ownerUUID field is the
 * shared state: it is saved to and loaded from nbt under "OwnerUUID", and findOwnerPosition turns
 * it into a live MEGBaseAlphaCommander position on demand. RestrictedWanderGoal runs only when
 * that lookup succeeds and OwnerlessWanderGoal only when it fails, so the two never wander at
 * once. Callers must invoke equipRandomArmor and createAttributes themselves; neither is called
 * from within this class.
 */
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
import net.minecraft.class_1408;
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
import net.minecraft.class_5766;

import org.jetbrains.annotations.Nullable;

public class MEGSoldier extends class_1314 {

    /**
     * Radius handed to RestrictedWanderGoal: leaving it makes the soldier head back, and patrol
     * points must lie inside it.
     */
    private static final double PROTECT_RANGE = 16.0;
    /**
     * Half-width of the search box around the soldier in findOwnerPosition, so a commander up to
     * 512 blocks away on any axis can be found.
     */
    private static final double MAX_FINDING_RANGE = 512.0;

    @Nullable
    private UUID ownerUUID;

    public MEGSoldier(class_1299<? extends class_1314> entityType, class_1937 world) {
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
     * Wander sits at priority 0, ahead of melee at 2; RestrictedWanderGoal's start and continue
     * checks both return false while method_5968 is non-null, which is what leaves the soldier
     * free to fight.
     */
    @Override
    protected void method_5959() {
        // 追击 Backrooms 怪物（保护MEG基地）
        this.field_6185.method_6277(1, new class_1400<>(this, AbstractBackroomsHostileEntity.class, true));

        // 反击攻击自己的实体
        this.field_6185.method_6277(1, new class_1399(this));

        // 在主人附近巡逻
        this.field_6201.method_6277(0, new RestrictedWanderGoal(0.2, PROTECT_RANGE));

        // 若玩家出现，基地的士兵会看向他
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0f));

        // 近战攻击当前目标
        this.field_6201.method_6277(2, new class_1366(this, 0.4, true));

        // 若没有主人，返回默认的寻路行为
        this.field_6201.method_6277(3, new OwnerlessWanderGoal(0.2));
    }

    /**
     * A non-null owner also triggers method_5971; passing null clears the owner but does not undo
     * that call.
     */
    public void setOwnerUUID(@Nullable UUID uuid) {
        this.ownerUUID = uuid;
        if (uuid != null) {
            method_5971();
        }
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The key is written only when an owner exists, so a soldier with no owner reloads with
        // ownerUUID still null.
        if (this.getOwnerUUID() != null) {
            nbt.method_25927("OwnerUUID", this.getOwnerUUID());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("OwnerUUID")) {
            // Going through setOwnerUUID rather than the field means a loaded owner also gets
            // method_5971.
            this.setOwnerUUID(nbt.method_25926("OwnerUUID"));
        }

    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The result of super is returned unchanged; the rally below only runs on top of it.
        boolean damaged = super.method_5643(source, amount);

        // Rallies only when super reported true, the source's method_5529 is a class_1309, and
        // method_8608 is false. Every live entity of this runtime class within 32 blocks, except
        // this one, gets method_6015 with the attacker.
        if (damaged && source.method_5529() instanceof class_1309 attacker && !method_37908().method_8608()) {
            method_37908().method_8390(getClass(), this.method_5829().method_1014(32.0), entity ->
                    entity != this && entity.method_5805()
            ).forEach(ally -> {
                ally.method_6015(attacker);
            });
        }

        return damaged;
    }

    @Nullable
    private class_243 findOwnerPosition() {
        // With no owner the search is skipped; otherwise it runs afresh on every call with nothing
        // cached, and fails if the commander is dead or outside the box.
        if (ownerUUID == null) return null;
        List<MEGBaseAlphaCommander> owners = this.method_37908().method_8390(MEGBaseAlphaCommander.class, this.method_5829().method_1014(MAX_FINDING_RANGE), commander -> commander.method_5667().equals(ownerUUID) && commander.method_5805());
        // If several commanders matched, the first in the list is used.
        return owners.isEmpty() ? null : owners.get(0).method_19538();
    }

    @Override
    public void method_48922(class_1282 damageSource) {
        super.method_48922(damageSource);

        // Only a player source goes further, and only when the world's method_8407 is not
        // class_1267.field_5801; then the player gets the translated message and a sound plays.
        if (!(damageSource.method_5529() instanceof class_1657 playerEntity)) return;
        if (playerEntity.method_37908().method_8407().equals(class_1267.field_5801)) return;

        playerEntity.method_43496(class_2561.method_43471("entity.endless_backrooms.megsoldier.message1"));
        this.method_5783(class_3417.field_15159, 1.0f, 1.0f);
    }

    /**
     * Generate the Soldier's armour
     */
    public void equipRandomArmor() {
        // The main hand is always set, before the roll, whatever armour follows.
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));

        // method_43048(5) picks one of cases 0 to 4 evenly. Cases 0, 2 and 4 fill four slots,
        // while 1 and 3 fill only two. Slots a case does not set keep whatever they already held.
        int armorType = this.method_6051().method_43048(5);
        switch (armorType) {
            case 0: // 全套钻石装备
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
                this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8660));
                break;
            case 1: // 钻石胸甲和护腿
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
                break;
            case 2: // 全套金属装备
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8873));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8218));
                this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8313));
                break;
            case 3: // 金属胸甲和护腿
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8873));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8218));
                break;
            case 4: // 全套皮革装备
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8267));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8577));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8570));
                this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8370));
                break;
            default:
                // 不配备护甲
                break;
        }
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the class_1308.method_26828 builder and overrides four attribute values.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 1.0)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 48.0);
    }

    /**
     * Remain within PROTECT_RANGE blocks of the owner.
     */
    class RestrictedWanderGoal extends class_1352 {
        private final double speed;
        private final double range;
        /**
         * Chosen in method_6264 and only used when method_6269 starts navigation; targetY copies
         * the soldier's own height, not the owner's.
         */
        private double targetX, targetY, targetZ;
        /**
         * Set by each method_6264 call; it tells method_6269 to move at 1.5 times speed (0.2
         * becomes 0.3).
         */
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

            class_243 ownerPosition = this.findOwnerPosition();
            if (ownerPosition == null) return false;

            // The range test uses 3D squared distance, but the points picked below are checked
            // only on X and Z.
            double distSq = MEGSoldier.this.method_5649(ownerPosition.field_1352, ownerPosition.field_1351, ownerPosition.field_1350);
            boolean outOfRange = distSq > (range * range);
            this.returning = outOfRange;

            // In range, a new patrol point is tried on about one call in 120; out of range, a
            // return point is tried on every call.
            if (outOfRange || MEGSoldier.this.method_6051().method_43048(120) == 0) {
                for (int i = 0; i < 10; i++) {
                    double targetX, targetZ;
                    if (outOfRange) {
                        double dx = MEGSoldier.this.method_23317() - ownerPosition.field_1352;
                        double dz = MEGSoldier.this.method_23321() - ownerPosition.field_1350;
                        double currentDist = Math.sqrt(dx * dx + dz * dz);

                        // Unit vector from owner to soldier; the return point sits along it, 0.7
                        // of range from the owner.
                        double normalizedX = dx / currentDist;
                        double normalizedZ = dz / currentDist;

                        double returnDistance = range * 0.7;
                        // Example with range 16, soldier 30 east and 40 south of the owner: the
                        // distance is 50 and the unit vector is (0.6, 0.8). That gives an offset
                        // of (6.72, 8.96), plus jitter of up to 4.8 per axis. The worst case
                        // (11.52, 13.76) is about 17.9 from the owner, so it is rejected below and
                        // another of the 10 tries is made.
                        targetX = ownerPosition.field_1352 + normalizedX * returnDistance +
                                (MEGSoldier.this.method_6051().method_43058() - 0.5) * range * 0.6;
                        targetZ = ownerPosition.field_1350 + normalizedZ * returnDistance +
                                (MEGSoldier.this.method_6051().method_43058() - 0.5) * range * 0.6;
                    } else {
                        // In range, each axis jitters by up to 9.6, so a corner lies about 13.6
                        // from the owner; with range 16 the first try always passes the check
                        // below.
                        targetX = ownerPosition.field_1352 + (MEGSoldier.this.method_6051().method_43058() - 0.5) * range * 1.2;
                        targetZ = ownerPosition.field_1350 + (MEGSoldier.this.method_6051().method_43058() - 0.5) * range * 1.2;
                    }

                    double distToOwnerSq = (targetX - ownerPosition.field_1352) * (targetX - ownerPosition.field_1352) +
                            (targetZ - ownerPosition.field_1350) * (targetZ - ownerPosition.field_1350);
                    // Ten tries that all fail leave the old target fields alone and return false.
                    if (distToOwnerSq <= range * range) {
                        this.targetX = targetX;
                        this.targetY = MEGSoldier.this.method_23318();
                        this.targetZ = targetZ;
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public boolean method_6266() {
            if (MEGSoldier.this.method_5968() != null) {
                return false;
            }
            // Continues only while no target is set and the navigator's method_23966 holds.
            return MEGSoldier.this.method_5942().method_23966();
        }

        @Override
        public void method_6269() {
            double actualSpeed = returning ? this.speed * 1.5 : this.speed;
            MEGSoldier.this.method_5942().method_6337(this.targetX, this.targetY, this.targetZ, actualSpeed);
        }

        @Nullable
        private class_243 findOwnerPosition() {
            return MEGSoldier.this.findOwnerPosition();
        }
    }

    /**
     * Move around when owner cannot be found, or too far.
     */
    class OwnerlessWanderGoal extends class_1394 {

        OwnerlessWanderGoal(double speed) {
            super(MEGSoldier.this, speed);
        }

        @Override
        public boolean method_6264() {
            // Any owner the lookup finds suppresses the base wander, on start and on continue
            // alike, so a soldier whose commander reappears hands over to RestrictedWanderGoal.
            if (MEGSoldier.this.findOwnerPosition() != null) {
                return false;
            }
            return super.method_6264();
        }

        @Override
        public boolean method_6266() {
            if (MEGSoldier.this.findOwnerPosition() != null) {
                return false;
            }
            return super.method_6266();
        }
    }
}
