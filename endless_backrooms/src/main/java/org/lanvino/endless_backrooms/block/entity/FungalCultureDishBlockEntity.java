/*
 * Runs a two-input multiblock machine. tick spends 1 energy per tick to raise timer to 1800, then
 * calls tryWork, which checks slots 0 and 1 against the two recipes and adds one result to slot 2.
 * The timer and the three-slot inventory are the shared state. They are saved to NBT, served
 * through the slot methods and, with energy, exposed through the four-value property delegate. The
 * side-slot methods limit what may enter slots 0 and 1 and allow taking only from slot 2.
 */
package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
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

/**
 * Fungal Culture Dish Block Entity.
 * Logic: 1800-tick work timer, consumes 1 Energy/tick.
 * Recipes:
 * 1. Almond Water (#tag) + Mushroom (#tag) -> Fungal Culture Fluid
 * 2. Nutrient Growth Liquid + Mushroom (#tag) -> Corruption Liquid
 *
 * Inventory slots:
 * 0: Almond Water OR Nutrient Growth Liquid
 * 1: Mushroom
 * 2: Output Slot
 *
 * Energy: 2000 max, transfer amount 20.
 */
public class FungalCultureDishBlockEntity extends MachineBlockEntity implements class_1263, class_1278 {
    /**
     * Ticks of progress a craft needs; at 1 energy each, one craft draws 1800 of the 2000
     * capacity.
     */
    private static final int TICK_INTERVAL = 1800;
    private static final int ENERGY_COST_PER_TICK = 1;
    /**
     * Progress counter, saved under "Timer" and exposed as delegate index 2; it stays at 1800
     * until tryWork succeeds.
     */
    private int timer = 0;

    /**
     * Counts energy-spending ticks between sound attempts; it is not written to NBT, so it
     * restarts at 0 after loading.
     */
    private int soundCooldown = 0;

