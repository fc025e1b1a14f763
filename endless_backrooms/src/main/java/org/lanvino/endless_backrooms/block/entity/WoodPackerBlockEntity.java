/*
 * Runs a multiblock packer that, every 200 ticks, turns 4 items from the class_3489.field_15537
 * tag in slot 0 into one class_1802.field_8583 in slot 1, paying 150 energy only on success. tick
 * counts the timer regardless of inputs or energy, refreshes canWork from canOperate each tick,
 * and calls tryWork at each 200th tick. canWork drives both the lit face blocks and delegate index
 * 4, while timer and both slots are saved to NBT.
 */
package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

public class WoodPackerBlockEntity extends MachineBlockEntity implements class_1263, class_1278 {
    /**
     * Charged once per finished item, not per tick; getEnergyCostPerOperation exposes it
     * statically.
     */
    private static final int ENERGY_COST_PER_OPERATION = 150;
    private static final int TICK_INTERVAL = 200;
    
    public static int getEnergyCostPerOperation() {
        return ENERGY_COST_PER_OPERATION;
    }
    
    private int timer = 0;
    /**
     * Cached result of canOperate, refreshed each server tick; not saved, so it reads false after
     * loading until the next tick.
     */
    private boolean canWork = false;

    private final class_2371<class_1799> inventory = class_2371.method_10213(2, class_1799.field_8037);
    
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    
    /**
     * Same array for every side, so both slots are reachable from any face.
     */
    private static final int[] AVAILABLE_SLOTS = {INPUT_SLOT, OUTPUT_SLOT};

    public WoodPackerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WOOD_PACKER_BLOCK_ENTITY, pos, state);
    }

    @Override
    protected void writeNbtInterface(class_2487 nbt) {
        nbt.method_10569("Timer", timer);
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    protected void readNbtInterface(class_2487 nbt) {
        // A missing "Timer" key loads as 0.
        timer = nbt.method_10545("Timer") ? nbt.method_10550("Timer") : 0;
        class_1262.method_5429(nbt, inventory);
    }

    @Override
    public class_3913 getPropertyDelegate() {
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> getEnergy();
                    case 1 -> getMaxEnergy();
                    case 2 -> timer;
                    case 3 -> TICK_INTERVAL;
                    // Index 4 reports canWork as 1 or 0, making five values in all.
                    case 4 -> canWork ? 1 : 0;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {}

            @Override
            public int method_17389() { return 5; }
        };
    }

    public boolean canWork() { return canWork; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, WoodPackerBlockEntity blockEntity) {
        if (world == null || world.field_9236) {
            return;
        }

        if (!state.method_28498(class_2741.field_12525)) {
            return;
        }

        if (!blockEntity.isFormed()) {
            return;
        }

        // Computed before the timer step, so canWork reflects the slots as they were before this
        // tick's tryWork.
        blockEntity.canWork = blockEntity.canOperate();

        // The timer advances without energy or inputs and resets before tryWork, so a failed
        // attempt waits another full 200 ticks. Example: with 3 items at tick 200, a 4th added at
        // tick 201 is not packed until tick 400.
        blockEntity.timer++;
        if (blockEntity.timer >= TICK_INTERVAL) {
            blockEntity.timer = 0;
            if (blockEntity.tryWork(world)) {
                blockEntity.method_5431();
            }
        }

        // The face blocks show whether it can pack, refreshed once every 20 ticks like the other
        // machines.
        if (world.method_8510() % 20 == 0) {
            MultiblockHelper.updateFaceBlockLit(world, pos, blockEntity.canWork);
        }
    }

    /**
     * Checks without changing anything: at least 150 energy, at least 4 tagged input items, and an
     * output that is empty or holds field_8583 below method_5444.
     */
    private boolean canOperate() {
        if (getEnergy() < ENERGY_COST_PER_OPERATION) {
            return false;
        }

        class_1799 input = inventory.get(INPUT_SLOT);
        if (input.method_7960() || !input.method_31573(class_3489.field_15537) || input.method_7947() < 4) {
            return false;
        }

        class_1799 output = inventory.get(OUTPUT_SLOT);
        if (output.method_7960()) {
            return true;
        }

        int maxCount = this.method_5444();
        return output.method_31574(class_1802.field_8583) && output.method_7947() < maxCount;
    }

    /**
     * Repeats canOperate's checks, then fills the output before taking 4 inputs and 150 energy;
     * each check precedes every change, so a false return leaves slots and energy untouched.
     */
    private boolean tryWork(class_1937 world) {
        if (getEnergy() < ENERGY_COST_PER_OPERATION) {
            return false;
        }

        class_1799 input = inventory.get(INPUT_SLOT);
        if (input.method_7960() || !input.method_31573(class_3489.field_15537) || input.method_7947() < 4) {
            return false;
        }

        class_1799 output = inventory.get(OUTPUT_SLOT);
        int maxCount = this.method_5444();
        
        if (!output.method_7960()) {
            if (!output.method_31574(class_1802.field_8583)) {
                return false;
            }
            if (output.method_7947() >= maxCount) {
                return false;
            }
            // A stack at maxCount - 1 passes the test above and grows to exactly maxCount.
            output.method_7933(1);
        } else {
            inventory.set(OUTPUT_SLOT, new class_1799(class_1802.field_8583, 1));
        }

        input.method_7934(4);
        this.extractEnergy(ENERGY_COST_PER_OPERATION);
        
        // Played on the world passed from tick, which only reaches here on the server.
        world.method_8396(null, this.field_11867, class_3417.field_14718, class_3419.field_15245, 0.5f, 1.0f);
        
        return true;
    }

    @Override
    public int method_5439() {
        return 2;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : inventory) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(inventory, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(inventory, slot);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        if (field_11863 == null) {
            return false;
        }
        if (field_11863.method_8321(field_11867) != this) {
            return false;
        }
        return player.method_5649(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D, field_11867.method_10260() + 0.5D) <= 64.0D;
    }

    @Override
    public void method_5448() {
        inventory.clear();
        this.method_5431();
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return AVAILABLE_SLOTS;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Only slot 0 accepts insertion, and only tagged items; slot 1 fills solely through
        // tryWork or method_5447.
        return slot == INPUT_SLOT && stack.method_31573(class_3489.field_15537);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Extraction only from the output slot.
        return slot == OUTPUT_SLOT;
    }
}
