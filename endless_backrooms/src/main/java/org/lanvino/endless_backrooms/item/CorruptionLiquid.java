/*
 * A plain ItemWithName with default class_1793 settings, named corruption_liquid.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1792;

public class CorruptionLiquid extends ItemWithName {
	public CorruptionLiquid() {
		super(new class_1792.class_1793());
	}

	@Override
	public String getItemName() {
		return "corruption_liquid";
	}
}
