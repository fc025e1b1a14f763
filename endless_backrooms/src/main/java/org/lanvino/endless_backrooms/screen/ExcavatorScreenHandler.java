/*
 * Sets up the excavator container. It has one slot, at (116, 35), whose check rejects every stack,
 * and a property delegate with five entries. Entries 2 and 3 hold the timer pair, and entry 4 is a
 * flag that canWork reads. ExcavatorScreen uses all three to decide whether to draw progress and
 * how wide.
 */
package org.lanvino.endless_backrooms.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class ExcavatorScreenHandler extends MachineScreenHandler {
    public static final int OUTPUT_SLOT = 0;

    public ExcavatorScreenHandler(int syncId, class_1661 playerInventory) {
        // Uses an inventory of size 1 for the single slot and a delegate of size 5, so index 4
        // exists for canWork.
        this(syncId, playerInventory, new class_1277(1), new class_3919(5));
    }

    public ExcavatorScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate) {
        super(ModScreenHandlers.EXCAVATOR_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate);

        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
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

    public boolean canWork() {
        // Only an exact 1 counts as true; 0, 2 or any negative value gives false.
        return this.propertyDelegate.method_17390(4) == 1;
    }
}
