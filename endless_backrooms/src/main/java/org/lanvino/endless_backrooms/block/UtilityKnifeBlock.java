/*
 * A small named block whose method_9530 and method_9549 shapes are the same box.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class UtilityKnifeBlock extends BlockWithName {
    public UtilityKnifeBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16010)
                .method_9632(0.1F));
    }
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // On the 0–16 grid also used by SimpleBedBlock's SHAPE, the box spans 4 to 12 on x, 0 to 3
        // on y and 6 to 10 on z: 8 wide, 3 high, 4 deep, centred on x and z, and built anew on
        // each call.
        return class_2248.method_9541(
                4, 0.0, 6,
                12, 3.0, 10);
    }
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(
                4, 0.0, 6,
                12, 3.0, 10);
    }
    @Override
    public String getBlockName() {
        return "utility_knife_block";
    }
}
