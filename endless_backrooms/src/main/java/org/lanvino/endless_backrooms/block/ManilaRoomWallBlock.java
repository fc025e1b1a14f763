/*
 * A plain named block configured entirely by its settings chain, which is identical to
 * ManilaRoomWallBlockTop's, so the two differ only in the name getBlockName returns.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class ManilaRoomWallBlock extends BlockWithName {
    public ManilaRoomWallBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16010)
                .method_9626(class_2498.field_11547)
                .method_9629(-1.0F, 3600000.0F)
                .method_42327()
                .method_26235((s,w,p,t) -> class_2246.method_26114(s,w,p,t)));
    }
    @Override
    public String getBlockName() {
        return "manila_room_wall_block";
    }
}
