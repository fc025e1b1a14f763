/*
 * Holds the fungal culture dish container: two filtered input slots, one output slot that refuses
 * every stack, and getters for the timer and its maximum at property indices 2 and 3. The
 * two-argument constructor builds an empty 3-item inventory and a 4-value delegate and forwards
 * them to the four-argument one. The five-argument form also hands a MachineBlockEntity to the
 * superclass.
 */
package org.lanvino.endless_backrooms.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.register.ModItems;
import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class FungalCultureDishScreenHandler extends MachineScreenHandler {
    /**
     * Slot indices into the machine inventory; each must stay below the size 3 used by the
     * two-argument constructor.
     */
    public static final int INPUT_SLOT_1 = 0;
    public static final int INPUT_SLOT_2 = 1;
    public static final int OUTPUT_SLOT  = 2;

    public FungalCultureDishScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(3), new class_3919(4));
    }

    public FungalCultureDishScreenHandler(int syncId, class_1661 playerInventory,
                                           class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.FUNGAL_CULTURE_DISH_SCREEN_HANDLER,
                syncId, playerInventory, inventory, propertyDelegate);

        inventory.method_5435(playerInventory.field_7546);

        method_7621(new class_1735(inventory, INPUT_SLOT_1, 56, 26) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts anything in ALMOND_WATER_TAG or exactly the NUTRIENT_GROWTH_LIQUID item;
                // every other stack is refused.
                return stack.method_31573(ModItems.ALMOND_WATER_TAG) || stack.method_31574(ModItems.NUTRIENT_GROWTH_LIQUID);
            }
        });
        method_7621(new class_1735(inventory, INPUT_SLOT_2, 56, 44) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Only stacks in MUSHROOM_TAG pass.
                return stack.method_31573(ModItems.MUSHROOM_TAG);
            }
        });
        method_7621(new class_1735(inventory, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // No stack passes this check, so the output slot cannot be filled through it.
                return false;
            }
        });
    }

    /**
     * Repeats the four-argument constructor's slot setup line for line, adding only the block
     * entity argument, so any slot change must be made in both bodies.
     */
    public FungalCultureDishScreenHandler(int syncId, class_1661 playerInventory,
                                          class_1263 inventory, class_3913 propertyDelegate,
                                          MachineBlockEntity blockEntity) {
        super(ModScreenHandlers.FUNGAL_CULTURE_DISH_SCREEN_HANDLER,
                syncId, playerInventory, inventory, propertyDelegate, blockEntity);

        inventory.method_5435(playerInventory.field_7546);

        method_7621(new class_1735(inventory, INPUT_SLOT_1, 56, 26) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31573(ModItems.ALMOND_WATER_TAG) || stack.method_31574(ModItems.NUTRIENT_GROWTH_LIQUID);
            }
        });
        method_7621(new class_1735(inventory, INPUT_SLOT_2, 56, 44) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31573(ModItems.MUSHROOM_TAG);
            }
        });
        method_7621(new class_1735(inventory, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
    }

    /**
     * Read the delegate anew on each call; indices 0 and 1 are not read by this class.
     */
    public int getTimer()    { return this.propertyDelegate.method_17390(2); }
    public int getMaxTimer() { return this.propertyDelegate.method_17390(3); }
}