    private final class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);

    public static final int INPUT_SLOT_1 = 0;
    public static final int INPUT_SLOT_2 = 1;
    public static final int OUTPUT_SLOT = 2;
    /**
     * The same array is returned for every side, so all three slots are reachable from any face;
     * method_5492 and method_5493 then decide per slot.
     */
    private static final int[] AVAILABLE_SLOTS = {INPUT_SLOT_1, INPUT_SLOT_2, OUTPUT_SLOT};

    public FungalCultureDishBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.FUNGAL_CULTURE_DISH_BLOCK_ENTITY, pos, state);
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
        return 2000;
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
     * Per-tick driver; it returns without touching the timer when field_9236 is set, when the
     * state lacks class_2741.field_12525, or when the structure is not formed.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, FungalCultureDishBlockEntity blockEntity) {
        if (world == null) return;

        if (world.field_9236) return;

        if (!state.method_28498(class_2741.field_12525)) {
            return;
        }

        // Check if multiblock is formed
        if (!blockEntity.isFormed()) {
            return;
        }

        // At the threshold no energy is drawn and tryWork is retried every tick; only a success
        // resets the timer. Inputs are not checked while the timer fills, so progress builds even
        // with empty slots.
        if (blockEntity.timer >= TICK_INTERVAL) {
            if (blockEntity.tryWork()) {
                blockEntity.timer = 0;
                blockEntity.method_5431();
            }
        } else {
            // With no energy the timer just holds its value; it never goes backwards.
            if (blockEntity.getEnergy() >= ENERGY_COST_PER_TICK) {
                blockEntity.extractEnergy(ENERGY_COST_PER_TICK);
                blockEntity.timer++;
                blockEntity.playSound(world, pos);
            }
        }

        // method_5431 is also called on every tick while progress is above 0, not only after a
        // craft.
        if (blockEntity.timer > 0) {
            blockEntity.method_5431();
        }

        // Update block lit state every second
        if (world.method_8510() % 20 == 0) {
            MultiblockHelper.updateFaceBlockLit(world, pos, blockEntity.isWorking());
        }
    }

    /**
     * Also true while the timer sits at 1800 waiting for inputs, as long as at least 1 energy is
     * stored.
     */
    public boolean isWorking() {
        return timer > 0 && getEnergy() >= ENERGY_COST_PER_TICK && isFormed();
    }

    /**
     * All checks come before any change, so a false return leaves every slot as it was. Example:
     * slot 0 holds an ALMOND_WATER_TAG item, slot 1 a MUSHROOM_TAG item and slot 2 holds 3
     * FUNGAL_CULTURE_FLUID; afterwards each input has one fewer and slot 2 holds 4.
     */
    private boolean tryWork() {
        class_1799 input1 = inventory.get(INPUT_SLOT_1);
        class_1799 input2 = inventory.get(INPUT_SLOT_2);

        if (input1.method_7960() || input2.method_7960()) return false;
        if (!input2.method_31573(ModItems.MUSHROOM_TAG)) return false;

        class_1792 resultItem;
        // The tag test runs first, so an item that is both in ALMOND_WATER_TAG and
        // NUTRIENT_GROWTH_LIQUID yields FUNGAL_CULTURE_FLUID.
        if (input1.method_31573(ModItems.ALMOND_WATER_TAG)) {
            resultItem = ModItems.FUNGAL_CULTURE_FLUID;
        } else if (input1.method_31574(ModItems.NUTRIENT_GROWTH_LIQUID)) {
            resultItem = ModItems.CORRUPTION_LIQUID;
        } else {
            return false;
        }

        class_1799 outputStack = inventory.get(OUTPUT_SLOT);
        int maxOutput = method_5444();
        // Output must be empty or the same item below method_5444; a different item or a full
        // stack blocks the craft and keeps the timer at 1800.
        if (!outputStack.method_7960()) {
            if (!outputStack.method_31574(resultItem)) return false;
            if (outputStack.method_7947() >= maxOutput) return false;
        }

        input1.method_7934(1);
        input2.method_7934(1);

        // An empty slot gets a new stack of 1 instead of growing the empty placeholder.
        if (outputStack.method_7960()) {
            inventory.set(OUTPUT_SLOT, new class_1799(resultItem, 1));
        } else {
            outputStack.method_7933(1);
        }

        method_5431();

        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8396(null, field_11867, class_3417.field_14978, class_3419.field_15245, 0.5f, 1.0f);
        }

        return true;
    }

    /**
     * Called only on ticks that spent energy; every 10th call has a 50% chance to play, about one
     * sound per 20 working ticks.
     */
    private void playSound(class_1937 world, class_2338 position) {
        soundCooldown++;
        if (soundCooldown >= 10) {
            soundCooldown = 0;
            if (world.field_9229.method_43057() < 0.5f) {
                world.method_8396(null, position, class_3417.field_15065, class_3419.field_15245, 0.3f, 1.0f);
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
        // The stack is placed first and then clamped to method_5444, which changes the caller's
        // stack object itself.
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
        // method_5649 from the player to the block centre (+0.5 on each axis) with 64.0.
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
        // Slot 0 takes only the two recipe liquids, slot 1 only MUSHROOM_TAG items, and slot 2
        // nothing, so slot 2 fills only through tryWork or method_5447.
        if (slot == INPUT_SLOT_1) {
            return stack.method_31573(ModItems.ALMOND_WATER_TAG) || stack.method_31574(ModItems.NUTRIENT_GROWTH_LIQUID);
        }
        if (slot == INPUT_SLOT_2) {
            return stack.method_31573(ModItems.MUSHROOM_TAG);
        }
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Extraction is allowed from slot 2 only, whatever the item or side.
        return slot == OUTPUT_SLOT;
    }

    @Override
    public class_3913 getPropertyDelegate() {
        // Index order: 0 energy, 1 max energy, 2 timer, 3 threshold; the setter ignores writes, so
        // values only flow out of this entity.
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
                // ignore
            }

            @Override
            public int method_17389() {
                return 4;
            }
        };
    }
}
