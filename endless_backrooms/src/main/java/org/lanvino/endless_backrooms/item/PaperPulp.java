/*
 * The placement happens in method_7884, and getItemName supplies the name used by ItemWithName.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.lanvino.endless_backrooms.register.ModBlocks;

// Right-click a block face to place a paper pulp block there, if it rests on a solid block
public class PaperPulp extends ItemWithName {

	public PaperPulp() {
		super(new class_1792.class_1793());
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1937 world = context.method_8045();
		// The target is the clicked position stepped once toward the clicked face from
		// method_8038, not the clicked block itself.
		class_2338 placePos = context.method_8037().method_10093(context.method_8038());

		// Both checks run on either side: placePos must pass method_22347, and the block below it,
		// from method_10074, must pass method_26212.
		if (world.method_22347(placePos) && world.method_8320(placePos.method_10074()).method_26212(world, placePos.method_10074())) {
			// The block set, the sound and the one-item shrink happen only when field_9236 is
			// false. Both sides still return field_5812 once the checks pass, and a failed check
			// returns field_5811.
			if (!world.field_9236) {
				world.method_8501(placePos, ModBlocks.PAPER_PULP_BLOCK.method_9564());
				world.method_8396(null, placePos, class_3417.field_17617, class_3419.field_15245, 1.0F, 1.0F);
				context.method_8041().method_7934(1);
			}
			return class_1269.field_5812;
		}
		return class_1269.field_5811;
	}

	@Override
	public String getItemName() {
		return "paper_pulp";
	}
}
