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

/**
 * Two filtered inputs and one output; the slot indexes must match the order in which slots are
 * added.
 */
public class FungalCultureDishScreenHandler extends MachineScreenHandler {
    public static final int INPUT_SLOT_1 = 0;
    public static final int INPUT_SLOT_2 = 1;
    public static final int OUTPUT_SLOT = 2;

    public FungalCultureDishScreenHandler(int syncId, class_1661 playerInventory) {
        // Client constructor, with three empty slots and four properties.
        this(syncId, playerInventory, new class_1277(3), new class_3919(4));
    }

    public FungalCultureDishScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate) {
        super(ModScreenHandlers.FUNGAL_CULTURE_DISH_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate);
        
        // Notifies the inventory that this player opened it, before the slots are added.
        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, INPUT_SLOT_1, 56, 26) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The first input takes only items in the almond water tag.
                return stack.method_31573(ModItems.ALMOND_WATER_TAG);
            }
        });

        this.method_7621(new class_1735(inventory, INPUT_SLOT_2, 56, 44) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The second input takes only items in the mushroom tag, and sits 18 pixels below
                // the first.
                return stack.method_31573(ModItems.MUSHROOM_TAG);
            }
        });

        this.method_7621(new class_1735(inventory, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Players can take from the output but not put anything in.
                return false;
            }
        });
    }

    /**
     * Identical layout, except the block entity is also passed to the parent; keep both
     * constructors' slots in step.
     */
    public FungalCultureDishScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate, MachineBlockEntity blockEntity) {
        super(ModScreenHandlers.FUNGAL_CULTURE_DISH_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate, blockEntity);

        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, INPUT_SLOT_1, 56, 26) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31573(ModItems.ALMOND_WATER_TAG);
            }
        });

        this.method_7621(new class_1735(inventory, INPUT_SLOT_2, 56, 44) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31573(ModItems.MUSHROOM_TAG);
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
        // Index 2 is the timer and index 3 is its maximum.
        return this.propertyDelegate.method_17390(2);
    }

    public int getMaxTimer() {
        return this.propertyDelegate.method_17390(3);
    }
}
