/*
 * Lists ten machine kinds, each pairing its constant with a fixed lowercase string that
 * method_15434 returns instead of the constant's own name.
 */
package org.lanvino.endless_backrooms.block.multiblock;

import net.minecraft.class_3542;

public enum MachineType implements class_3542 {
    MACHINE_BLOCK("machine_block"),
    COKE_OVEN("coke_oven"),
    THERMAL_GENERATOR("thermal_generator"),
    EXCAVATOR("excavator"),
    LIGHTNING_FUELED_GENERATOR("lightning_fueled_generator"),
    WALL_BREAKER("wall_breaker"),
    ARC_FURNACE("arc_furnace"),
    FUNGAL_CULTURE_DISH("fungal_culture_dish"),
    WOOD_PACKER("wood_packer"),
    LAVA_ARC_FURNACE("lava_arc_furnace");

    private final String name;

    MachineType(String name) {
        this.name = name;
    }

    /**
     * Returns the constructor string, so renaming a constant in code leaves this value unchanged.
     */
    @Override
    public String method_15434() {
        return this.name;
    }

}
