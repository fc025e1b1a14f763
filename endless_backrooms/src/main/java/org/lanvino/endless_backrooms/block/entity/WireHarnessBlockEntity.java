package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

import org.lanvino.endless_backrooms.block.ControlPanel;
import org.lanvino.endless_backrooms.block.WireHarness;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionFaceBlockEntity;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

/**
 * Small energy buffer at a wire endpoint. Each tick it evens out its energy with the block it is
 * mounted on, a formed machine (casings resolve to their controller) or another harness.
 */
public class WireHarnessBlockEntity extends class_2586 {
    /**
     * The buffer stays between 0 and MAX_ENERGY because every change goes through addEnergy and
     * extractEnergy.
     */
    private static final int MAX_ENERGY = 1000;
    /**
     * Energy per tick, the harness rate WireEntity assumes.
     */
    private static final int TRANSFER_RATE = 10;

    private int energy = 0;

    public WireHarnessBlockEntity(class_2338 pos, class_2680 state) {
        this(ModBlockEntities.WIRE_HARNESS_BLOCK_ENTITY, pos, state);
    }

    /**
     * This constructor lets another block entity type, such as the control panel's, reuse the
     * harness logic.
     */
    public WireHarnessBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /**
     * Also runs for control panels, whose state carries the same FACING property.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, WireHarnessBlockEntity be) {
        if (world == null || world.field_9236) return;
        if (!state.method_28498(WireHarness.FACING)) return;

        class_2586 target = resolveController(world, world.method_8321(pos.method_10093(mountedSide(state))));
        // A null target means no block entity is there, or a casing's controller position holds
        // none. Skipping itself stops a harness from trading energy with itself.
        if (target == null || target == be) return;

        int mine = be.getEnergy();
        int theirs = getStoredEnergy(target);
        int theirMax = getMaxStoredEnergy(target);
        // Zero capacity covers unformed machines, switched-off panels and anything unknown.
        if (theirMax <= 0 || be.getMaxEnergy() <= 0) return;

        // Energy flows from the fuller side to the emptier one, at most TRANSFER_RATE and at most
        // half the difference, so the two settle instead of swapping the same amount every tick.
        if (mine > theirs) {
            // Example: mine 100, theirs 20 and theirMax 4000 give min(10, min(40, 3980)) = 10.
            // With mine 21 and theirs 20, the half difference is 0, so a gap of 1 is left alone.
            int amount = Math.min(TRANSFER_RATE, Math.min((mine - theirs) / 2, theirMax - theirs));
            if (amount > 0) {
                // Only what the target actually accepted is taken from this harness, so no energy
                // is made or lost.
                be.extractEnergy(addStoredEnergy(target, amount));
            }
        } else if (theirs > mine) {
            int amount = Math.min(TRANSFER_RATE, Math.min((theirs - mine) / 2, be.getMaxEnergy() - mine));
            if (amount > 0) {
                // The harness adds first, then takes from the target only what it really added.
                extractStoredEnergy(target, be.addEnergy(amount));
            }
        }
    }

    /**
     * The side the block sits against. WireHarness stores the opposite of the player's look while
     * ControlPanel stores the look itself, so only the harness is turned round, as
     * WireEntity.getEffectiveRenderFace does.
     */
    private static class_2350 mountedSide(class_2680 state) {
        class_2350 facing = state.method_11654(WireHarness.FACING);
        return state.method_26204() instanceof ControlPanel ? facing : facing.method_10153();
    }

    /**
     * Follows one link only. A casing's controller position is looked up as it stands and is not
     * checked to be a machine.
     */
    private static class_2586 resolveController(class_1937 world, class_2586 be) {
        // A casing with no controller position stays the endpoint itself and stores nothing.
        if (be instanceof MultiblockExtensionBlockEntity extBe) {
            class_2338 cp = extBe.getControllerPos();
            if (cp != null) return world.method_8321(cp);
        } else if (be instanceof MultiblockExtensionFaceBlockEntity extBe) {
            class_2338 cp = extBe.getControllerPos();
            if (cp != null) return world.method_8321(cp);
        }
        return be;
    }

    private static int getStoredEnergy(class_2586 be) {
        // An unformed machine reports 0 here, and a capacity of 0 then stops the transfer in tick.
        if (be instanceof MachineBlockEntity mbe && mbe.isFormed()) return mbe.getEnergy();
        if (be instanceof WireHarnessBlockEntity whbe) return whbe.getEnergy();
        return 0;
    }

    private static int getMaxStoredEnergy(class_2586 be) {
        if (be instanceof MachineBlockEntity mbe && mbe.isFormed()) return mbe.getMaxEnergy();
        if (be instanceof WireHarnessBlockEntity whbe) return whbe.getMaxEnergy();
        return 0;
    }

    private static int addStoredEnergy(class_2586 be, int amount) {
        if (be instanceof MachineBlockEntity mbe && mbe.isFormed()) return mbe.addEnergy(amount);
        if (be instanceof WireHarnessBlockEntity whbe) return whbe.addEnergy(amount);
        return 0;
    }

    private static int extractStoredEnergy(class_2586 be, int amount) {
        if (be instanceof MachineBlockEntity mbe && mbe.isFormed()) return mbe.extractEnergy(amount);
        if (be instanceof WireHarnessBlockEntity whbe) return whbe.extractEnergy(amount);
        return 0;
    }

    public int getEnergy() {
        return energy;
    }

    public int getMaxEnergy() {
        return MAX_ENERGY;
    }

    /**
     * Adds at most the free room up to getMaxEnergy() and returns the amount actually added.
     */
    public int addEnergy(int amount) {
        // A negative or zero amount, or a full buffer, changes nothing and returns 0.
        int added = Math.min(amount, getMaxEnergy() - energy);
        if (added <= 0) return 0;
        energy += added;
        method_5431();
        return added;
    }

    /**
     * Takes at most what is stored and returns the amount actually taken.
     */
    public int extractEnergy(int amount) {
        int extracted = Math.min(amount, energy);
        if (extracted <= 0) return 0;
        energy -= extracted;
        method_5431();
        return extracted;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("Energy", energy);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // A missing key reads as 0. The value read is not clamped to MAX_ENERGY.
        energy = nbt.method_10550("Energy");
    }
}
