/*
 * Runs a multiblock generator that burns one ModItems.LIGHTNING_IN_A_BOTTLE from its single slot
 * into 4000 energy. After a burn it stays busy through a 400-tick cooldown. The static tick either
 * counts the cooldown down or consumes a bottle. It then mirrors whether the cooldown is above
 * zero into the block's ACTIVE property and, every 20 ticks, into the lit face blocks. Cooldown
 * and the slot are saved together, and sided insertion accepts only the bottle item.
 */
package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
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
import org.lanvino.endless_backrooms.block.LightningFueledGenerator;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.register.ModBlockEntities;
import org.lanvino.endless_backrooms.register.ModItems;

public class LightningFueledGeneratorBlockEntity extends MachineBlockEntity implements class_1263, class_1278 {

    private int cooldown = 0;
    /**
     * With a capacity of 8000, two bottles fill an empty generator.
     */
    private static final int ENERGY_PER_BOTTLE = 4000;
    /**
     * A burn on tick N sets 400, ticks N+1 to N+400 count it down to 0, and the next bottle burns
     * on tick N+401. That is one bottle per 401 ticks.
     */
    private static final int COOLDOWN_PER_BOTTLE = 400;

    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);

    public static final int BOTTLE_SLOT = 0;
    private static final int[] AVAILABLE_SLOTS = {BOTTLE_SLOT};

    public LightningFueledGeneratorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.LIGHTNING_FUELED_GENERATOR_BLOCK_ENTITY, pos, state);
    }

    @Override
    public int getMaxEnergy() {
        return 8000;
    }

    @Override
    public int getTransferAmount() {
        return 20;
    }

    @Override
    protected void writeNbtInterface(class_2487 nbt) {
        nbt.method_10569("Cooldown", cooldown);
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    public void readNbtInterface(class_2487 nbt) {
        cooldown = nbt.method_10550("Cooldown");
        class_1262.method_5429(nbt, inventory);
    }

    @Override
    public class_3913 getPropertyDelegate() {
        // Read-only view: 0 energy, 1 capacity, 2 remaining cooldown, 3 full cooldown length.
        // Writes are ignored.
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> getEnergy();
                    case 1 -> getMaxEnergy();
                    case 2 -> cooldown;
                    case 3 -> COOLDOWN_PER_BOTTLE;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
            }

            @Override
            public int method_17389() {
                // Must match the four indices handled above.
                return 4;
            }
        };
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, LightningFueledGeneratorBlockEntity be) {
        if (world == null || world.field_9236) return;

        if (!state.method_28498(class_2741.field_12525)) return;

        if (!be.isFormed()) return;

        // Read before anything changes, so the block state is rewritten only when activity flips.
        boolean wasActive = state.method_11654(LightningFueledGenerator.ACTIVE);

        // While cooling down no bottle is considered. The countdown marks the entity dirty and
        // syncs on each tick so the displayed value keeps pace.
        if (be.cooldown > 0) {
            be.cooldown--;
            be.method_5431();
            be.sync();
        } else {
            class_1799 bottle = be.inventory.get(BOTTLE_SLOT);
            // Burning needs the right item and energy below capacity. Energy of 7990 still burns a
            // bottle, handing the whole 4000 to addEnergy.
            if (!bottle.method_7960()
                    && bottle.method_31574(ModItems.LIGHTNING_IN_A_BOTTLE)
                    && be.getEnergy() < be.getMaxEnergy()) {

                // Shrinks the stored stack in place by one before energy is added.
                bottle.method_7934(1);

                be.addEnergy(ENERGY_PER_BOTTLE);

                be.cooldown = COOLDOWN_PER_BOTTLE;
                be.method_5431();
                be.sync();

                world.method_8396(null, pos, class_3417.field_38065, class_3419.field_15245, 0.8f, 1.0f);
                world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 0.6f, 1.0f);
            }
        }

        // Turns true on the same tick a bottle burns, and false on the tick the countdown reaches
        // 0.
        boolean nowActive = be.cooldown > 0;
        if (nowActive != wasActive) {
            world.method_8652(pos, state.method_11657(LightningFueledGenerator.ACTIVE, nowActive), 3);
        }

        if (world.method_8510() % 20 == 0) {
            // Refreshed every 20 ticks, like the excavator's face blocks.
            MultiblockHelper.updateFaceBlockLit(world, pos, nowActive);
        }
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return inventory.get(BOTTLE_SLOT).method_7960();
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
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        if (field_11863 == null) return false;
        if (field_11863.method_8321(field_11867) != this) return false;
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
        // Sided insertion accepts only the bottle item, for any side or a null direction.
        return stack.method_31574(ModItems.LIGHTNING_IN_A_BOTTLE);
    }

    /**
     * Anything in the slot can be pulled out from any side.
     */
    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) { return true; }

}
