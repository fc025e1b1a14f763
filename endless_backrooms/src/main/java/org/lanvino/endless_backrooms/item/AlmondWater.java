/*
 * Base class for the almond water drinks. It adds a stack limit of 4 on top of the settings each
 * subclass passes in, returns 32 from method_7881, and passes use straight to
 * class_5328.method_29282. It also lets the bottle be used on hostile backrooms entities as a
 * one-shot weapon. Subclasses add their own effects in method_7861 and may call
 * removeAllNegativeEffects from there.
 */
package org.lanvino.endless_backrooms.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3417;
import net.minecraft.class_5328;

import org.lanvino.endless_backrooms.entity.AbstractBackroomsHostileEntity;
import org.lanvino.endless_backrooms.register.ModEffects;

public abstract class AlmondWater extends ItemWithName {
    public AlmondWater(class_1792.class_1793 settings) {
        // method_7889(4) is applied after the subclass builds its settings, so the limit is set
        // here for every almond water.
        super(settings.method_7889(4));
    }

    @Override
    public final int method_7881(class_1799 stack) {
        return 32;
    }

    @Override
    public final class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public final class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Only entities that extend AbstractBackroomsHostileEntity react. Any other target returns
        // field_5811 and nothing is used up.
        if(entity instanceof AbstractBackroomsHostileEntity){
            user.method_37908().method_8406(class_2398.field_11237, entity.method_23317(), entity.method_23318()+1, entity.method_23321(), 0.05d, 0.05d, 0.05d);
            entity.method_5783(class_3417.field_15102, 1.0f, 1.0f);
            // The target takes 15 damage from a source built from the user. It is then given
            // ESCAPE with duration 300 and amplifier 0.
            entity.method_5643(user.method_48923().method_48802(user), 15.0f);
            entity.method_6092(new class_1293(ModEffects.ESCAPE, 300, 0));
            // One is taken from the stack currently in the given hand, not from the stack
            // argument. A count of 1 drops to 0.
            user.method_5998(hand).method_7939(user.method_5998(hand).method_7947() - 1);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * Matching effects are gathered into a separate list before any is removed, so the loop over
     * method_6026 never runs while that collection is changing.
     */
    protected final void removeAllNegativeEffects(class_1309 player) {
        List<class_1291> negativeEffects = new ArrayList<>();
        for (class_1293 effectInstance : player.method_6026()) {
            // An effect is removed when its method_5573 is false. WITHDRAWAL and WRETCHED_CYCLE
            // are kept even then.
            if (!effectInstance.method_5579().method_5573() && !effectInstance.method_5579().equals(ModEffects.WITHDRAWAL) && !effectInstance.method_5579().equals(ModEffects.WRETCHED_CYCLE)) {
                negativeEffects.add(effectInstance.method_5579());
            }
        }
        for (class_1291 effect : negativeEffects) {
            player.method_6016(effect);
        }
    }
}
