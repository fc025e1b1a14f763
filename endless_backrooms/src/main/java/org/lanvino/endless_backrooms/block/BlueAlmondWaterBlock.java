/*
 * Concrete Almond Water block whose only addition is its name string.
 */
package org.lanvino.endless_backrooms.block;

public class BlueAlmondWaterBlock extends AlmondWaterBlock {
    @Override
    public String getBlockName() {
        return "blue_almond_water_block";
    }
}
