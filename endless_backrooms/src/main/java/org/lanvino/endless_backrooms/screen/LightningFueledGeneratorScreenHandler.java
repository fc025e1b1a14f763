/*
 * Sets up the lightning-fueled generator container: one slot at (80, 35) that accepts only stacks
 * matching ModItems.LIGHTNING_IN_A_BOTTLE, over an inventory and a delegate given to
 * MachineScreenHandler. getCooldown and getMaxCooldown read delegate entries 2 and 3, which
 * LightningFueledGeneratorScreen turns into the height of its cooldown bar.
 */
package org.lanvino.endless_backrooms.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.lanvino.endless_backrooms.register.ModItems;
import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class LightningFueledGeneratorScreenHandler extends MachineScreenHandler {
    public static final int BOTTLE_SLOT = 0;

    public LightningFueledGeneratorScreenHandler(int syncId, class_1661 playerInventory) {
        // Uses an inventory of size 1 for BOTTLE_SLOT and a delegate of size 4, which covers index
        // 3, the highest index read here.
        this(syncId, playerInventory, new class_1277(1), new class_3919(4));
    }

    public LightningFueledGeneratorScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate) {
        super(ModScreenHandlers.LIGHTNING_FUELED_GENERATOR_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate);

        inventory.method_5435(playerInventory.field_7546);
        this.method_7621(new class_1735(inventory, BOTTLE_SLOT, 80, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Unlike the output slots of the other machines, this check admits exactly one
                // item type and rejects everything else, including empty stacks.
                return stack.method_31574(ModItems.LIGHTNING_IN_A_BOTTLE);
            }
        });
    }

    public int getCooldown() {
        return this.propertyDelegate.method_17390(2);
    }

    public int getMaxCooldown() {
        // The screen divides by this value only when it is above zero, so a zero here hides the
        // cooldown bar.
        return this.propertyDelegate.method_17390(3);
    }
}
