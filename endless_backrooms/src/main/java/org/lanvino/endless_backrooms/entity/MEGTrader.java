/*
 * Defines a trader mob that offers a fixed list of almond water, firesalt, lightning-in-a-bottle
 * and other trades, stays near an owning MEGBaseAlphaCommander found by UUID, and heads for marked
 * floor tiles. Its only saved state is the owner UUID and the last restock day; the server-side
 * tick resets every offer's uses whenever the world time enters a new 24000-tick day. The movement
 * goals share the owner lookup and the marked-floor check: seeking a marked tile outranks
 * wandering near the owner, which outranks free wandering when no owner is found, while the door
 * goal sets no controls and so runs beside them. Damaging the trader sends nearby living soldiers
 * after the attacker.
 */
package org.lanvino.endless_backrooms.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1338;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1394;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3988;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5766;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.TraderMarkedLevelOneColdColoredFloorBlock;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

public class MEGTrader extends class_3988 {

    /**
     * Radius around the owner that RestrictedWanderGoal keeps to; doubled, it is also how far from
     * the trader's box soldiers are called to retaliate.
     */
    private static final double PROTECT_RANGE = 16D;
    /**
     * Expansion of the trader's bounding box, in every direction, used to search for its owner; an
     * owner farther off counts as absent.
     */
    private static final double MAX_FINDING_RANGE = 512D;
    /**
     * Horizontal radius of the marked-floor scan; it is rounded up to a whole number of blocks.
     */
    private static final double MARKED_FLOOR_DETECT_RANGE = 24D;
    /**
     * Length of one restock period in world-time ticks.
     */
    private static final long TICKS_PER_RESTOCK = 24000L;

    /**
     * Minimum wait between marked-floor scans; up to 29 random ticks are added on each reset.
     */
    private static final int SCAN_COOLDOWN_TICKS = 60;

    /**
     * Null until set or loaded; while null, RestrictedWanderGoal never starts and
     * OwnerlessWanderGoal is the wander goal that can run.
     */
    @Nullable
    private UUID ownerUUID;

    /**
     * Starts at -1 so the first server tick (day 0) restocks a new trader.
     */
    private long lastRestockDay = -1L;

    public MEGTrader(class_1299<? extends class_3988> entityType, class_1937 world) {
        super(entityType, world);
    }

    protected class_1408 method_5965(class_1937 world) {
        return new class_5766(this, world);
    }

