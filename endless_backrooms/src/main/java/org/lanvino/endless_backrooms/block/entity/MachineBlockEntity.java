package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3913;

import org.lanvino.endless_backrooms.register.ModBlockEntities;

/**
 * Energy store and formed flag shared by every multiblock machine.
 * <p>
 * A plain machine_block casing holds exactly this class (Gauge tells casings from controllers by
 * it); each controller's block entity extends it and adds its own inventory, timer and tick.
 * Everything that marks this entity dirty is also sent to clients, so client-side reads such as
 * isWorking() in randomDisplayTick see the server's values.
 */
public class MachineBlockEntity extends class_2586 {
    /**
     * One full battery fills a plain machine. Subclasses with bigger buffers override
     * getMaxEnergy().
     */
    private static final int DEFAULT_MAX_ENERGY = 1000;
    /**
     * Energy per tick a wire may move from or to this machine; the same rate WireEntity assumes
     * for harnesses.
     */
    private static final int DEFAULT_TRANSFER_AMOUNT = 10;

    /**
     * Kept between 0 and getMaxEnergy() by addEnergy and extractEnergy.
     */
    private int energy = 0;
    private boolean formed = false;

    public MachineBlockEntity(class_2338 pos, class_2680 state) {
        // A plain casing uses MACHINE_BLOCK_ENTITY; controllers pass their own type to the
        // protected constructor.
        this(ModBlockEntities.MACHINE_BLOCK_ENTITY, pos, state);
    }

    protected MachineBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /**
     * A plain casing only stores energy, so nothing runs each tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, MachineBlockEntity be) {
    }

    public boolean isFormed() {
        return formed;
    }

    public void setFormed(boolean formed) {
        // Only a real change is saved and sent.
        if (this.formed == formed) return;
        this.formed = formed;
        sync();
    }

    public int getEnergy() {
        return energy;
    }

    public int getMaxEnergy() {
        return DEFAULT_MAX_ENERGY;
    }

    public int getTransferAmount() {
        return DEFAULT_TRANSFER_AMOUNT;
    }

    /**
     * Adds at most the free room up to getMaxEnergy() and returns the amount actually added.
     */
    public int addEnergy(int amount) {
        // Example: energy 980, max 1000, amount 50 gives 20 added. A full store or a negative
        // amount returns 0 and changes nothing.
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
        // Example: energy 30, amount 50 gives 30 taken. Zero, a negative amount or an empty store
        // returns 0 and leaves nothing marked.
        int extracted = Math.min(amount, energy);
        if (extracted <= 0) return 0;
        energy -= extracted;
        method_5431();
        return extracted;
    }

    /**
     * Saves the entity and sends it to clients now.
     */
    public void sync() {
        // It only calls method_5431, which does both the save marking and the client update.
        method_5431();
    }

    /**
     * Index 0 is energy and 1 is max energy, as MachineScreenHandler reads them; subclasses
     * append their own values after these two.
     */
    public class_3913 getPropertyDelegate() {
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> getEnergy();
                    case 1 -> getMaxEnergy();
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
            }

            @Override
            public int method_17389() {
                // Subclasses that add indices must override this too; ExcavatorBlockEntity returns
                // 5.
                return 2;
            }
        };
    }

    /**
     * Hook for subclass data, written after energy and formed.
     */
    protected void writeNbtInterface(class_2487 nbt) {
    }

    /**
     * Hook for subclass data, read after energy and formed.
     */
    protected void readNbtInterface(class_2487 nbt) {
    }

    /**
     * Marks the chunk dirty for saving and, on the server, sends a flag-3 block update so the
     * client gets the new energy, formed flag and subclass data through the update packet.
     */
    @Override
    public void method_5431() {
        super.method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            // The old and new state are the same, so only the block entity data changes on the
            // client.
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("Energy", energy);
        nbt.method_10556("Formed", formed);
        // Written after the base keys, so subclasses must not reuse "Energy" or "Formed".
        writeNbtInterface(nbt);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Missing keys read as 0 and false, so an old or empty tag loads as an empty, unformed
        // machine.
        energy = nbt.method_10550("Energy");
        formed = nbt.method_10577("Formed");
        readNbtInterface(nbt);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The packet carries the NBT from method_16887, so updates and the initial chunk data
        // match.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // The initial chunk data carries the same fields as a save, subclass data included.
        return this.method_38244();
    }
}
