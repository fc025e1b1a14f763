package org.lanvino.endless_backrooms.block.entity;

import java.util.Map;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

/**
 * Multiblock generator that burns one furnace fuel item at a time, for that item's burn time,
 * adding ENERGY_PER_TICK energy on every burning tick.
 */
public class ThermalGeneratorBlockEntity extends MachineBlockEntity implements class_1263, class_1278 {

    /**
     * A piece of coal (1600 ticks) gives 8000 energy.
     */
    private static final int ENERGY_PER_TICK = 5;

    /**
     * fuelTime counts down from maxFuelTime to 0, and 0 means nothing is burning. maxFuelTime
     * keeps the full burn length of the last lit item, so the flame can be drawn as fuelTime out
     * of maxFuelTime.
     */
    private int fuelTime = 0;
    private int maxFuelTime = 0;

    /**
     * Keys say what burns, values for how many ticks.
     */
    private static final Map<class_1792, Integer> FUEL_TIME_MAP = class_2609.method_11196();

    /**
     * Holds only the fuel waiting to be lit; the item now burning has already been taken out of
     * this slot.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);

    public static final int FUEL_SLOT = 0;
    private static final int[] AVAILABLE_SLOTS = {FUEL_SLOT};

    public ThermalGeneratorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.THERMAL_GENERATOR_BLOCK_ENTITY, pos, state);
    }

    @Override
    public int getMaxEnergy() {
        return 4000;
    }

    @Override
    public int getTransferAmount() {
        return 20;
    }

    @Override
    protected void writeNbtInterface(class_2487 nbt) {
        nbt.method_10569("FuelTime", fuelTime);
        nbt.method_10569("MaxFuelTime", maxFuelTime);
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    protected void readNbtInterface(class_2487 nbt) {
        // The burn in progress is restored along with the fuel slot.
        fuelTime = nbt.method_10550("FuelTime");
        maxFuelTime = nbt.method_10550("MaxFuelTime");
        class_1262.method_5429(nbt, inventory);
    }

    @Override
    public class_3913 getPropertyDelegate() {
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                // Indices 2 and 3 draw the flame; method_17389 must stay 4, as on the client.
                return switch (index) {
                    case 0 -> getEnergy();
                    case 1 -> getMaxEnergy();
                    case 2 -> fuelTime;
                    case 3 -> maxFuelTime;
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

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ThermalGeneratorBlockEntity be) {
        // Only the server world burns fuel and stores energy.
        if (world == null || world.field_9236) return;

        if (!state.method_28498(class_2741.field_12525)) return;

        // An unformed generator neither burns its current item nor lights a new one, so a burn in
        // progress pauses until the structure is formed again.
        if (!be.isFormed()) return;

        // A lit item burns to the end even when the buffer is full; the surplus is lost, as in a
        // furnace.
        if (be.fuelTime > 0) {
            be.fuelTime--;
            be.addEnergy(ENERGY_PER_TICK);
            // Marked changed on every burning tick so the countdown is saved.
            be.method_5431();
        }

        // A new item is lit only when the last one is spent and there is room for energy.
        if (be.fuelTime == 0 && be.getEnergy() < be.getMaxEnergy()) {
            be.tryLight();
        }

        // The face blocks are refreshed only every 20 ticks, so they can lag up to 19 ticks behind
        // the real burn state.
        if (world.method_8510() % 20 == 0) {
            MultiblockHelper.updateFaceBlockLit(world, pos, be.fuelTime > 0);
        }
    }

    /**
     * Takes one item from the fuel slot and starts its burn. Does nothing on an empty slot or on
     * an item without a positive burn time, and then fuelTime stays 0.
     */
    private void tryLight() {
        class_1799 fuel = inventory.get(FUEL_SLOT);
        if (fuel.method_7960()) return;
        Integer burnTime = FUEL_TIME_MAP.get(fuel.method_7909());
        if (burnTime == null || burnTime <= 0) return;

        // A lava bucket leaves its empty bucket behind, as in a furnace.
        if (fuel.method_31574(class_1802.field_8187) && fuel.method_7947() == 1) {
            inventory.set(FUEL_SLOT, new class_1799(class_1802.field_8550));
        } else {
            fuel.method_7934(1);
        }

        // Both are set together so the flame starts full, for example 1600 out of 1600 for coal.
        fuelTime = burnTime;
        maxFuelTime = burnTime;
        method_5431();
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return inventory.get(FUEL_SLOT).method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 r = class_1262.method_5430(inventory, slot, amount);
        if (!r.method_7960()) method_5431();
        return r;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 r = class_1262.method_5428(inventory, slot);
        if (!r.method_7960()) method_5431();
        return r;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
        // The stack is clamped after it is stored; the slot holds this same stack object, so the
        // clamp still applies to it.
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        if (field_11863 == null) return false;
        if (field_11863.method_8321(field_11867) != this) return false;
        // 64.0 is a squared distance, so the player must be within 8 blocks of the block's centre.
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        inventory.clear();
        method_5431();
    }

    @Override
    public int[] method_5494(class_2350 side) { return AVAILABLE_SLOTS; }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Automation can insert only items that burn.
        return FUEL_TIME_MAP.containsKey(stack.method_7909());
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Only the empty bucket a lava bucket leaves can be taken out by automation.
        return stack.method_31574(class_1802.field_8550);
    }
}
