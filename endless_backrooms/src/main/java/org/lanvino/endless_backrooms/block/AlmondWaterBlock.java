/*
 * Abstract block that gives every subclass the same settings and the same small box from both
 * shape overrides, so subclasses only supply getBlockName.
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

/**
 * Base class for Almond Water blocks.
 * <p>
 * Almond Water blocks have a small shape resembling a water bottle.
 *
 * @see BlueAlmondWaterBlock
 */
public abstract class AlmondWaterBlock extends BlockWithName {
    public AlmondWaterBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16009)
                .method_9632(0.1F)
        );
    }

    /**
     * Declared final, like method_9530, so no subclass can change the shape. The box is in block
     * fractions: x 0.3125–0.6875 (6/16 wide), z 0.375–0.625 (4/16 deep), y 0–0.625 (10/16 tall),
     * centred on both horizontal axes.
     */
    @Override
    public final class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1081(
                0.3125, 0.0, 0.375,
                0.6875, 0.625, 0.625
        );
    }

    @Override
    public final class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        return class_259.method_1081(
                0.3125, 0.0, 0.375,
                0.6875, 0.625, 0.625
        );
    }
}
