package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;
import net.minecraft.class_4174;

/**
 * Food item with food settings only and no behaviour of its own.
 */
public class RawScit extends ItemWithName {
	public RawScit() {
		// Stacks to 64 and restores 2 hunger with 0.3 saturation, less than CookedScit.
		super(new class_1792.class_1793().method_7889(64).method_19265(new class_4174.class_4175()
			.method_19238(2)
			.method_19237(0.3f)
			.method_19236()
			.method_19242()));
	}

	@Override
	public String getItemName() {
		return "raw_scit";
	}
}
