/*
 * Sets up the arc furnace container. It has an input slot at (56, 35) that turns away stacks
 * matching class_1802.field_8620 and an output slot at (116, 35) whose check rejects every stack.
 * Both slots sit over an inventory and a property delegate that are handed to
 * MachineScreenHandler. The two full constructors differ only in whether a MachineBlockEntity
 * reaches the superclass, and both add the slots in the same order, so the slot indices agree.
 * getTimer and getMaxTimer read delegate entries 2 and 3, which ArcFurnaceScreen turns into its
 * progress width.
 */
package org.lanvino.endless_backrooms.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class ArcFurnaceScreenHandler extends MachineScreenHandler {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    public ArcFurnaceScreenHandler(int syncId, class_1661 playerInventory) {
        // Uses a class_1277 of size 2, one for each slot constant, and a class_3919 of size 4,
        // which covers indices 2 and 3 read below.
        this(syncId, playerInventory, new class_1277(2), new class_3919(4));
    }

    public ArcFurnaceScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate) {
        super(ModScreenHandlers.ARC_FURNACE_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate);

        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, INPUT_SLOT, 56, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts any stack except one matching class_1802.field_8620, including an empty
                // stack.
                return !stack.method_31574(class_1802.field_8620);
            }
        });

        this.method_7621(new class_1735(inventory, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Returns false for every stack, so this slot's check never passes.
                return false;
            }
        });
    }

    /**
     * Adds the same slots as the constructor above. The two must be changed together, or the
     * layout would depend on which constructor built the handler.
     */
    public ArcFurnaceScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate, MachineBlockEntity blockEntity) {
        super(ModScreenHandlers.ARC_FURNACE_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate, blockEntity);

        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, INPUT_SLOT, 56, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return !stack.method_31574(class_1802.field_8620);
            }
        });

        this.method_7621(new class_1735(inventory, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
    }

    public int getTimer() {
        // Returns the raw value at index 2 with no range check. The screen relies on getMaxTimer
        // being above zero before it divides.
        return this.propertyDelegate.method_17390(2);
    }

    public int getMaxTimer() {
        return this.propertyDelegate.method_17390(3);
    }
}
