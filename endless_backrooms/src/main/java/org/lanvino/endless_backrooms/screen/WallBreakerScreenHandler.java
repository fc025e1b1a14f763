/*
 * Menu for the wall breaker, which has no item slots. Because the machine size is zero,
 * shift-click only moves stacks between the main inventory and the hotbar. Five synced properties
 * expose energy, maximum energy, a timer at index 2, its maximum at index 3 and a work flag at
 * index 4.
 */
package org.lanvino.endless_backrooms.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class WallBreakerScreenHandler extends MachineScreenHandler {

	public WallBreakerScreenHandler(int syncId, class_1661 playerInventory) {
		// Client-side form: an empty inventory and five properties that receive synced values.
		this(syncId, playerInventory, new class_1277(0), new class_3919(5));
	}

	public WallBreakerScreenHandler(
		int syncId, class_1661 playerInventory,
		class_1263 inventory, class_3913 delegate
	) {
		super(ModScreenHandlers.WALL_BREAKER_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate);

		inventory.method_5435(playerInventory.field_7546);
	}

	/**
	 * Takes the block entity explicitly, so battery transfers work even when the inventory passed
	 * in is not the block entity itself.
	 */
	public WallBreakerScreenHandler(
		int syncId, class_1661 playerInventory, class_1263 inventory,
		class_3913 delegate, MachineBlockEntity blockEntity
	) {
		super(ModScreenHandlers.WALL_BREAKER_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate, blockEntity);

		inventory.method_5435(playerInventory.field_7546);
	}

	public int getTimer() {
		return propertyDelegate.method_17390(2);
	}

	public int getMaxTimer() {
		return propertyDelegate.method_17390(3);
	}

	public boolean canWork() {
		// Only the value 1 counts as able to work; every other value, including 0, reads as false.
		return propertyDelegate.method_17390(4) == 1;
	}

}
