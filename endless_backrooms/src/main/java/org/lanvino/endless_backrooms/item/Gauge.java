/*
 * Tool that forms and disbands STANDARD_3X3X3 machine multiblocks through MultiblockHelper. A
 * block whose entity is exactly MachineBlockEntity is treated as a possible casing. Nearby
 * positions are searched for an unformed machine that validates, and the first one found is
 * formed. Any subclass of MachineBlockEntity is handled in place instead: sneaking disbands it if
 * formed, and a plain click forms it if unformed and valid. Failure plays a sound, and only the
 * second path also sends a message.
 */
package org.lanvino.endless_backrooms.item;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockPattern;

public class Gauge extends ItemWithName {
    public Gauge() {
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public String getItemName() {
        return "gauge";
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // When field_9236 is true, nothing is checked and field_5812 is returned.
        if (context.method_8045().field_9236) {
            return class_1269.field_5812;
        }
        class_2586 blockEntity = context.method_8045().method_8321(context.method_8037());
        // This is an exact class match, so subclasses of MachineBlockEntity skip this branch and
        // reach the instanceof check below.
        if (blockEntity != null && blockEntity.getClass() == MachineBlockEntity.class) {
            for (class_2338 offset : MultiblockPattern.STANDARD_3X3X3.casingPositions()) {
                // Subtracting each casing offset gives the position whose pattern would hold the
                // clicked block as casing. For example, offset (1,0,-1) from clicked (10,64,10)
                // tests (9,64,11).
                class_2338 candidate = context.method_8037().method_10069(-offset.method_10263(), -offset.method_10264(), -offset.method_10260());
                class_2586 candidateBe = context.method_8045().method_8321(candidate);
                // Only an unformed machine that passes validate is formed, and the loop stops at
                // the first success.
                if (candidateBe instanceof MachineBlockEntity mbe && !mbe.isFormed()) {
                    if (MultiblockHelper.validate(context.method_8045(), candidate)) {
                        MultiblockHelper.form(context.method_8045(), candidate);
                        return class_1269.field_5812;
                    }
                }
            }
            // No candidate was formed. A fail sound plays, but no message is sent, and field_5812
            // is still returned.
            playFailSound(context);
            return class_1269.field_5812;
        }
        if (blockEntity instanceof MachineBlockEntity mbe) {
            // Sneaking on a formed machine disbands it at the clicked position. With a null
            // player, this path is never taken.
            if (context.method_8036() != null && context.method_8036().method_5715() && mbe.isFormed()) {
                MultiblockHelper.disband(context.method_8045(), context.method_8037());
                return class_1269.field_5812;
            }
            // A formed machine clicked without sneaking is left as is, but the call still returns
            // field_5812.
            if (!mbe.isFormed()) {
                if (MultiblockHelper.validate(context.method_8045(), context.method_8037())) {
                    MultiblockHelper.form(context.method_8045(), context.method_8037());
                } else {
                    playFailSound(context);
                    if (context.method_8036() != null) {
                        // The message is sent only when a player is present, with true passed to
                        // method_7353.
                        context.method_8036().method_7353(class_2561.method_43471("message.endless_backrooms.gauge.invalid")
                                .method_27692(class_124.field_1061), true);
                    }
                }
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    private void playFailSound(class_1838 context) {
        context.method_8045().method_8396(null, context.method_8037(), class_3417.field_24061, class_3419.field_15245, 0.5f, 1.0f);
    }
}
