package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2498;
import net.minecraft.class_4970;

/**
 * Settings and a name only: no block state, custom shape or block entity of its own.
 */
public class CardboardBox extends BlockWithName {
    /**
     * Same settings as Crate: only method_9632(2f) and a sound group. There is no shape or state
     * override.
     */
    public CardboardBox() {
        super(class_4970.class_2251.method_9637()
                .method_9632(2f)
                .method_9626(class_2498.field_11547)
        );
    }

    @Override
    public String getBlockName() {
        return "cardboard_box";
    }
}
