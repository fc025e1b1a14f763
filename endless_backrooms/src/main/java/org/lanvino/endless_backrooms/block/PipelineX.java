/*
 * A named block with a thin bar as its method_9530 shape; PipelineY and PipelineZ share its
 * settings and differ only in the bar's axis and name.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class PipelineX extends BlockWithName {
    public PipelineX() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15978)
                .method_29292()
                .method_9629(3.0F, 3.0F));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Corners (0, 6/16, 6/16) to (1, 10/16, 10/16) give a 4/16-wide square bar centred in the
        // block and running its full length along x.
        return class_259.method_1081(
                0.0, 6.0/16.0, 6.0/16.0,
                1.0, 10.0/16.0, 10.0/16.0);
    }

    @Override
    public String getBlockName() {
        return "pipeline_x";
    }
}
