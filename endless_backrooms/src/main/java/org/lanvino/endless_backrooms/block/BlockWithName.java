/*
 * Base for the mod's blocks that adds one abstract method, getBlockName, returning each block's
 * string name.
 */
package org.lanvino.endless_backrooms.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public abstract class BlockWithName extends class_2248 {
    public BlockWithName(class_4970.class_2251 settings) {
        super(settings);
    }

    abstract public String getBlockName();
}
