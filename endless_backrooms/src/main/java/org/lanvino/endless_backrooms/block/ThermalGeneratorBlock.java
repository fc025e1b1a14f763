package org.lanvino.endless_backrooms.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_5558;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.entity.ThermalGeneratorBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MachineType;
import org.lanvino.endless_backrooms.register.ModBlockEntities;
import org.lanvino.endless_backrooms.screen.ThermalGeneratorScreenHandler;

/**
 * Thermal Generator multiblock controller.
 * <p>
 * This is the controller block for the Thermal Generator multiblock machine. It
 * provides GUI access to players once the structure is formed.
 * </p>
 *
 * @see ThermalGeneratorBlockEntity
 * @see ThermalGeneratorScreenHandler
 */
public class ThermalGeneratorBlock extends MachineBlock {
    /**
     * Translatable key for the window title. Its last part matches getBlockName().
     */
    private static final class_2561 TITLE = class_2561.method_43471("block.endless_backrooms.thermal_generator_block");

    /**
     * No ticker is made when field_9236 is set. The cast inside the lambda holds only because
     * validateTicker matched type against THERMAL_GENERATOR_BLOCK_ENTITY.
     */
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        if (world.field_9236) return null;
        return validateTicker(type, ModBlockEntities.THERMAL_GENERATOR_BLOCK_ENTITY,
                (w, p, s, be) -> ThermalGeneratorBlockEntity.tick(w, p, s, (ThermalGeneratorBlockEntity) be));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every controller gets a ThermalGeneratorBlockEntity, formed or not. The instanceof check
        // in method_9534 depends on this type.
        return new ThermalGeneratorBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // When field_9236 is set, this returns field_5812 before any block entity lookup.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        class_2586 be = world.method_8321(pos);
        // The screen opens only for a formed ThermalGeneratorBlockEntity. A missing or
        // unformed one returns field_5811.
        if (be instanceof ThermalGeneratorBlockEntity thermalGeneratorBe && thermalGeneratorBe.isFormed()) {
            // The handler gets this block entity and its getPropertyDelegate(). TITLE gives the
            // window name.
            class_3908 screenHandlerFactory = new class_747(
                    (syncId, inventory, p) -> new ThermalGeneratorScreenHandler(syncId, inventory, thermalGeneratorBe, thermalGeneratorBe.getPropertyDelegate()),
                    TITLE
            );
            player.method_17355(screenHandlerFactory);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public MachineType getMachineType() {
        // Each controller reports its own MachineType; WoodPackerBlock does the same with
        // WOOD_PACKER.
        return MachineType.THERMAL_GENERATOR;
    }

    @Override
    public String getBlockName() {
        // Must stay equal to the end of TITLE's key, "block.endless_backrooms." plus this name.
        return "thermal_generator_block";
    }
}
