package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

import org.lanvino.endless_backrooms.register.ModDimensions;

/**
 * Level 2 exit. Same door and countdown as GlitchyDoor; only the target level differs.
 */
public class GlitchyDoor1 extends GlitchyDoor {

    @Override
    protected class_5321<class_1937> getTargetLevel() {
        // Only this destination is overridden; the countdown and the failure roll come from
        // GlitchyDoor.
        return ModDimensions.LEVEL_3;
    }
}
