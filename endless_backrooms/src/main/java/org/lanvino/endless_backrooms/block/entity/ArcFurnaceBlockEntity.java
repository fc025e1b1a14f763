/*
 * The controller of a multiblock machine that turns rusty iron powder into iron ingots, one item
 * per cycle, using energy inherited from MachineBlockEntity. The server-side tick spends 5 energy
 * per tick to advance a timer to 300. When the timer is full, tryWork converts one item and resets
 * it; if the conversion fails, the timer stays full and the work happens as soon as the slots
 * allow. Progress and energy reach a screen through the property delegate. Automation reaches the
 * two-slot inventory through the sided-inventory methods. Every 20 ticks the machine's face blocks
 * are relit to match isWorking.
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
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.register.ModBlockEntities;
import org.lanvino.endless_backrooms.register.ModItems;

public class ArcFurnaceBlockEntity extends MachineBlockEntity implements class_1263, class_1278 {

    /**
     * This is the number of powered ticks per item. At 5 energy each, one ingot costs 1500 energy,
     * within the 2000 capacity.
     */
    private static final int TICK_INTERVAL = 300;
    private static final int ENERGY_COST_PER_TICK = 5;

    /**
     * The timer is saved to NBT. soundCooldown is not saved, so it restarts at 0 after a load.
     */
    private int timer = 0;
    private int soundCooldown = 0;

    /**
     * Both slots start as empty stacks, never null. Index 0 holds input and index 1 holds output.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(2, class_1799.field_8037);

    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    /**
     * The same array is returned for every side, so automation sees both slots from any direction.
     * canInsert and canExtract then limit what moves.
     */
    private static final int[] AVAILABLE_SLOTS = { INPUT_SLOT, OUTPUT_SLOT };

    public ArcFurnaceBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ARC_FURNACE_BLOCK_ENTITY, pos, state);
    }

    @Override
    protected void writeNbtInterface(class_2487 nbt) {
        nbt.method_10569("Timer", timer);
        // The inventory is written into the same compound as the Timer key.
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    protected void readNbtInterface(class_2487 nbt) {
        // If the Timer key is missing, it reads as 0, so the machine starts a fresh cycle.
        timer = nbt.method_10550("Timer");
        class_1262.method_5429(nbt, inventory);
    }

    @Override
    public int getMaxEnergy() { return 2000; }

    @Override
    public int getTransferAmount() { return 20; }

    public int getTimer() { return timer; }

    /**
     * Pair this with getTimer to get progress. For example, 150 of 300 is half done.
     */
    public int getMaxTimer() { return TICK_INTERVAL; }

    /**
     * Client worlds, states without the required property, and unformed multiblocks all return
     * early, with no energy spent and the timer unchanged.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ArcFurnaceBlockEntity be) {
        if (world == null) return;
        if (world.field_9236) return;
        if (!state.method_28498(class_2741.field_12525)) return;
        if (!be.isFormed()) return;

        // The timer resets only after a successful conversion. A failed attempt keeps it at 300
        // and spends no energy, so the next tick retries.
        if (be.timer >= TICK_INTERVAL) {
            if (be.tryWork()) {
                be.timer = 0;
                be.method_5431();
            }
            // 가공 실패 시 timer=300 유지, 입력/출력 바뀌면 즉시 가공
        } else {
            // With less than 5 stored energy, the timer freezes instead of dropping, so progress
            // already made is kept.
            if (be.getEnergy() >= ENERGY_COST_PER_TICK) {
                be.extractEnergy(ENERGY_COST_PER_TICK);
                be.timer++;
                be.playSound(world, pos);
            }
        }

        // The entity is marked dirty on every tick that has progress, so the timer is saved even
        // while it is stalled.
        if (be.timer > 0) be.method_5431();
        // Face lighting is refreshed only once every 20 game ticks, not on every tick.
        if (world.method_8510() % 20 == 0) {
            MultiblockHelper.updateFaceBlockLit(world, pos, be.isWorking());
        }
    }

    public boolean isWorking() {
        // This stays true while any progress exists and a tick's energy is available. That
        // includes a full timer waiting on a blocked output slot.
        return timer > 0 && getEnergy() >= ENERGY_COST_PER_TICK && isFormed();
    }

    /**
     * Both slots are checked before either one changes, so a blocked cycle consumes nothing.
     */
    private boolean tryWork() {
        // 입력 체크
        class_1799 inputStack = inventory.get(INPUT_SLOT);
        if (inputStack.method_7960()) return false;
        if (!inputStack.method_31574(ModItems.RUSTY_IRON_POWDER)) return false;

        // 출력 범위 확인
        class_1799 outputStack = inventory.get(OUTPUT_SLOT);
        // The per-slot cap defaults to 64. An output slot already holding 64 ingots therefore
        // blocks the cycle.
        int maxOutput = method_5444();
        if (!outputStack.method_7960()) {
            if (!outputStack.method_31574(class_1802.field_8620)) return false;
            if (outputStack.method_7947() >= maxOutput) return false;
        }

        // Decrementing the last powder leaves an empty stack, which the check above rejects on the
        // next cycle.
        inputStack.method_7934(1);
        if (outputStack.method_7960()) {
            // An empty slot gets a new ingot stack, because an empty stack cannot be grown.
            inventory.set(OUTPUT_SLOT, new class_1799(class_1802.field_8620, 1));
        } else {
            outputStack.method_7933(1);
        }
        this.method_5431();
        // This guard keeps the completion sound on the server side.
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8396(null, field_11867, class_3417.field_14833, class_3419.field_15245, 0.3f, 0.5f);
        }
        return true;
    }

    /**
     * The counter advances once per powered tick. Every 10th tick has a 50% chance of sound, which
     * works out to about one hum every 20 ticks.
     */
    private void playSound(class_1937 world, class_2338 pos) {
        soundCooldown++;
        if (soundCooldown >= 10) {
            soundCooldown = 0;
            if (world.field_9229.method_43057() < 0.5f) {
                world.method_8396(null, pos, class_3417.field_14734, class_3419.field_15245, 0.4f, 1.5f);
            }
        }
    }

    @Override
    public class_3913 getPropertyDelegate() {
        // Index layout: 0 is energy, 1 is max energy, 2 is the timer and 3 is TICK_INTERVAL; any
        // other index reads 0. Each call builds a new delegate that reads the live fields.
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

            // Writes are ignored, so these values are read-only views of the machine.
            @Override
            public void method_17391(int index, int value) {
            }

            @Override
            public int method_17389() {
                // This count must match the four indexed cases above.
                return 4;
            }
        };
    }

    @Override
    public int method_5439() { return 2; }

    @Override
    public boolean method_5442() {
        // The inventory counts as empty only when both slots are empty.
        for (class_1799 stack : inventory) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // An empty result means nothing was taken, so the entity is not marked dirty.
        class_1799 result = class_1262.method_5430(inventory, slot, amount);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(inventory, slot);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
        // The clamp runs after the stack is stored, so it trims the same stack object now held in
        // the slot.
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // This rejects use of the screen after the block entity has been removed or replaced at
        // its position.
        if (this.field_11863 == null) return false;
        if (this.field_11863.method_8321(this.field_11867) != this) return false;
        // 64 is a squared distance, which means within 8 blocks of the block's centre.
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64;
    }

    @Override
    public void method_5448() {
        inventory.clear();
        method_5431();
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return AVAILABLE_SLOTS;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Automation may only insert rusty iron powder, and only into slot 0.
        return slot == INPUT_SLOT && stack.method_31574(ModItems.RUSTY_IRON_POWDER);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Only slot 1 can be extracted, from any side, so automation cannot pull input powder back
        // out.
        return slot == OUTPUT_SLOT;
    }
}
