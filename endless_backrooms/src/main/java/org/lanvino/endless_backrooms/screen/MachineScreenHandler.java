/*
 * Container logic shared by machine menus. The constructor binds the machine inventory and a
 * property delegate whose indices 0 and 1 hold energy and maximum energy. It lays out the player's
 * 36 slots first, so subclasses append machine slots after them. Button ids 0 and 1 move charge
 * between a battery stack and the machine's block entity. Shift-click moves stacks between the
 * machine range at the end of the slot list, the main inventory (slots 0 to 26) and the hotbar
 * (slots 27 to 35).
 */
package org.lanvino.endless_backrooms.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3917;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.register.ModItems;

public class MachineScreenHandler extends class_1703 {

	protected final class_3913 propertyDelegate;
	protected final class_1263 inventory;

	@Nullable
	protected final MachineBlockEntity blockEntity;

	/**
	 * The block entity is taken only when the inventory itself is a MachineBlockEntity. Otherwise
	 * it stays null, and button clicks fall through to the base handling.
	 */
	protected MachineScreenHandler(
		class_3917<?> type, int syncId, class_1661 playerInventory,
		class_1263 inventory, class_3913 delegate
	) {
		this(
			type, syncId, playerInventory, inventory, delegate,
			(inventory instanceof MachineBlockEntity mbe) ? mbe : null
		);
	}

	protected MachineScreenHandler(
		class_3917<?> type, int syncId, class_1661 playerInventory,
		class_1263 inventory, class_3913 delegate, @Nullable MachineBlockEntity blockEntity
	) {
		super(type, syncId);

		this.inventory = inventory;
		this.propertyDelegate = delegate;
		this.blockEntity = blockEntity;

		// Registering the delegate syncs its values to the client, which is how getEnergy and
		// getMaxEnergy read server-side numbers there.
		method_17360(delegate);

		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				// Player inventory indices 9 to 35 become handler slots 0 to 26, laid out as a 9
				// by 3 grid with 18-pixel spacing starting at 8,84. For example, row 1, column 2
				// is inventory index 20, placed at 44,102.
				method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}

		for (int col = 0; col < 9; col++) {
			// Hotbar indices 0 to 8 become handler slots 27 to 35, in one row at y 142.
			method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
		}
	}

	public int getEnergy() {
		return propertyDelegate.method_17390(0);
	}

	public int getMaxEnergy() {
		return propertyDelegate.method_17390(1);
	}

	public class_1263 getInventory() {
		return inventory;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return inventory.method_5443(player);
	}

	@Override
	public boolean method_7604(class_1657 player, int id) {
		// only handle buttons coming from energy bar interactions
		if ((id == 0 || id == 1) && blockEntity != null) {
			class_1799 batteryStack = findBattery(player);

			if (batteryStack == null || batteryStack.method_7960()) return false;

			// the battery's charge is kept in the stack's damage value
			int batteryEnergy = batteryStack.method_7919();
			int batteryMax = batteryStack.method_7936();

			int machineEnergy = blockEntity.getEnergy();

			int machineMax = blockEntity.getMaxEnergy();

			if (batteryEnergy > 0) {
				int space = machineMax - machineEnergy;

				if (space > 0) {
					int amount = Math.min(batteryEnergy, space);

					blockEntity.addEnergy(amount);
					batteryStack.method_7974(batteryEnergy - amount);
				}

			} else {
				int space = batteryMax - batteryEnergy;

				if (machineEnergy > 0 && space > 0) {
					int amount = Math.min(machineEnergy, space);

					blockEntity.extractEnergy(amount);
					batteryStack.method_7974(batteryEnergy + amount);
				}

			}

			return true;
		}

		return super.method_7604(player, id);
	}

	/**
	 * The search order is cursor, then main inventory, then off-hand, and the first battery found
	 * is returned. Null means no battery was found anywhere.
	 */
	private static class_1799 findBattery(class_1657 player) {
		class_1799 cursor = player.field_7512.method_34255();

		if (cursor.method_31574(ModItems.BATTERY)) return cursor;

		for (class_1799 stack : player.method_31548().field_7547) {
			if (stack.method_31574(ModItems.BATTERY)) return stack;
		}

		for (class_1799 stack : player.method_31548().field_7544) {
			if (stack.method_31574(ModItems.BATTERY)) return stack;
		}

		return null;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int invSlot) {
		class_1735 slot = this.field_7761.get(invSlot);

		if (slot == null || !slot.method_7681()) return class_1799.field_8037;

		class_1799 originalStack = slot.method_7677();

		int originalCount = originalStack.method_7947();

		int totalSlots = this.field_7761.size();
		int machineSize = this.inventory.method_5439();
		// This treats the last machineSize slots as the machine slots, which holds because
		// subclasses add them after the player slots. For the thermal generator that gives 37
		// slots and machineStart 36.
		int machineStart = totalSlots - machineSize;

		if (machineSize > 0 && invSlot >= machineStart) {
			if (!canInsertIntoRange(originalStack, 0, machineStart)) return class_1799.field_8037;

			// Fills the hotbar first, starting from its end, and then the main inventory.
			this.method_7616(originalStack, 27, machineStart, true);
			this.method_7616(originalStack, 0, 27, false);

		} else if (invSlot < machineStart) {
			if (machineSize > 0 && canInsertIntoRange(originalStack, machineStart, totalSlots)) {
				this.method_7616(originalStack, machineStart, totalSlots, false);
			}

			if (!originalStack.method_7960()) {

				// Whatever is left after trying the machine moves across between the main
				// inventory and the hotbar.
				if (invSlot < 27) {
					if (canInsertIntoRange(originalStack, 27, machineStart)) this.method_7616(originalStack, 27, machineStart, false);

				} else {
					if (canInsertIntoRange(originalStack, 0, 27)) this.method_7616(originalStack, 0, 27, false);
				}

			}

		}

		int moved = originalCount - originalStack.method_7947();

		if (originalStack.method_7960()) {
			slot.method_48931(class_1799.field_8037);

			return class_1799.field_8037;

		} else if (moved > 0) {
			// On a partial move, the slot is marked changed and the reduced stack is returned.
			slot.method_7668();

			return originalStack;
		}

		return class_1799.field_8037;
	}

	/**
	 * A precheck for the inserts that follow: it returns true at the first empty slot, or at the
	 * first combinable stack that is below its max count.
	 */
	private boolean canInsertIntoRange(class_1799 stack, int start, int end) {
		if (stack.method_7960()) return false;

		for (int i = start; i < end; i++) {
			class_1799 slotStack = this.field_7761.get(i).method_7677();

			if (slotStack.method_7960()) return true;

			if (class_1799.method_31577(stack, slotStack) && slotStack.method_7947() < slotStack.method_7914()) return true;
		}

		return false;
	}

}
