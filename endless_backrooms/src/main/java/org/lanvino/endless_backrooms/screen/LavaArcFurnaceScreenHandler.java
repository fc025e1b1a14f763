/*
 * Sets up the lava arc furnace container: slot 0 takes stacks that
 * LavaArcFurnaceBlockEntity.isStoneMaterial approves, slot 1 takes only class_1802.field_8550, and
 * slot 2 refuses everything through its insert check. The two-argument constructor supplies an
 * empty 3-slot inventory and 4-value delegate, and the getters read the timer from indices 2 and
 * 3.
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

import org.lanvino.endless_backrooms.block.entity.LavaArcFurnaceBlockEntity;
import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class LavaArcFurnaceScreenHandler extends MachineScreenHandler {

    public static final int INPUT_SLOT_1 = 0;
    public static final int INPUT_SLOT_2 = 1;
    public static final int OUTPUT_SLOT  = 2;

    public LavaArcFurnaceScreenHandler(int syncId, class_1661 playerInventory) {
        // The sizes must cover the highest indices used here: slot index 2 needs an inventory of
        // 3, and getMaxTimer's index 3 needs 4 values.
        this(syncId, playerInventory, new class_1277(3), new class_3919(4));
    }

    public LavaArcFurnaceScreenHandler(int syncId, class_1661 playerInventory,
                                       class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.LAVA_ARC_FURNACE_SCREEN_HANDLER,
                syncId, playerInventory, inventory, propertyDelegate);

        inventory.method_5435(playerInventory.field_7546);

        method_7621(new class_1735(inventory, INPUT_SLOT_1, 56, 26) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Uses the block entity's own static test, so the slot filter and the block entity
                // apply one shared material rule.
                return LavaArcFurnaceBlockEntity.isStoneMaterial(stack);
            }
        });
        method_7621(new class_1735(inventory, INPUT_SLOT_2, 56, 44) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31574(class_1802.field_8550);
            }
        });
        // 출력 슬롯
        method_7621(new class_1735(inventory, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) { return false; }
        });
    }

    public int getTimer()    { return this.propertyDelegate.method_17390(2); }
    public int getMaxTimer() { return this.propertyDelegate.method_17390(3); }
}
