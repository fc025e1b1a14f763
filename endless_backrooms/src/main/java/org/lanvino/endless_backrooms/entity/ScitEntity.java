/*
 * Splitting runs on a countdown: method_5992 (holding ModItems.WET_WOOD_FIBER) or
 * triggerFungalBreed arms splitTimer and sets or raises fungalBreedCount, and method_5773 counts
 * it down where field_9236 is false. When the timer reaches zero, one clone per counted request is
 * placed at this mob's position and yaw, particles and a sound play, and the count resets.
 * breedingPlayer marks a split that came from feeding, which adds BREEDING_COOLDOWN and a
 * class_1303 spawn. method_5613 returns null, so the superclass pairing path produces no
 * offspring.
 */
package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1391;
import net.minecraft.class_1394;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5766;

import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModItems;

/**
 * Scit — passive mob tempted by wet wood fiber.
 * 
 * Feeding it wet wood fiber (or triggering a fungal breed) makes it split into
 * clones after a short delay.
 */
public class ScitEntity extends class_1296 {
	private static final double WANDER_SPEED = 0.4D;
	private static final float WANDER_CHANCE = 0.01F;
	private static final int BREEDING_COOLDOWN = 6000;
	/**
	 * Number of method_5773 calls between arming splitTimer and the split; a splitTimer of 0 means
	 * no split is pending.
	 */
	private static final int SPLIT_DELAY = 40;

	private int splitTimer = 0;
	/**
	 * Clones the next split creates; triggers during a pending split add to it, and it returns to
	 * 0 after the split.
	 */
	private int fungalBreedCount = 0;
	/**
	 * Set only by feeding; at split time a non-null value puts BREEDING_COOLDOWN on the clones and
	 * this mob and calls class_1303.method_31493, then it is cleared.
	 */
	private class_1657 breedingPlayer = null;

	public ScitEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
		super(entityType, world);
		this.field_6194 = 3;
	}

	@Override
	protected void method_5959() {
		this.field_6201.method_6277(0, new class_1391(this, WANDER_SPEED, class_1856.method_8091(ModItems.WET_WOOD_FIBER), false));
		this.field_6201.method_6277(1, new class_1394(this, WANDER_SPEED, WANDER_CHANCE));
	}

	@Override
	protected class_1408 method_5965(class_1937 world) {
		return new class_5766(this, world);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// The splitTimer > 0 check keeps an idle mob from counting below zero and runs the split
		// block only on the call where the timer goes from 1 to 0.
		if (!method_37908().field_9236 && splitTimer > 0) {
			splitTimer--;
			if (splitTimer == 0) {
				// Feeding sets the count to 1, and two triggerFungalBreed calls during the delay
				// raise it to 3, so three clones appear on the same call.
				for (int i = 0; i < fungalBreedCount; i++) {
					ScitEntity clone = ModEntities.SCIT_ENTITY_TYPE.method_5883(this.method_37908());
					// A null from method_5883 skips only that clone; the rest of the batch still
					// spawns.
					if (clone != null) {
						clone.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), 0.0F);
						if (breedingPlayer != null) {
							clone.method_5614(BREEDING_COOLDOWN);
						}
						method_37908().method_8649(clone);
						this.method_37908().method_8421(clone, (byte) 18);
					}
				}
				if (breedingPlayer != null) {
					this.method_5614(BREEDING_COOLDOWN);
					class_1303.method_31493((class_3218) this.method_37908(), this.method_19538(),
							this.field_5974.method_43048(7) + 1);
					breedingPlayer = null;
				}
				this.method_37908().method_8421(this, (byte) 18);
				((class_3218) this.method_37908()).method_14199(class_2398.field_11211,
						this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 7, 0.3, 0.3, 0.3, 0.0);
				this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
						class_3417.field_33433, class_3419.field_15254, 1.0F, 1.0F);
				fungalBreedCount = 0;
			}
		}
	}

	public void triggerFungalBreed() {
		// Only an idle timer is armed, so extra triggers during the delay add clones without
		// postponing the split.
		if (splitTimer == 0) {
			splitTimer = SPLIT_DELAY;
		}
		fungalBreedCount++;
	}

	@Override
	public class_1269 method_5992(class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		// Feeding is refused while method_5618 is nonzero or a split is pending, and the call then
		// falls through to the superclass.
		if (stack.method_31574(ModItems.WET_WOOD_FIBER) && this.method_5618() == 0 && this.splitTimer == 0) {
			if (!method_37908().field_9236) {
				stack.method_7934(1);
				// Assigning rather than adding is sound here because splitTimer is 0, so any
				// earlier batch has already finished and reset the count.
				fungalBreedCount = 1;
				splitTimer = SPLIT_DELAY;
				breedingPlayer = player;
			}
			// Returned on both sides so the interaction counts as handled, while the item use and
			// state changes happen only where field_9236 is false.
			return class_1269.method_29236(method_37908().field_9236);
		}
		return super.method_5992(player, hand);
	}

	@Override
	public class_1296 method_5613(class_3218 world, class_1296 entity) {
		return null;
	}

	public boolean method_6094() {
		return true;
	}

	@Override
	protected void method_5712(class_2338 pos, class_2680 state) {
	}

	@Override
	public boolean method_5974(double distanceSquared) {
		return false;
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1308.method_26828()
			.method_26868(class_5134.field_23716, 5.0)
			.method_26868(class_5134.field_23719, 0.4);
	}
}
