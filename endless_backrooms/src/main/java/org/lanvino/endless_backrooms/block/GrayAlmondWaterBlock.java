/*
 * Almond water block variant that changes only the name it returns.
 */
package org.lanvino.endless_backrooms.block;

public class GrayAlmondWaterBlock extends AlmondWaterBlock {
    @Override public String getBlockName() { return "gray_almond_water_block"; }
}
