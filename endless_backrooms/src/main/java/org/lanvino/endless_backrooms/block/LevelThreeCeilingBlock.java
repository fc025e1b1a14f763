/*
 * Defines a level-three ceiling block with no state properties. It cannot be mined or blown up,
 * drops nothing, and differs from the other level-three blocks only in its map colour and registry
 * name.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class LevelThreeCeilingBlock extends BlockWithName {
    public LevelThreeCeilingBlock() {
        // A hardness of -1 makes the block unminable, and a resistance of 3.6E06 keeps explosions
        // from removing it.
        super(class_4970.class_2251.method_9637().method_31710(class_3620.field_33532).method_9626(class_2498.field_11544).method_9629(-1.0F, 3.6E06F).method_42327().method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }

    @Override
    public String getBlockName() {
        return "level_three_ceiling_block";
    }
}
