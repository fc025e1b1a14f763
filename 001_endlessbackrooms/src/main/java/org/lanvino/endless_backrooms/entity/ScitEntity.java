package org.lanvino.endless_backrooms.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1391;
import net.minecraft.class_1394;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModItems;

/**
 * Passive mob that clones itself after a short delay instead of producing a bred child; the clone
 * count is the number of breeds queued before the delay ends.
 */
public class ScitEntity extends class_1296 {
    private static final double WANDER_SPEED = 0.4;
    private static final float WANDER_CHANCE = 0.01F;
    private static final int BREEDING_COOLDOWN = 6000;
    private static final int SPLIT_DELAY = 40;
    private int splitTimer = 0;
    private int fungalBreedCount = 0;
    private class_1657 breedingPlayer = null;

    public ScitEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
        super((class_1299)entityType, world);
        this.field_6194 = 3;
    }

    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1391(this, 0.4, class_1856.method_8091(new class_1935[] { ModItems.WET_WOOD_FIBER }), false));
        this.field_6201.method_6277(1, new class_1394(this, 0.4, 0.01F));
    }

    public void method_5773() {
        super.method_5773();
        // Splitting runs only on the server, and only while a delay is counting down; a timer of
        // zero means no split is pending.
        if (!method_37908().field_9236 && this.splitTimer > 0) {
            this.splitTimer--;
            // When the delay runs out, spawn one clone per pending breed
            if (this.splitTimer == 0) {
                for (int i = 0; i < this.fungalBreedCount; i++) {
                    // Each clone gets the parent's position and yaw; a null from the entity type
                    // skips that clone without stopping the loop.
                    ScitEntity clone = (ScitEntity)ModEntities.SCIT_ENTITY_TYPE.method_5883(method_37908());
                    if (clone != null) {
                        clone.method_5808(method_23317(), method_23318(), method_23321(), method_36454(), 0.0F);
                        // Clones get the breeding cooldown only when a player started the split,
                        // so fungal-triggered clones can split again at once.
                        if (this.breedingPlayer != null)
                            clone.method_5614(6000);
                        method_37908().method_8649(clone);
                        method_37908().method_8421(clone, (byte)18);
                    }
                }
                // The cooldown and the 1 to 7 experience orb drop happen once per split, not once
                // per clone, and only for a player-started split.
                if (this.breedingPlayer != null) {
                    method_5614(6000);
                    class_1303.method_31493((class_3218)method_37908(), method_19538(), this.field_5974.method_43048(7) + 1);
                    this.breedingPlayer = null;
                }
                method_37908().method_8421(this, (byte)18);
                ((class_3218)method_37908()).method_14199(class_2398.field_11211, method_23317(), method_23318() + 0.5D, method_23321(), 7, 0.3D, 0.3D, 0.3D, 0.0D);
                method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_33433, class_3419.field_15254, 1.0F, 1.0F);
                // The count is cleared last, so every breed queued during the delay is spawned
                // before it resets.
                this.fungalBreedCount = 0;
            }
        }
    }

    /**
     * Extra calls during a running delay add clones without restarting the timer, so three calls
     * inside 40 ticks give three clones at one moment.
     */
    public void triggerFungalBreed() {
        if (this.splitTimer == 0)
            this.splitTimer = 40;
        this.fungalBreedCount++;
    }

    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Feeding works only with no cooldown and no pending split, so one fiber cannot stack onto
        // a split already underway.
        if (stack.method_31574(ModItems.WET_WOOD_FIBER) && method_5618() == 0 && this.splitTimer == 0) {
            if (!method_37908().field_9236) {
                stack.method_7934(1);
                // Setting the count to 1 rather than adding to it drops nothing, since the guard
                // above proves no split is pending.
                this.fungalBreedCount = 1;
                this.splitTimer = 40;
                this.breedingPlayer = player;
            }
            // The client reports success too, so the hand swings even though only the server
            // consumes the item.
            return class_1269.method_29236(method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    /**
     * Normal breeding makes no child; new Scits come only from the split in the tick method.
     */
    public class_1296 method_5613(class_3218 world, class_1296 other) {
        return null;
    }

    public boolean method_6094() {
        return true;
    }

    protected void method_5712(class_2338 pos, class_2680 state) {}

    public boolean method_5974(double distanceSquared) {
        return false;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 5.0D)
            .method_26868(class_5134.field_23719, 0.4D);
    }
}
