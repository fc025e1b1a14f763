/*
 * A record holding one machine's JEI inputs, outputs and optional per-input counts.
 */
package org.lanvino.endless_backrooms.jei;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

public record MachineRecipe(List<class_1856> inputs, List<class_1799> outputs, int[] inputCounts) {
	public MachineRecipe(List<class_1856> inputs, List<class_1799> outputs) {
		this(inputs, outputs, null);
	}

	/**
	 * Returns 1 when inputCounts is null, too short, or zero or less at index.
	 */
	public int getInputCount(int index) {
		if (inputCounts == null || index >= inputCounts.length || inputCounts[index] <= 0) return 1;
		return inputCounts[index];
	}
}
