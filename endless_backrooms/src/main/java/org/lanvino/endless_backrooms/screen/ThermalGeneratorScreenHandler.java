/*
 * Menu for the thermal generator. It reuses the shared player slots and energy properties, adds
 * one fuel slot that becomes handler index 36, and exposes property indices 2 and 3 as current and
 * maximum fuel time.
 */
package org.lanvino.endless_backrooms.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.lanvino.endless_backrooms.register.ModScreenHandlers;

public class ThermalGeneratorScreenHandler extends MachineScreenHandler {

	public static final int FUEL_SLOT = 0;

	public ThermalGeneratorScreenHandler(int syncId, class_1661 playerInventory) {
		// Client-side form: a one-slot local inventory and four properties filled by sync. With
		// this form, battery clicks see no block entity.
		this(syncId, playerInventory, new class_1277(1), new class_3919(4));
	}

	public ThermalGeneratorScreenHandler(
		int syncId, class_1661 playerInventory,
		class_1263 inventory, class_3913 delegate
	) {
		super(ModScreenHandlers.THERMAL_GENERATOR_SCREEN_HANDLER, syncId, playerInventory, inventory, delegate);

		// Calls the machine inventory's open hook with this player before the fuel slot is added.
		inventory.method_5435(playerInventory.field_7546);

		this.method_7621(new class_1735(inventory, FUEL_SLOT, 80, 35));
	}

	public int getFuelTime() {
		return this.propertyDelegate.method_17390(2);
	}

	public int getMaxFuelTime() {
		return this.propertyDelegate.method_17390(3);
	}

}
