package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2246;
import net.minecraft.class_2349;
import net.minecraft.class_4719;
import net.minecraft.class_4970;

/**
 * An iron gate. Facing, opening on use and the shapes come from class_2349; the oak wood type only
 * picks its sounds. ModBlocks registers it under an explicit path, so it needs no getBlockName().
 */
public class GrilledIronGate extends class_2349 {
    /**
     * Every instance is built the same way, with no parameters to vary the settings or the wood
     * type.
     */
    public GrilledIronGate() {
        // Copies the iron block's settings, as MachineBlock does, and lets light through the
        // grille.
        super(class_4970.class_2251.method_9630(class_2246.field_10085)
                .method_22488(), class_4719.field_21676);
    }
}
