package org.lanvino.endless_backrooms.block.multiblock;

import net.minecraft.class_3542;

/**
 * Each constant carries a lowercase string that the state property uses as its serialized value,
 * so renaming a string changes saved block states.
 */
public enum MachineType implements class_3542 {
    MACHINE_BLOCK("machine_block"),
    COKE_OVEN("coke_oven"),
    THERMAL_GENERATOR("thermal_generator"),
    EXCAVATOR("excavator"),
    LIGHTNING_FUELED_GENERATOR("lightning_fueled_generator"),

    WALL_BREAKER("wall_breaker"),
    ARC_FURNACE("arc_furnace"),
    FUNGAL_CULTURE_DISH("fungal_culture_dish");

    private final String name;

    MachineType(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return name;
    }
}
