/*
 * Builds the wood packer container with one filtered input slot and one output slot. It exposes
 * the machine's timer, maximum and work flag from the property delegate for the screen to draw.
 * The two-argument constructor supplies an empty 2-slot inventory and a 5-value delegate.
 */
package org.lanvino.endless_backrooms.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3489;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class WoodPackerScreenHandler extends MachineScreenHandler {

    public static final int INPUT_SLOT  = 0;
    public static final int OUTPUT_SLOT = 1;

    public WoodPackerScreenHandler(int syncId, class_1661 playerInventory) {
        // Five values rather than four, because canWork reads index 4.
        this(syncId, playerInventory, new class_1277(2), new class_3919(5));
    }

    public WoodPackerScreenHandler(int syncId, class_1661 playerInventory,
                                   class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.WOOD_PACKER_SCREEN_HANDLER,
                syncId, playerInventory, inventory, propertyDelegate);

        inventory.method_5435(playerInventory.field_7546);

        // 입력 슬롯: planks 태그만 허용
        method_7621(new class_1735(inventory, INPUT_SLOT, 56, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31573(class_3489.field_15537);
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
    /**
     * Only the value 1 counts as true; 0 or any other number reads as false.
     */
    public boolean canWork() { return this.propertyDelegate.method_17390(4) == 1; }
}
