/*
 * Entity that links two block positions, each with a face, stored together in the POSITIONS
 * compound of field_6011 and written to saved data. setPositions writes that compound and places
 * the entity midway between the two face centres. getEffectiveRenderFace lets ControlPanel and
 * WireHarness blocks replace the stored face. On method_5773 calls where field_9236 is false, it
 * plays a sound once and drops itself as an item when either end block is gone. Every
 * TRANSFER_INTERVAL calls it moves energy between the block entities at the two ends, resolving
 * multiblock extension parts to their controller first.
 */
package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class WireEntity extends class_1297 {
    /**
     * Transfers run on one call in five, and each moves up to five calls' worth of the rate, so
     * the average rate per call is kept.
     */
    private static final int TRANSFER_INTERVAL = 5;

    /**
     * Saved in method_5652 so the placement sound is not replayed after loading.
     */
    private boolean playedPlaceSound = false;

    /**
     * Not saved, so after a reload the five-call cycle restarts from zero.
     */
    private int tickCounter = 0;

    private static final class_2940<class_2487> POSITIONS = class_2945.method_12791(
            WireEntity.class, class_2943.field_13318);

    public WireEntity(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = true;
        method_5875(true);
    }

    public void setPositions(class_2338 first, class_2350 firstFace, class_2338 second, class_2350 secondFace) {
        class_2487 tag = new class_2487();
        tag.method_10569("FX", first.method_10263());
        tag.method_10569("FY", first.method_10264());
        tag.method_10569("FZ", first.method_10260());
        // Faces are stored as ordinals in a byte and read back through class_2350.values(), so
        // saved wires depend on that enum order.
        tag.method_10567("FF", (byte) firstFace.ordinal());
        tag.method_10569("SX", second.method_10263());
        tag.method_10569("SY", second.method_10264());
        tag.method_10569("SZ", second.method_10260());
        tag.method_10567("SF", (byte) secondFace.ordinal());
        this.field_6011.method_12778(POSITIONS, tag);
        // The side that calls this moves at once; other sides move through method_5674 when the
        // POSITIONS entry changes.
        updateEntityPosition();
    }

    public class_2338 getFirstPos() {
        class_2487 tag = this.field_6011.method_12789(POSITIONS);
        return new class_2338(tag.method_10550("FX"), tag.method_10550("FY"), tag.method_10550("FZ"));
    }

    public class_2338 getSecondPos() {
        class_2487 tag = this.field_6011.method_12789(POSITIONS);
        return new class_2338(tag.method_10550("SX"), tag.method_10550("SY"), tag.method_10550("SZ"));
    }

    public class_2350 getFirstFace() {
        class_2487 tag = this.field_6011.method_12789(POSITIONS);
        return class_2350.values()[tag.method_10571("FF")];
    }

    public class_2350 getSecondFace() {
        class_2487 tag = this.field_6011.method_12789(POSITIONS);
        return class_2350.values()[tag.method_10571("SF")];
    }

    public class_243 getFirstEndpoint() {
        return faceCenter(getFirstPos(), getEffectiveRenderFace(getFirstPos(), getFirstFace()));
    }

    public class_243 getSecondEndpoint() {
        return faceCenter(getSecondPos(), getEffectiveRenderFace(getSecondPos(), getSecondFace()));
    }

    /**
     * A ControlPanel end uses its FACING as is, and a WireHarness end uses its FACING passed
     * through method_10153. Any other block keeps the face chosen at placement.
     */
    private class_2350 getEffectiveRenderFace(class_2338 pos, class_2350 storedFace) {
        class_2248 block = method_37908().method_8320(pos).method_26204();
        if (block instanceof org.lanvino.endless_backrooms.block.ControlPanel)
            return method_37908().method_8320(pos).method_11654(org.lanvino.endless_backrooms.block.ControlPanel.FACING);
        if (block instanceof org.lanvino.endless_backrooms.block.WireHarness)
            return method_37908().method_8320(pos).method_11654(org.lanvino.endless_backrooms.block.WireHarness.FACING).method_10153();
        return storedFace;
    }

    /**
     * Adds half of the face's vector (method_10163) to the point from method_24953 for the block.
     */
    private static class_243 faceCenter(class_2338 pos, class_2350 face) {
        return class_243.method_24953(pos).method_1019(
                class_243.method_24954(face.method_10163()).method_1021(0.5));
    }

    private void updateEntityPosition() {
        class_243 a = getFirstEndpoint();
        class_243 b = getSecondEndpoint();
        // Sums the endpoints and halves them: ends at (0.5, 1, 0.5) and (4.5, 1, 0.5) put the
        // entity at (2.5, 1, 0.5).
        class_243 mid = a.method_1019(b).method_1021(0.5);
        method_5814(mid.field_1352, mid.field_1351, mid.field_1350);
    }

    protected class_238 method_33332() {
        class_2487 tag = this.field_6011.method_12789(POSITIONS);
        // A missing FX key means setPositions has not run yet, so the superclass box is used
        // instead of one built from default coordinates.
        if (!tag.method_10545("FX"))
            return super.method_33332();
        class_2338 first = getFirstPos();
        class_2338 second = getSecondPos();
        // The box covers both end blocks and is widened by 1.0 through method_1014, so it grows
        // with the wire's length.
        return new class_238(first)
                .method_991(new class_238(second))
                .method_1014(1.0);
    }

    public class_238 method_5830() {
        class_2487 tag = this.field_6011.method_12789(POSITIONS);
        if (!tag.method_10545("FX"))
            return super.method_5830();
        class_2338 first = getFirstPos();
        class_2338 second = getSecondPos();
        return new class_238(first)
                .method_991(new class_238(second))
                .method_1014(1.0);
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_5732() {
        return false;
    }

    /**
     * Starts as an empty compound so readers can test for FX before setPositions has run.
     */
    protected void method_5693() {
        this.field_6011.method_12784(POSITIONS, new class_2487());
    }

    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Only a POSITIONS change triggers repositioning; other entries pass through to the
        // superclass alone.
        if (POSITIONS.equals(data))
            updateEntityPosition();
    }

    protected void method_5749(class_2487 nbt) {
        this.field_6011.method_12778(POSITIONS, nbt.method_10562("Positions"));
        this.playedPlaceSound = nbt.method_10577("PlayedPlaceSound");
    }

    protected void method_5652(class_2487 nbt) {
        nbt.method_10566("Positions", this.field_6011.method_12789(POSITIONS));
        nbt.method_10556("PlayedPlaceSound", this.playedPlaceSound);
    }

    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236)
            return;
        // Plays at most once per entity; the flag is persisted so loading does not replay it.
        if (!this.playedPlaceSound) {
            this.playedPlaceSound = true;
            method_37908().method_8396(null, method_24515(), class_3417.field_15226,
                    class_3419.field_15245, 1.0F, 1.0F);
        }
        class_2338 first = getFirstPos();
        class_2338 second = getSecondPos();
        // Drop the wire when either end block is gone
        if (method_37908().method_8320(first).method_26215() || method_37908().method_8320(second).method_26215()) {
            // The return after removal skips the energy transfer for this call.
            method_5775(getWireItemStack());
            method_31472();
            return;
        }
        this.tickCounter++;
        // The modulus uses TRANSFER_INTERVAL, and the transfer below multiplies by the same
        // interval.
        if (this.tickCounter % TRANSFER_INTERVAL != 0)
            return;
        class_2586 raw1 = method_37908().method_8321(first);
        class_2586 raw2 = method_37908().method_8321(second);
        // Extension parts are swapped for their controller's block entity, so a wire on any part
        // of a multiblock reaches one shared store.
        class_2586 be1 = resolveController(raw1);
        class_2586 be2 = resolveController(raw2);
        int e1 = getStoredEnergy(be1);
        int e2 = getStoredEnergy(be2);
        int max1 = getMaxStoredEnergy(be1);
        int max2 = getMaxStoredEnergy(be2);
        // A maximum of 0 comes from an unformed MachineBlockEntity, any other block entity, or
        // none at all, and stops the transfer.
        if (max1 <= 0 || max2 <= 0)
            return;
        // Move energy from the fuller end toward the emptier one
        if (e1 > e2) {
            // Capped by rate over 5 ticks, half the difference (so the ends meet and do not swap)
            // and the receiver's room: rate 10, e1 80, e2 30, max2 50 gives
            // min(50, min(25, 20)) = 20.
            int amount = Math.min(getTransferRate(be1) * TRANSFER_INTERVAL, Math.min((e1 - e2) / 2, max2 - e2));
            if (amount > 0) {
                extractStoredEnergy(be1, amount);
                addStoredEnergy(be2, amount);
            }
        } else if (e2 > e1) {
            // Mirror of the branch above, with the rate taken from the second end as sender; equal
            // energies move nothing.
            int amount = Math.min(getTransferRate(be2) * TRANSFER_INTERVAL, Math.min((e2 - e1) / 2, max1 - e1));
            if (amount > 0) {
                extractStoredEnergy(be2, amount);
                addStoredEnergy(be1, amount);
            }
        }
    }

    /**
     * Unformed machines report 0 here, matching the 0 maximum that halts the transfer.
     */
    private static int getStoredEnergy(class_2586 be) {
        if (be instanceof org.lanvino.endless_backrooms.block.entity.MachineBlockEntity mbe && mbe.isFormed())
            return mbe.getEnergy();
        if (be instanceof org.lanvino.endless_backrooms.block.entity.WireHarnessBlockEntity whbe)
            return whbe.getEnergy();
        return 0;
    }

    private static int getMaxStoredEnergy(class_2586 be) {
        if (be instanceof org.lanvino.endless_backrooms.block.entity.MachineBlockEntity mbe && mbe.isFormed())
            return mbe.getMaxEnergy();
        if (be instanceof org.lanvino.endless_backrooms.block.entity.WireHarnessBlockEntity whbe)
            return whbe.getMaxEnergy();
        return 0;
    }

    /**
     * Only a formed MachineBlockEntity sets its own rate; any other sender uses 10, which is 50
     * per transfer.
     */
    private static int getTransferRate(class_2586 be) {
        if (be instanceof org.lanvino.endless_backrooms.block.entity.MachineBlockEntity mbe && mbe.isFormed())
            return mbe.getTransferAmount();
        return 10;
    }

    private static void addStoredEnergy(class_2586 be, int amount) {
        if (be instanceof org.lanvino.endless_backrooms.block.entity.MachineBlockEntity mbe && mbe.isFormed())
            mbe.addEnergy(amount);
        else if (be instanceof org.lanvino.endless_backrooms.block.entity.WireHarnessBlockEntity whbe)
            whbe.addEnergy(amount);
    }

    private static void extractStoredEnergy(class_2586 be, int amount) {
        if (be instanceof org.lanvino.endless_backrooms.block.entity.MachineBlockEntity mbe && mbe.isFormed())
            mbe.extractEnergy(amount);
        else if (be instanceof org.lanvino.endless_backrooms.block.entity.WireHarnessBlockEntity whbe)
            whbe.extractEnergy(amount);
    }

    /**
     * Gives back the controller's block entity when an extension reports a non-null controller
     * position, and otherwise the argument unchanged.
     */
    private class_2586 resolveController(class_2586 be) {
        if (be instanceof org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionBlockEntity extBe) {
            class_2338 cp = extBe.getControllerPos();
            if (cp != null)
                return method_37908().method_8321(cp);
        } else if (be instanceof org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionFaceBlockEntity extBe) {
            class_2338 cp = extBe.getControllerPos();
            if (cp != null)
                return method_37908().method_8321(cp);
        }
        return be;
    }

    public class_1799 getWireItemStack() {
        // Looks the item up by id in class_7923.field_41178 on each call rather than keeping a
        // reference.
        class_1792 wireItem = class_7923.field_41178.method_10223(new class_2960("endless_backrooms", "wire"));
        return new class_1799(wireItem);
    }
}
