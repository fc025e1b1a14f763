/*
 * Runs a multiblock machine that, once formed, adds one item of a fixed kind to its single slot
 * every TICK_INTERVAL ticks. Each attempt costs 50 energy and needs a block from the
 * stones_for_excavator tag somewhere beneath it. The static tick recomputes canWork on every call,
 * advances timer and calls tryDig when the interval is reached. canWork and timer are shown
 * through the property delegate, and canWork also sets the lit face blocks. The sided-access
 * methods refuse every insertion and allow every extraction, so output leaves only by being pulled
 * out.
 */
package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

public class ExcavatorBlockEntity extends MachineBlockEntity implements class_1263, class_1278 {
    /**
     * Deducted only after a dig succeeds; tick also requires at least this much stored before
     * canWork turns true.
     */
    private static final int ENERGY_COST_PER_DIG = 50;
    /**
     * Length of the dig cycle in ticks. The timer counts up to this value, then restarts at 0.
     */
    private static final int TICK_INTERVAL = 100;

    public static int getEnergyCostPerDig() {
        return ENERGY_COST_PER_DIG;
    }

    /**
     * Tag of blocks that hasStoneBelow accepts as diggable ground.
     */
    private static final class_6862<class_2248> STONES_FOR_EXCAVATOR = class_6862.method_40092(
            class_7924.field_41254,
            new class_2960("endless_backrooms", "stones_for_excavator")
    );
    
    /**
     * Progress toward the next dig attempt. It is saved under "Timer" and stays between 0 and
     * TICK_INTERVAL - 1 between ticks.
     */
    private int timer = 0;
    /**
     * Not saved. It is recomputed on every tick, so after a load it reads false until the first
     * tick runs.
     */
    private boolean canWork = false;
    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);
    
    public static final int OUTPUT_SLOT = 0;
    private static final int[] AVAILABLE_SLOTS = {OUTPUT_SLOT};

    public ExcavatorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.EXCAVATOR_BLOCK_ENTITY, pos, state);
    }

    @Override
    protected void writeNbtInterface(class_2487 nbt) {
        nbt.method_10569("Timer", timer);
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    protected void readNbtInterface(class_2487 nbt) {
        // A save without "Timer" restarts the cycle at 0.
        timer = nbt.method_10545("Timer") ? nbt.method_10550("Timer") : 0;
        class_1262.method_5429(nbt, inventory);
    }

    @Override
    public class_3913 getPropertyDelegate() {
        // Read-only view: 0 energy, 1 capacity, 2 timer, 3 interval, 4 canWork as 1 or 0. Writes
        // are ignored, and any other index reads 0.
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> getEnergy();
                    case 1 -> getMaxEnergy();
                    case 2 -> timer;
                    case 3 -> TICK_INTERVAL;
                    case 4 -> canWork ? 1 : 0;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
            }

            @Override
            public int method_17389() {
                // Must match the five indices handled above.
                return 5;
            }
        };
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ExcavatorBlockEntity be) {
        if (world == null || world.field_9236) return;

        // Blocks whose state lacks the class_2741.field_12525 property never run.
        if (!state.method_28498(class_2741.field_12525)) {
            return;
        }

        if (!be.isFormed()) {
            return;
        }

        // Computed before the timer check so the face blocks reflect readiness between digs.
        // tryDig also fails when the slot is full, so canWork can be true while nothing is
        // produced.
        be.canWork = be.getEnergy() >= ENERGY_COST_PER_DIG && be.hasStoneBelow(world);
        
        be.timer++;
        // The timer resets even when the dig fails, so a failed attempt waits a full interval. For
        // example, timer 99 becomes 100, resets to 0, and if tryDig returns false the next try
        // comes 100 ticks later.
        if (be.timer >= TICK_INTERVAL) {
            be.timer = 0;
            
            if (be.tryDig(world)) {
                // Marks the entity dirty only when the slot actually changed.
                be.method_5431();
            }
        }

        // The face blocks show whether it can dig, refreshed once every 20 ticks like the other
        // machines.
        if (world.method_8510() % 20 == 0) {
            MultiblockHelper.updateFaceBlockLit(world, pos, be.canWork);
        }
    }
    
    /**
     * Checks energy, then ground, then slot room, and deducts energy only after the item is
     * placed. A full or mismatched slot therefore costs nothing.
     */
    private boolean tryDig(class_1937 world) {
        if (getEnergy() < ENERGY_COST_PER_DIG) {
            return false;
        }

        if (!hasStoneBelow(world)) {
            return false;
        }

        class_1799 output = inventory.get(OUTPUT_SLOT);
        int max = method_5444();

        if (!output.method_7960()) {
            // A slot holding a different item, or already at the method_5444 limit, blocks the
            // dig. With a limit of 64, a count of 63 grows to 64 and the next attempt fails.
            if (!output.method_31574(class_1802.field_20412) || output.method_7947() >= max) return false;
            output.method_7933(1);
        } else {
            inventory.set(OUTPUT_SLOT, new class_1799(class_1802.field_20412, 1));
        }

        extractEnergy(ENERGY_COST_PER_DIG);

        // Passing null as the player plays the sound for everyone nearby, centred on the machine.
        world.method_8396(null, field_11867, class_3417.field_28973, class_3419.field_15245, 0.5f, 1.0f);
        return true;
    }
    
    // Looks for a matching block in the 3x3 area one and two layers below the machine
    private boolean hasStoneBelow(class_1937 world) {
        // Checks 9 columns at two depths, 18 positions in all, and stops at the first match.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (world.method_8320(field_11867.method_10069(dx, -1, dz)).method_26164(STONES_FOR_EXCAVATOR)
                        || world.method_8320(field_11867.method_10069(dx, -2, dz)).method_26164(STONES_FOR_EXCAVATOR)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return inventory.get(OUTPUT_SLOT).method_7960();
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
        // The given stack is stored first and then trimmed in place, so the slot holds the
        // caller's object clamped to the limit.
        inventory.set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Refuses when there is no world or the block entity at this position is no longer this
        // one. Otherwise it allows a squared distance of at most 64 from the block centre, which
        // is 8 blocks.
        if (field_11863 == null || field_11863.method_8321(field_11867) != this) return false;
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        inventory.clear();
        method_5431();
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // Every side sees the same single slot.
        return AVAILABLE_SLOTS;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Sided insertion is always refused, whatever the item.
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Sided extraction is always allowed.
        return true;
    }

}
