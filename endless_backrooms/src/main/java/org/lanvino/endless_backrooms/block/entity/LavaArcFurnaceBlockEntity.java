/*
 * Runs a multiblock furnace that turns 32 stone-type items from slot 0 plus one
 * class_1802.field_8550 item from slot 1 into one class_1802.field_8187 item in slot 2. tick
 * spends 5 energy per tick to bring timer to 4000, then calls tryWork, which checks inputs and
 * output room before changing any slot. isStoneMaterial is the stone test shared by tryWork and by
 * the insertion rule for slot 0. Timer and slots are saved to NBT and, with energy, exposed
 * through the four-value property delegate.
 */
package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

/**
 * Lava Arc Furnace Block Entity.
 * Recipe: 32 stone materials + 1 bucket -> 1 output item per craft.
 * Tick: 4000, consumes 5 Energy/tick.
 * Output limit: 16 per slot.
 */
public class LavaArcFurnaceBlockEntity extends MachineBlockEntity implements class_1263, class_1278 {
    /**
     * A full craft needs 4000 × 5 = 20000 energy, five times the 4000 capacity, so the buffer must
     * be refilled while it runs.
     */
    private static final int TICK_INTERVAL = 4000;
    private static final int ENERGY_COST_PER_TICK = 5;
    /**
     * Cap applied in tryWork instead of method_5444; method_5447 still clamps to method_5444.
     */
    private static final int OUTPUT_MAX_COUNT = 16;
    private int timer = 0;
    /**
     * Counts energy-spending ticks between sound attempts; not written to NBT.
     */
    private int soundCooldown = 0;

