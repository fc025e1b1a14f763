/*
 * A hostile mob built on AbstractBackroomsHostileEntity. method_5959 registers its goals,
 * method_6121 adds status effects when the super call succeeds, and createAttributes returns the
 * attribute builder used for the type. getWalkSpeed returns the same 0.25 that is passed to
 * class_1366.
 */
package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.lanvino.endless_backrooms.register.ModEffects;

public class WretchEntity extends AbstractBackroomsHostileEntity {

	public WretchEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
		super(entityType, world);
		this.field_6194 = 5;
	}

	@Override
	protected void method_5959() {
		// field_6185 gets class_1399 at priority 1, then three class_1400 goals that share
		// priority 2, one each for class_1657, MEGSoldier and MEGTrader.
		this.field_6185.method_6277(1, new class_1399(this));
		this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
		this.field_6185.method_6277(2, new class_1400<>(this, MEGSoldier.class, true));
		this.field_6185.method_6277(2, new class_1400<>(this, MEGTrader.class, true));

		this.field_6201.method_6277(2, new class_1366(this, 0.25, false));
		// BreakBlockGoal is registered at priority 1, ahead of class_1366 at 2 and class_1394 at 5
		// in field_6201.
		this.field_6201.method_6277(1, new BreakBlockGoal(this));
		this.field_6201.method_6277(5, new class_1394(this, 0.2));
	}

	@Override
	protected double getWalkSpeed() {
		return 0.25;
	}

	@Override
	public boolean method_6121(class_1297 target) {
		boolean result = super.method_6121(target);
		// Effects are added only when the super call returned true, the target is a class_1309,
		// and the world's field_9236 is false; in every other case the result is returned
		// unchanged.
		if (result && target instanceof class_1309 le && !method_37908().field_9236) {
			le.method_6092(new class_1293(class_1294.field_5903, 600, 0));

			// The class_1294.field_5903 effect above is always applied. Each check here draws a
			// fresh value from the target's own method_6051(), so the 0.2f and 0.1f checks are
			// independent and both can pass in one call.
			if (le.method_6051().method_43057() < 0.2f) {
				le.method_6092(new class_1293(class_1294.field_5899, 600, 0));
			}

			if (le.method_6051().method_43057() < 0.1f) {
				le.method_6092(new class_1293(ModEffects.WRETCHED_CYCLE, 6000, 0));
			}
		}
		return result;
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1588.method_26918()
			.method_26868(class_5134.field_23716, 20.0)
			.method_26868(class_5134.field_23719, 1.0)
			.method_26868(class_5134.field_23721, 7.0)
			.method_26868(class_5134.field_23717, 64.0);
	}
}
