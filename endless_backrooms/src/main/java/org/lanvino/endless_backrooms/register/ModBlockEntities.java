/*
 * Creates and registers a block entity type for each machine block under the endless_backrooms
 * namespace. Each one is a static final field filled in declaration order when the class
 * initializes. register builds each type with FabricBlockEntityTypeBuilder for the given block and
 * makes instances by reflection. It then registers the type in class_7923.field_41181 under a name
 * derived from the class. Each field reads a block from ModBlocks, so those blocks must be
 * available when this class loads.
 */
package org.lanvino.endless_backrooms.register;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.block.BlockWithName;
import org.lanvino.endless_backrooms.block.entity.ArcFurnaceBlockEntity;
import org.lanvino.endless_backrooms.block.entity.CokeOvenBlockEntity;
import org.lanvino.endless_backrooms.block.entity.ControlPanelBlockEntity;
import org.lanvino.endless_backrooms.block.entity.ExcavatorBlockEntity;
import org.lanvino.endless_backrooms.block.entity.FungalCultureDishBlockEntity;
import org.lanvino.endless_backrooms.block.entity.FungalTreatedWoodBlockEntity;
import org.lanvino.endless_backrooms.block.entity.LavaArcFurnaceBlockEntity;
import org.lanvino.endless_backrooms.block.entity.LightningFueledGeneratorBlockEntity;
import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.block.entity.ThermalGeneratorBlockEntity;
import org.lanvino.endless_backrooms.block.entity.WallBreakerBlockEntity;
import org.lanvino.endless_backrooms.block.entity.WireHarnessBlockEntity;
import org.lanvino.endless_backrooms.block.entity.WoodPackerBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionFaceBlockEntity;

public class ModBlockEntities {
    /**
     * Each id comes from the class name. For example, MachineBlockEntity becomes
     * endless_backrooms:machine_block_entity.
     */
    public static final class_2591<MachineBlockEntity> MACHINE_BLOCK_ENTITY = register(MachineBlockEntity.class, ModBlocks.MACHINE_BLOCK);
    public static final class_2591<ThermalGeneratorBlockEntity> THERMAL_GENERATOR_BLOCK_ENTITY = register(ThermalGeneratorBlockEntity.class, ModBlocks.THERMAL_GENERATOR_BLOCK);   
    public static final class_2591<ExcavatorBlockEntity> EXCAVATOR_BLOCK_ENTITY = register(ExcavatorBlockEntity.class, ModBlocks.EXCAVATOR_BLOCK);
    public static final class_2591<CokeOvenBlockEntity> COKE_OVEN_BLOCK_ENTITY = register(CokeOvenBlockEntity.class, ModBlocks.COKE_OVEN);
    public static final class_2591<ArcFurnaceBlockEntity> ARC_FURNACE_BLOCK_ENTITY = register(ArcFurnaceBlockEntity.class, ModBlocks.ARC_FURNACE);
    public static final class_2591<LightningFueledGeneratorBlockEntity> LIGHTNING_FUELED_GENERATOR_BLOCK_ENTITY = register(LightningFueledGeneratorBlockEntity.class, ModBlocks.LIGHTNING_FUELED_GENERATOR);
    public static final class_2591<WallBreakerBlockEntity> WALL_BREAKER_BLOCK_ENTITY = register(WallBreakerBlockEntity.class, ModBlocks.WALL_BREAKER);
    public static final class_2591<MultiblockExtensionBlockEntity> MULTIBLOCK_EXTENSION_BLOCK_ENTITY = register(MultiblockExtensionBlockEntity.class, ModBlocks.MULTIBLOCK_EXTENSION);
    public static final class_2591<MultiblockExtensionFaceBlockEntity> MULTIBLOCK_EXTENSION_FACE_BLOCK_ENTITY = register(MultiblockExtensionFaceBlockEntity.class, ModBlocks.MULTIBLOCK_EXTENSION_FACE);
    public static final class_2591<WireHarnessBlockEntity> WIRE_HARNESS_BLOCK_ENTITY = register(WireHarnessBlockEntity.class, ModBlocks.WIRE_HARNESS);
    public static final class_2591<ControlPanelBlockEntity> CONTROL_PANEL_BLOCK_ENTITY = register(ControlPanelBlockEntity.class, ModBlocks.CONTROL_PANEL);
    public static final class_2591<FungalCultureDishBlockEntity> FUNGAL_CULTURE_DISH_BLOCK_ENTITY = register(FungalCultureDishBlockEntity.class, ModBlocks.FUNGAL_CULTURE_DISH);
    public static final class_2591<FungalTreatedWoodBlockEntity> FUNGAL_TREATED_WOOD_BLOCK_ENTITY = register(FungalTreatedWoodBlockEntity.class, ModBlocks.FUNGAL_TREATED_WOOD);
    public static final class_2591<WoodPackerBlockEntity> WOOD_PACKER_BLOCK_ENTITY = register(WoodPackerBlockEntity.class, ModBlocks.WOOD_PACKER);
    public static final class_2591<LavaArcFurnaceBlockEntity> LAVA_ARC_FURNACE_BLOCK_ENTITY = register(LavaArcFurnaceBlockEntity.class, ModBlocks.LAVA_ARC_FURNACE);

    private static <T extends class_2586> class_2591<T> register(Class<T> clazz, BlockWithName block) {
        // The factory runs whenever a new instance is needed, not at registration. A class without
        // a public (class_2338, class_2680) constructor therefore fails only at that point.
        class_2591<T> built = FabricBlockEntityTypeBuilder.create((pos, state) -> {
           try {
               return clazz.getConstructor(class_2338.class, class_2680.class).newInstance(pos, state);
           }catch (Exception e) {
               // Any reflection failure, including an exception thrown inside the constructor, is
               // wrapped in a RuntimeException that names the class.
               throw new RuntimeException("Failed to create block entity for class: " + clazz.getSimpleName(), e);
           }
        }, block).build(null);
        String entityName = deriveNameFromClass(clazz);
        // The type is registered after it is built, under the derived name, and the registry's
        // return value becomes the field's value.
        return class_2378.method_10230(class_7923.field_41181, new class_2960("endless_backrooms", entityName), built);
    }

    /**
     * Derives a registry name from the class name by converting PascalCase to snake_case.
     * 
     * @param clazz The class to derive the name from
     * @return The derived name in snake_case format
     */
    public static String deriveNameFromClass(Class<?> clazz) {
        // Only a lowercase letter followed by an uppercase one gets an underscore, so runs of
        // capitals stay joined. LightningFueledGeneratorBlockEntity becomes
        // lightning_fueled_generator_block_entity, but ABCBlock becomes abcblock.
        String className = clazz.getSimpleName();
        
        // Convert PascalCase to snake_case
        return className.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
    }

    /**
     * The body is empty. Calling it only forces the class to initialize, which runs every
     * registration above.
     */
    public static void initialize() {}
}