    private final class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);

    public static final int INPUT_SLOT_1 = 0;
    public static final int INPUT_SLOT_2 = 1;
    public static final int OUTPUT_SLOT = 2;
    private static final int[] AVAILABLE_SLOTS = {INPUT_SLOT_1, INPUT_SLOT_2, OUTPUT_SLOT};

    public LavaArcFurnaceBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.LAVA_ARC_FURNACE_BLOCK_ENTITY, pos, state);
    }

    @Override
    protected void writeNbtInterface(class_2487 nbt) {
        nbt.method_10569("Timer", timer);
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    protected void readNbtInterface(class_2487 nbt) {
        timer = nbt.method_10550("Timer");
        class_1262.method_5429(nbt, inventory);
    }

    @Override
    public int getMaxEnergy() {
        return 4000;
    }

    @Override
    public int getTransferAmount() {
        return 20;
    }

    public int getTimer() {
        return timer;
    }

    public int getMaxTimer() {
        return TICK_INTERVAL;
    }

    /**
     * Accepts a non-empty stack whose item is in class_3489.field_25808, or whose item maps to a
     * block whose default state is in class_3481.field_25806.
     */
    public static boolean isStoneMaterial(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        // Accept items in the stone item tag
        if (stack.method_31573(class_3489.field_25808)) {
            return true;
        }
        // Otherwise accept block items whose block is in the stone block tag
        class_2248 block = class_2248.method_9503(stack.method_7909());
        // A lookup that yields class_2246.field_10124 is rejected here, before the block tag test.
        if (block == class_2246.field_10124) {
            return false;
        }
        return block.method_9564().method_26164(class_3481.field_25806);
    }

    /**
     * Same gating as the other machines: server side only, the state must have
     * class_2741.field_12525, and the structure must be formed.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, LavaArcFurnaceBlockEntity blockEntity) {
        if (world == null) return;
        if (world.field_9236) return;
        if (!state.method_28498(class_2741.field_12525)) return;
        if (!blockEntity.isFormed()) return;

        // At 4000 no energy is drawn and tryWork retries every tick; the timer resets only on
        // success.
        if (blockEntity.timer >= TICK_INTERVAL) {
            if (blockEntity.tryWork()) {
                blockEntity.timer = 0;
                blockEntity.method_5431();
            }
        } else {
            // Needs the full 5 energy; with 1 to 4 stored, the timer holds and nothing is drawn.
            if (blockEntity.getEnergy() >= ENERGY_COST_PER_TICK) {
                blockEntity.extractEnergy(ENERGY_COST_PER_TICK);
                blockEntity.timer++;
                blockEntity.playSound(world, pos);
            }
        }

        // method_5431 runs on every tick while progress is above 0.
        if (blockEntity.timer > 0) {
            blockEntity.method_5431();
        }

        if (world.method_8510() % 20 == 0) {
            MultiblockHelper.updateFaceBlockLit(world, pos, blockEntity.isWorking());
        }
    }

    public boolean isWorking() {
        // The energy test uses the 5 per-tick cost, so 1 to 4 stored energy reads as not working.
        return timer > 0 && getEnergy() >= ENERGY_COST_PER_TICK && isFormed();
    }

    /**
     * Checks come first, so a failed check changes nothing. Example: 40 stone, one field_8550 item
     * and 5 field_8187 in the output leave 8 stone, one fewer field_8550 item in slot 1, and 6 in
     * the output.
     */
    private boolean tryWork() {
        class_1799 stone = inventory.get(INPUT_SLOT_1);
        class_1799 bucket = inventory.get(INPUT_SLOT_2);

        // Check materials: at least 32 stone and the required bucket
        if (stone.method_7947() < 32 || !isStoneMaterial(stone)) return false;
        // An empty stone slot has count 0, so the test above already rejects it; slot 1 must hold
        // a field_8550 item.
        if (bucket.method_7960() || !bucket.method_31574(class_1802.field_8550)) return false;

        // Check output slot limit
        class_1799 output = inventory.get(OUTPUT_SLOT);
        if (!output.method_7960()) {
            if (!output.method_31574(class_1802.field_8187)) return false;
            // At 16 the craft is refused and the timer waits at 4000; at 15 one more is allowed,
            // reaching 16.
            if (output.method_7947() >= OUTPUT_MAX_COUNT) return false;
        }

        // Consume inputs
        stone.method_7934(32);
        bucket.method_7934(1);

        // Produce output
        if (output.method_7960()) {
            inventory.set(OUTPUT_SLOT, new class_1799(class_1802.field_8187, 1));
        } else {
            output.method_7933(1); // +1 count per craft
        }

        method_5431();

        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8396(null, field_11867, class_3417.field_15202, class_3419.field_15245, 0.5f, 1.0f);
        }

        return true;
    }

    /**
     * Every 80th energy-spending tick has a 50% chance of a sound, about one per 160 working
     * ticks.
     */
    private void playSound(class_1937 world, class_2338 position) {
        soundCooldown++;
        if (soundCooldown >= 80) {
            soundCooldown = 0;
            if (world.field_9229.method_43057() < 0.5f) {
                world.method_8396(null, position, class_3417.field_15021, class_3419.field_15245, 0.4f, 1.0f);
            }
        }
    }

    @Override
    public int method_5439() {
        return 3;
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
        // The stack is placed first and then clamped to method_5444, changing the caller's stack
        // object.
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
        // Rejects when the block entity at this position is no longer this one; otherwise compares
        // method_5649 to the block centre with 64.0.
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
        if (slot == INPUT_SLOT_1) {
            // Any count passes here, even below 32; the 32 minimum is only enforced in tryWork.
            // Slot 1 takes only field_8550 items and slot 2 takes nothing.
            return isStoneMaterial(stack);
        }
        if (slot == INPUT_SLOT_2) {
            return stack.method_31574(class_1802.field_8550);
        }
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Extraction only from slot 2.
        return slot == OUTPUT_SLOT;
    }

    @Override
    public class_3913 getPropertyDelegate() {
        // Same four-index layout as the other machines; the empty setter leaves the values
        // read-only from outside.
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> getEnergy();
                    case 1 -> getMaxEnergy();
                    case 2 -> timer;
                    case 3 -> TICK_INTERVAL;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
            }

            @Override
            public int method_17389() {
                return 4;
            }
        };
    }
}
