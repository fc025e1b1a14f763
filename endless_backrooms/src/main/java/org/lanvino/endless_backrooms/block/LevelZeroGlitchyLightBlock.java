/*
 * Models a light whose BRIGHTNESS property is fed straight into method_9631. Each call to
 * method_9514 may emit a small particle puff. The same call may also switch the block between the
 * two extreme values, 12 and 5, with a sound and a larger burst. Going from bright to dim is far
 * rarer than going back.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class LevelZeroGlitchyLightBlock extends BlockWithName {
    /**
     * Allowed values run from 5 to 12 inclusive, but method_9514 only ever writes 5 or 12. A state
     * holding 6 to 11 is never changed by it, because both branches test for an exact value.
     */
    public static final class_2758 BRIGHTNESS = class_2758.method_11867("brightness", 5, 12);

    public LevelZeroGlitchyLightBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16022)
                .method_9629(-1.0f, 3600000.0f)
                .method_42327()
                .method_9631(state -> state.method_11654(BRIGHTNESS))
                .method_9640()
                .method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering BRIGHTNESS here is what lets the constructor's lambda and method_9514 read
        // it with method_11654.
        builder.method_11667(BRIGHTNESS);
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (world.field_9236) {
            return;
        }
        int brightness = state.method_11654(BRIGHTNESS);

        if (random.method_43048(5)==0) {
            // The spawn point is the block's x and z centre, half a block below its base y. This
            // idle puff is drawn independently of the switch below, so both can happen in the same
            // call.
            world.method_14199(class_2398.field_11205, pos.method_10263()+0.5, pos.method_10264()-0.5, pos.method_10260()+0.5,10,0.3,1.0,0.3,0.005);
        }
        // Bright light occasionally goes dim, dim light recovers more often
        if (brightness==12 && random.method_43048(120)==0) {
            world.method_8396(null, pos, class_3417.field_19344, class_3419.field_15245,0.5f , 1.0f);
            // Dimming uses a larger count (150) than recovering (100), and each direction has its
            // own sound.
            world.method_14199(class_2398.field_11205, pos.method_10263()+0.5, pos.method_10264()-0.5, pos.method_10260()+0.5,150,0.3,1.0,0.3,0.08);
            world.method_8501(pos,state.method_11657(BRIGHTNESS,5));
        } else if (brightness==5 && random.method_43048(10)==0) {
            world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245,0.5f , 1.0f);
            world.method_14199(class_2398.field_11205, pos.method_10263()+0.5, pos.method_10264()-0.5, pos.method_10260()+0.5,100,0.3,1.0,0.3,0.08);
            world.method_8501(pos,state.method_11657(BRIGHTNESS,12));
        }

    }

    @Override
    public String getBlockName() {
        return "level_zero_glitchy_light_block";
    }
}
