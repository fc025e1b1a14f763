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
import org.lanvino.endless_backrooms.block.entity.LightningFueledGeneratorBlockEntity;
import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.block.entity.ThermalGeneratorBlockEntity;
import org.lanvino.endless_backrooms.block.entity.WallBreakerBlockEntity;
import org.lanvino.endless_backrooms.block.entity.WireHarnessBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionBlockEntity;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionFaceBlockEntity;

public class ModBlockEntities {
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

	/**
	 * Creates each block entity through its public (BlockPos, BlockState) constructor found by
	 * reflection. A class without that exact constructor fails only when the first entity is
	 * created, not at registration.
	 */
	private static <T extends class_2586> class_2591<T> register(Class<T> clazz, BlockWithName block) {
		class_2591<T> built = FabricBlockEntityTypeBuilder.create((pos, state) -> {
			try {
				return clazz.getConstructor(class_2338.class, class_2680.class).newInstance(pos, state);
			} catch (Exception e) {
				throw new RuntimeException("Failed to create block entity for class: " + clazz.getSimpleName(), e);
			}
		}, block).build(null);

		// The registry id comes from the class name, so renaming a block entity class changes its
		// id and breaks saved worlds that hold it.
		String entityName = deriveNameFromClass(clazz);
		return class_2378.method_10230(class_7923.field_41181, new class_2960("endless_backrooms", entityName), built);
	}

	public static String deriveNameFromClass(Class<?> clazz) {
		// Convert class name to snake_case (e.g., "FurnaceController" -> "furnace_controller")
		String name = clazz.getSimpleName();
		// Puts an underscore only between a lowercase letter and the capital after it, so runs of
		// capitals stay joined: "ArcFurnaceBlockEntity" becomes "arc_furnace_block_entity", while
		// "URLHolder" becomes "urlholder".
		return name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
	}

	/**
	 * Empty on purpose; calling it loads the class, so the static fields register their types.
	 */
	public static void initialize() {
	}
}
