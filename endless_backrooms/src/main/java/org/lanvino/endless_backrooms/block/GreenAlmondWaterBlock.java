/*
 * Almond water block variant that changes only the name it returns.
 */
package org.lanvino.endless_backrooms.block;

public class GreenAlmondWaterBlock extends AlmondWaterBlock {
    @Override public String getBlockName() { return "green_almond_water_block"; }
}
