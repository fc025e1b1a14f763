/*
 * A class_1747 block item that also implements class_5151. method_7685 reports
 * class_1304.field_6169, and method_7836 moves one item from the used stack into that slot when
 * the slot is empty.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_5151;

// Traffic Cone — wearable as a helmet; using it with nothing worn on the head puts it on
public class TrafficConeItem extends class_1747 implements class_5151 {

	public TrafficConeItem(class_2248 block, class_1792.class_1793 settings) {
		super(block, settings);
	}

	@Override
	public class_1304 method_7685() {
		return class_1304.field_6169;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		class_1799 headStack = user.method_6118(class_1304.field_6169);
		// When the slot already holds something, control goes to super.method_7836 unchanged. When
		// it is empty, one copied item is equipped and the held stack shrinks by one, but only
		// where field_9236 is false.
		if (headStack.method_7960()) {
			if (!world.field_9236) {
				class_1799 equipped = stack.method_46651(1);
				user.method_5673(class_1304.field_6169, equipped);
				stack.method_7934(1);
			}
			// The holder wraps the same stack instance after the shrink, with world.method_8608()
			// as its second argument on both sides.
			return class_1271.method_29237(stack, world.method_8608());
		}
		return super.method_7836(world, user, hand);
	}
}
