/*
 * Sets up the coke oven container over an inventory and a property delegate that are passed to
 * MachineScreenHandler. It adds an input slot at (56, 35) that rejects stacks matching
 * class_1802.field_8665 and an output slot at (116, 35) that rejects all stacks. CokeOvenScreen
 * reads delegate entries 2 and 3 through getTimer and getMaxTimer.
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

import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class CokeOvenScreenHandler extends MachineScreenHandler {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    public CokeOvenScreenHandler(int syncId, class_1661 playerInventory) {
        // The sizes 2 and 4 match the two slot constants and the highest delegate index read here,
        // which is 3.
        this(syncId, playerInventory, new class_1277(2), new class_3919(4));
    }

    public CokeOvenScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate) {
        super(ModScreenHandlers.COKE_OVEN_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate);

        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, INPUT_SLOT, 56, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Turns away only stacks matching class_1802.field_8665; every other stack passes.
                return !stack.method_31574(class_1802.field_8665);
            }
        });

        this.method_7621(new class_1735(inventory, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // No stack passes this check.
                return false;
            }
        });
    }

    public int getTimer() {
        return this.propertyDelegate.method_17390(2);
    }

    public int getMaxTimer() {
        return this.propertyDelegate.method_17390(3);
    }
}
