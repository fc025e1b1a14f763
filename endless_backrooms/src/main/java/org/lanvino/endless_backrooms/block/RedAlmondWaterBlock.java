/*
 * Inherits all behavior from AlmondWaterBlock and changes only the name getBlockName reports.
 */
package org.lanvino.endless_backrooms.block;

public class RedAlmondWaterBlock extends AlmondWaterBlock {

    public RedAlmondWaterBlock() {
        super();
    }

    @Override
    public String getBlockName() {
        return "red_almond_water_block";
    }

}