    public boolean method_6094() {
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().method_8608() && method_5805()) {
            // Restock every offer once per in-game day
            long currentDay = method_37908().method_8510() / TICKS_PER_RESTOCK;
            // Example: a world time of 50000 gives day 2, so offers reset once and no more until
            // the time reaches 72000. If the world time goes backwards, no restock happens until
            // the day number passes the stored one again.
            if (currentDay > lastRestockDay) {
                // Resets the used count on each existing offer; the offer list itself is not
                // rebuilt.
                method_8264().forEach(class_1914::method_19275);
                lastRestockDay = currentDay;
            }
        }
    }

    /**
     * The owner key is written only when an owner exists, so loading such data leaves ownerUUID
     * null.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (ownerUUID != null) nbt.method_25927("OwnerUUID", ownerUUID);
        nbt.method_10544("LastRestockDay", lastRestockDay);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // As in setOwnerUUID, a loaded owner also marks the trader persistent.
        if (nbt.method_10545("OwnerUUID")) {
            ownerUUID = nbt.method_25926("OwnerUUID");
            method_5971();
        }
        lastRestockDay = nbt.method_10537("LastRestockDay");
    }

    /**
     * Plays a sound after each completed trade; nothing else happens.
     */
    protected void method_18008(class_1914 offer) {
        method_5783(class_3417.field_14933, 1.0F, 1.0F);
    }

    /**
     * Lower numbers win when goals want the same controls. The flee goal avoids hostile backrooms
     * entities within 10 blocks at speeds 0.25 and 0.35; the marked-floor search preempts the
     * owner wander because both claim movement.
     */
    protected void method_5959() {
        field_6201.method_6277(0, new class_1338(this, AbstractBackroomsHostileEntity.class, 10.0F, 0.25, 0.35));
        field_6201.method_6277(1, new OpenWoodenDoorGoal());
        field_6201.method_6277(2, new SeekMarkedFloorGoal(0.2));
        field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(4, new RestrictedWanderGoal(0.2, PROTECT_RANGE));
        field_6201.method_6277(5, new OwnerlessWanderGoal(0.2));
    }

    /**
     * Setting an owner makes the trader persistent; clearing it to null does not undo that.
     */
    public void setOwnerUUID(@Nullable UUID uuid) {
        this.ownerUUID = uuid;
        if (uuid != null) method_5971();
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    /**
     * Returns the position of the first living commander with the matching UUID inside the search
     * box, or null when no owner is set, none is loaded there, or it is dead. Both wander goals
     * call this on every check, so an owner that comes into range switches them over at once.
     */
    @Nullable
    private class_243 findOwnerPosition() {
        if (ownerUUID == null) return null;
        List<MEGBaseAlphaCommander> owners = method_37908().method_8390(
                MEGBaseAlphaCommander.class,
                this.method_5829().method_1014(MAX_FINDING_RANGE),
                c -> c.method_5667().equals(ownerUUID) && c.method_5805()
        );
        return owners.isEmpty() ? null : owners.get(0).method_19538();
    }

    /**
     * Looks at the block directly beneath the trader's block position.
     */
    private boolean isOnMarkedFloor() {
        return method_37908().method_8320(this.method_24515().method_10074()).method_26204() instanceof TraderMarkedLevelOneColdColoredFloorBlock;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean damaged = super.method_5643(source, amount);
        // Soldiers react only when damage was actually applied, the source has a living attacker,
        // and the code runs on the server; all three must hold.
        if (damaged && source.method_5529() instanceof class_1309 attacker && !method_37908().method_8608()) {
            // Nearby soldiers retaliate against the attacker
            method_37908().method_8390(MEGSoldier.class, this.method_5829().method_1014(PROTECT_RANGE * 2), e -> e.method_5805())
                    .forEach(e -> e.method_6015(attacker));
            method_5783(class_3417.field_15139, 1.0F, 1.0F);
        }
        return damaged;
    }

    /**
     * Each offer lists the stack the player gives, the stack received, the maximum uses before
     * restock, zero experience and a 0.05 price multiplier. The almond water and firesalt trades
     * are listed both ways, with buying back costing more, e.g. the gray one sells for 4 of the
     * vanilla item but costs 6.
     */
    protected void method_7237() {
        class_1916 offers = this.method_8264();
        offers.add(new class_1914(new class_1799(ModItems.GRAY_ALMOND_WATER, 1), new class_1799(class_1802.field_8620, 4), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.RED_ALMOND_WATER, 1), new class_1799(class_1802.field_8620, 6), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.BLUE_ALMOND_WATER, 1), new class_1799(class_1802.field_8620, 6), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.GREEN_ALMOND_WATER, 1), new class_1799(class_1802.field_8620, 7), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8620, 6), new class_1799(ModItems.GRAY_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8620, 8), new class_1799(ModItems.RED_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8620, 8), new class_1799(ModItems.BLUE_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8620, 9), new class_1799(ModItems.GREEN_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8620, 1), new class_1799(class_1802.field_27022, 4), 16, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_27022, 4), new class_1799(class_1802.field_8620, 1), 16, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.ROYAL_RATIONS, 1), new class_1799(class_1802.field_8620, 24), 4, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.BLACK_LIGHTNING_IN_A_BOTTLE, 1), new class_1799(class_1802.field_8620, 24), 4, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8620, 2), new class_1799(ModItems.COOKED_MUSHROOM_STEW), 16, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8620), new class_1799(class_1802.field_17516), 16, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.GRAY_ALMOND_WATER, 1), new class_1799(ModItems.FIRESALT, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.RED_ALMOND_WATER, 1), new class_1799(ModItems.FIRESALT, 2), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.BLUE_ALMOND_WATER, 1), new class_1799(ModItems.FIRESALT, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.GREEN_ALMOND_WATER, 1), new class_1799(ModItems.FIRESALT, 2), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.FIRESALT, 1), new class_1799(ModItems.GRAY_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.FIRESALT, 2), new class_1799(ModItems.RED_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.FIRESALT, 1), new class_1799(ModItems.BLUE_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.FIRESALT, 2), new class_1799(ModItems.GREEN_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.GRAY_ALMOND_WATER, 2), new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.RED_ALMOND_WATER, 2), new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.BLUE_ALMOND_WATER, 2), new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.GREEN_ALMOND_WATER, 1), new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE, 1), new class_1799(ModItems.GRAY_ALMOND_WATER, 2), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE, 1), new class_1799(ModItems.RED_ALMOND_WATER, 2), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE, 1), new class_1799(ModItems.BLUE_ALMOND_WATER, 2), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE, 1), new class_1799(ModItems.GREEN_ALMOND_WATER, 1), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8387, 1), new class_1799(class_1802.field_8620, 1), 4, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_8062, 1), new class_1799(class_1802.field_8620, 1), 4, 0, 0.05f));
        offers.add(new class_1914(new class_1799(class_1802.field_20412, 16), new class_1799(ModBlocks.LEVEL_ZERO_CARPET_BLOCK, 4), 8, 0, 0.05f));
        offers.add(new class_1914(new class_1799(ModItems.GRAY_ALMOND_WATER, 2), new class_1799(class_1802.field_8118, 4), 4, 0, 0.05f));
    }

    /**
     * Trading opens only on the server, for a living trader with no current customer; a busy
     * trader just ignores the click.
     */
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (this.method_5805() && !this.method_18009() && !this.method_37908().method_8608()) {
            this.method_8259(player);
            this.method_17449(player, this.method_5476(), 1);
            this.method_5783(class_3417.field_15175, 1.0F, 1.0F);
        }
        // Success is returned in every case, including the client side and a busy trader, so the
        // interaction is always treated as handled.
        return class_1269.field_5812;
    }

    /**
     * Sets 20 maximum health, movement speed 1.0 and a 48-block follow range on top of the base
     * merchant attributes.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_3988.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 1.0)
                .method_26868(class_5134.field_23717, 48.0);
    }

    /**
     * Returning null means the trader never produces offspring.
     */
    @Nullable
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return null;
    }

    /** Wanders within range of the owner, heading back faster when too far away. */
    class RestrictedWanderGoal extends class_1352 {
        /**
         * Base navigation speed; runs back to the owner use 1.5 times this, 0.3 for the 0.2 given
         * in method_5959.
         */
        private final double speed;
        private final double range;
        /**
         * Destination chosen in method_6264 and used in method_6269; Y is always the trader's own
         * height when chosen.
         */
        private double targetX, targetY, targetZ;
        /**
         * True when the last check found the trader outside the range; it sets the faster speed
         * and the aim back toward the owner.
         */
        private boolean returning;

        RestrictedWanderGoal(double speed, double range) {
            this.speed = speed;
            this.range = range;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        /**
         * Never starts on a marked tile or without a found owner. Inside the range it starts only
         * on a 1-in-120 roll per check; outside it tries every check.
         */
        @Override
        public boolean method_6264() {
            if (isOnMarkedFloor()) return false;
            class_243 ownerPos = findOwnerPosition();
            if (ownerPos == null) return false;

            double distSq = method_5649(ownerPos.field_1352, ownerPos.field_1351, ownerPos.field_1350);
            // Uses full 3D squared distance, so height difference also counts toward leaving the
            // range.
            returning = distSq > range * range;

            if (!returning && method_6051().method_43048(120) != 0) return false;

            for (int i = 0; i < 10; i++) {
                double candidateX, candidateZ;
                // The base point lies on the line from the owner toward the trader at 70% of the
                // range, so the trader stops short of the owner. With range 16 that is 11.2 blocks
                // out, plus up to 4.8 blocks of jitter per axis, which can reach about 18 blocks,
                // so a candidate may be rejected below.
                if (returning) {
                    double dx = method_23317() - ownerPos.field_1352;
                    double dz = method_23321() - ownerPos.field_1350;
                    double len = Math.sqrt(dx * dx + dz * dz);
                    double factor = range * 0.7 / len;
                    candidateX = ownerPos.field_1352 + dx * factor + (method_6051().method_43058() - 0.5) * range * 0.6;
                    candidateZ = ownerPos.field_1350 + dz * factor + (method_6051().method_43058() - 0.5) * range * 0.6;
                } else {
                    // Jitter of up to 9.6 blocks per axis gives at most about 13.6 blocks from the
                    // owner, so with range 16 this candidate always passes the check below on the
                    // first try.
                    candidateX = ownerPos.field_1352 + (method_6051().method_43058() - 0.5) * range * 1.2;
                    candidateZ = ownerPos.field_1350 + (method_6051().method_43058() - 0.5) * range * 1.2;
                }
                double dx = candidateX - ownerPos.field_1352;
                double dz = candidateZ - ownerPos.field_1350;
                // The check is horizontal only; after ten rejected candidates the goal does not
                // start this time.
                if (dx * dx + dz * dz <= range * range) {
                    targetX = candidateX;
                    targetY = method_23318();
                    targetZ = candidateZ;
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs only while the navigation is following a path; once the trip ends the goal has to
         * pass method_6264 again.
         */
        @Override
        public boolean method_6266() {
            return method_5942().method_23966();
        }

        @Override
        public void method_6269() {
            double actualSpeed = returning ? this.speed * 1.5 : this.speed;
            method_5942().method_6337(targetX, targetY, targetZ, actualSpeed);
        }
    }

    /**
     * Wanders freely when no owner is found, giving a trader whose owner is missing, dead or out
     * of range movement of its own.
     */
    class OwnerlessWanderGoal extends class_1394 {
        OwnerlessWanderGoal(double speed) {
            super(MEGTrader.this, speed);
        }

        /**
         * Tries to start only when no owner is found and the trader is off a marked tile; the base
         * wander goal's rules decide the rest.
         */
        @Override
        public boolean method_6264() {
            if (findOwnerPosition() != null) return false;
            if (isOnMarkedFloor()) return false;
            return super.method_6264();
        }

        /**
         * Stops at once when an owner is found mid-walk, so RestrictedWanderGoal can take over;
         * the marked-floor check is not repeated here.
         */
        @Override
        public boolean method_6266() {
            if (findOwnerPosition() != null) return false;
            return super.method_6266();
        }
    }

    /** Opens closed doors nearby while moving and closes open doors once clear of them. */
    class OpenWoodenDoorGoal extends class_1352 {
        /**
         * Counts down one per method_6264 call; a random 0 to 19 start spreads traders out so they
         * do not scan on the same tick.
         */
        private int cooldown;

        OpenWoodenDoorGoal() {
            this.cooldown = method_6051().method_43048(20);
        }

        /**
         * Always returns false: doors are toggled as a side effect of the check, so the goal never
         * runs and never claims controls. At most one door changes per call, then the cooldown
         * restarts at 20 to 29 calls.
         */
        @Override
        public boolean method_6264() {
            if (cooldown > 0) {
                cooldown--;
                return false;
            }

            // Doors are handled only while the trader follows a path, so a standing trader leaves
            // them alone.
            if (!method_5942().method_23966()) return false;

            class_2338 self = MEGTrader.this.method_24515();
            class_2338.class_2339 mutable = new class_2338.class_2339();
            class_1937 world = MEGTrader.this.method_37908();
            double selfX = MEGTrader.this.method_23317();
            double selfZ = MEGTrader.this.method_23321();

            // Scans a 5 by 5 area from one block below to two above the trader's block and opens
            // the first closed door found.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    for (int dy = -1; dy <= 2; dy++) {
                        mutable.method_10103(self.method_10263() + dx, self.method_10264() + dy, self.method_10260() + dz);
                        class_2680 state = world.method_8320(mutable);
                        if (state.method_26204() instanceof class_2323 && !state.method_11654(class_2323.field_10945)) {
                            toggleDoor(world, mutable, state, true);
                            cooldown = 20 + method_6051().method_43048(10);
                            return false;
                        }
                    }
                }
            }

            // Checks only the ring from three blocks out, the 7 by 7 area minus the 5 by 5 inner
            // square, and closes the first open door found.
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    // Doors the loop above opens are not closed here, or a door two blocks away
                    // would be opened and closed in turn.
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) continue;
                    for (int dy = -1; dy <= 2; dy++) {
                        mutable.method_10103(self.method_10263() + dx, self.method_10264() + dy, self.method_10260() + dz);
                        double distSq = (mutable.method_10263() + 0.5 - selfX) * (mutable.method_10263() + 0.5 - selfX)
                                + (mutable.method_10260() + 0.5 - selfZ) * (mutable.method_10260() + 0.5 - selfZ);
                        if (distSq < 1.5 * 1.5) continue;
                        class_2680 state = world.method_8320(mutable);
                        if (state.method_26204() instanceof class_2323 && state.method_11654(class_2323.field_10945)) {
                            toggleDoor(world, mutable, state, false);
                            cooldown = 20 + method_6051().method_43048(10);
                            return false;
                        }
                    }
                }
            }

            return false;
        }

        /**
         * Sets the door at pos open or closed, then finds its other half, the block above for a
         * lower half and below otherwise. That half is changed only if it is the same block and
         * still has the opposite open value, so a lone half or a different block is left
         * untouched.
         */
        private void toggleDoor(class_1937 world, class_2338 pos, class_2680 state, boolean open) {
            world.method_8501(pos, state.method_11657(class_2323.field_10945, open));
            class_2338 other = state.method_11654(class_2323.field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
            class_2680 otherState = world.method_8320(other);
            if (otherState.method_27852(state.method_26204()) && otherState.method_11654(class_2323.field_10945) != open) {
                world.method_8501(other, otherState.method_11657(class_2323.field_10945, open));
            }
        }
    }

    /** Walks to the nearest marked floor block not taken by another trader. */
    class SeekMarkedFloorGoal extends class_1352 {
        /**
         * Tile chosen by the last scan; null while the goal is idle, and method_6266 ends the goal
         * when it is null.
         */
        private class_2338 targetPos;
        private final double speed;
        private int scanCooldown;
        /**
         * Horizontal squared distance to the tile centre after the last finished path; a later
         * path must end closer than this to keep the goal going.
         */
        private double lastDistSq;

        /**
         * The random 0 to 59 start delay staggers the first scans of traders loaded together.
         */
        SeekMarkedFloorGoal(double speed) {
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
            this.speed = speed;
            this.scanCooldown = method_6051().method_43048(60);
        }

        /**
         * Each scan reads about 1800 columns times 9 heights, roughly 16000 block states, which is
         * why scans are rate-limited. Returns true only when an unoccupied marked tile was found.
         */
        @Override
        public boolean method_6264() {
            if (scanCooldown > 0) {
                scanCooldown--;
                return false;
            }
            if (isOnMarkedFloor()) return false;

            class_2338 traderPos = MEGTrader.this.method_24515();
            class_2338 bestPos = null;
            double bestDist = Double.MAX_VALUE;
            // 24.0 rounds up to 24, so the scan covers a square from -24 to 24 on each horizontal
            // axis.
            int range = (int) Math.ceil(MARKED_FLOOR_DETECT_RANGE);
            class_2338.class_2339 mutable = new class_2338.class_2339();

            for (int dx = -range; dx <= range; dx++) {
                for (int dz = -range; dz <= range; dz++) {
                    double distSq = dx * dx + dz * dz;
                    // Drops columns outside the disc; for example dx 20, dz 15 gives 625, over
                    // 576, and is skipped.
                    if (distSq > range * range) continue;
                    // Height is searched four blocks up and down but ignored when ranking tiles,
                    // so two tiles in the same column tie.
                    for (int dy = -4; dy <= 4; dy++) {
                        mutable.method_10103(traderPos.method_10263() + dx, traderPos.method_10264() + dy, traderPos.method_10260() + dz);
                        class_2680 state = MEGTrader.this.method_37908().method_8320(mutable);
                        if (state.method_26204() instanceof TraderMarkedLevelOneColdColoredFloorBlock) {
                            // A tile near another living trader is skipped, so traders spread over
                            // different tiles.
                            if (isBlockOccupiedByOther(mutable)) continue;
                            // The strict comparison keeps the first tile found among equal
                            // distances.
                            if (distSq < bestDist) {
                                bestDist = distSq;
                                // A copy is stored because the mutable position keeps changing
                                // through the loop.
                                bestPos = mutable.method_10062();
                            }
                        }
                    }
                }
            }

            // The cooldown is reset after every scan, successful or not, so a failed search
            // retries after 60 to 89 calls.
            scanCooldown = SCAN_COOLDOWN_TICKS + method_6051().method_43048(30);

            if (bestPos == null) return false;
            targetPos = bestPos;
            return true;
        }

        /**
         * Counts the scan cooldown down while the walk is running, so a cooldown set on giving up
         * keeps shrinking.
         */
        @Override
        public void method_6268() {
            if (scanCooldown > 0) scanCooldown--;
        }

        @Override
        public boolean method_6266() {
            // Nothing to walk to after the goal has been stopped.
            if (targetPos == null) return false;
            // While any path is still being followed the goal simply continues; the distance
            // checks below run only once it ends.
            if (method_5942().method_23966()) return true;
            double dx = MEGTrader.this.method_23317() - (targetPos.method_10263() + 0.5);
            double dz = MEGTrader.this.method_23321() - (targetPos.method_10260() + 0.5);
            // Once the path ends, the goal keeps renavigating until the trader is within 0.6
            // blocks of the tile centre horizontally, then stops; it also stops when a path ends no
            // closer than the last, so an unreachable tile does not hold the trader.
            double distSq = dx * dx + dz * dz;
            if (distSq > 0.6 * 0.6 && distSq < lastDistSq) {
                lastDistSq = distSq;
                MEGTrader.this.method_5942().method_6337(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5, speed);
                return true;
            }
            // A tile given up on waits a full scan cooldown, so the wander goals get movement
            // meanwhile.
            if (distSq > 0.6 * 0.6) scanCooldown = SCAN_COOLDOWN_TICKS + method_6051().method_43048(30);
            return false;
        }

        /**
         * Starts at the maximum so the first finished path always counts as progress; the first
         * approach uses 1.5 times the speed, and later retries use the base speed.
         */
        @Override
        public void method_6269() {
            lastDistSq = Double.MAX_VALUE;
            MEGTrader.this.method_5942().method_6337(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5, speed * 1.5);
        }

        /**
         * Clearing the target ends method_6266 and forces a fresh scan before the goal can start
         * again.
         */
        @Override
        public void method_6270() {
            targetPos = null;
        }

        /**
         * Checks for any other living trader whose box meets a box grown two blocks around the
         * tile; the trader itself never counts.
         */
        private boolean isBlockOccupiedByOther(class_2338 pos) {
            class_238 checkBox = new class_238(pos).method_1014(2.0);
            List<MEGTrader> traders = MEGTrader.this.method_37908().method_8390(MEGTrader.class, checkBox, t -> t != MEGTrader.this && t.method_5805());
            return !traders.isEmpty();
        }
    }
}
