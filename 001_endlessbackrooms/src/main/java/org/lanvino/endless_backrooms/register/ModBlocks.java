package org.lanvino.endless_backrooms.register;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.lanvino.endless_backrooms.block.ArcFurnace;
import org.lanvino.endless_backrooms.block.BlockWithName;
import org.lanvino.endless_backrooms.block.BlueAlmondWaterBlock;
import org.lanvino.endless_backrooms.block.BlueLightningInABottleBlock;
import org.lanvino.endless_backrooms.block.CeilingLamp;
import org.lanvino.endless_backrooms.block.CokeOven;
import org.lanvino.endless_backrooms.block.ControlPanel;
import org.lanvino.endless_backrooms.block.CopperPipeCorner;
import org.lanvino.endless_backrooms.block.CopperPipeStraight;
import org.lanvino.endless_backrooms.block.Crate;
import org.lanvino.endless_backrooms.block.DistributionBox;
import org.lanvino.endless_backrooms.block.ExcavatorBlock;
import org.lanvino.endless_backrooms.block.FiresaltHeap;
import org.lanvino.endless_backrooms.block.FluorescentLight;
import org.lanvino.endless_backrooms.block.FungalCultureDish;
import org.lanvino.endless_backrooms.block.FungalTreatedWoodBlock;
import org.lanvino.endless_backrooms.block.GlitchyDoor;
import org.lanvino.endless_backrooms.block.GlitchyStone;
import org.lanvino.endless_backrooms.block.GrayAlmondWaterBlock;
import org.lanvino.endless_backrooms.block.GreenAlmondWaterBlock;
import org.lanvino.endless_backrooms.block.GrowthCultureMatBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorCeilingBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorLeftWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorRightWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorSideLampBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneColdColoredFloorBlock;
import org.lanvino.endless_backrooms.block.LevelOneGildSectorCeilingBlock;
import org.lanvino.endless_backrooms.block.LevelOneGildSectorMetalSheetBlock;
import org.lanvino.endless_backrooms.block.LevelOneGildSectorWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneWarmColoredFloorBlock;
import org.lanvino.endless_backrooms.block.LevelTwoFloorBlock;
import org.lanvino.endless_backrooms.block.LevelTwoWallBlock;
import org.lanvino.endless_backrooms.block.LevelZeroCarpetBlock;
import org.lanvino.endless_backrooms.block.LevelZeroCeilingBlock;
import org.lanvino.endless_backrooms.block.LevelZeroExposedFloorBlock;
import org.lanvino.endless_backrooms.block.LevelZeroFloorBlock;
import org.lanvino.endless_backrooms.block.LevelZeroGlitchyLightBlock;
import org.lanvino.endless_backrooms.block.LevelZeroLightBlock;
import org.lanvino.endless_backrooms.block.LevelZeroPeeledWallBlock;
import org.lanvino.endless_backrooms.block.LevelZeroWallBlock;
import org.lanvino.endless_backrooms.block.LevelZeroWallBlockBottom;
import org.lanvino.endless_backrooms.block.LightningFueledGenerator;
import org.lanvino.endless_backrooms.block.MachineBlock;
import org.lanvino.endless_backrooms.block.ManilaRoomWallBlock;
import org.lanvino.endless_backrooms.block.ManilaRoomWallBlockTop;
import org.lanvino.endless_backrooms.block.PipelineX;
import org.lanvino.endless_backrooms.block.PipelineY;
import org.lanvino.endless_backrooms.block.PipelineZ;
import org.lanvino.endless_backrooms.block.RedAlmondWaterBlock;
import org.lanvino.endless_backrooms.block.RoughWoodFiberBlock;
import org.lanvino.endless_backrooms.block.SimpleBedBlock;
import org.lanvino.endless_backrooms.block.ThermalGeneratorBlock;
import org.lanvino.endless_backrooms.block.TraderMarkedLevelOneColdColoredFloorBlock;
import org.lanvino.endless_backrooms.block.UtilityKnifeBlock;
import org.lanvino.endless_backrooms.block.WallBreaker;
import org.lanvino.endless_backrooms.block.WetWoodFiberBlock;
import org.lanvino.endless_backrooms.block.WireHarness;
import org.lanvino.endless_backrooms.block.WoodFiberBlock;
import org.lanvino.endless_backrooms.block.WoodPile;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionBlock;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionFaceBlock;

public class ModBlocks {

    // BlockItems created automatically for every block registered here, keyed by registry name.
    private static final Map<String, class_1747> AUTO_REGISTERED_BLOCK_ITEMS = new LinkedHashMap<>();

    /**
     * Registers the block and a matching block item under the same id,
     * endless_backrooms:<getBlockName()>, so the block and its item always share one name.
     */
    private static <T extends BlockWithName> T register(T block) {
        class_2378.method_10230(class_7923.field_41175,  class_2960.method_43902("endless_backrooms", block.getBlockName()), block);
        // Each block item is built with default item settings, so nothing per block (stack size,
        // group and so on) is set here.
        class_1747 item = new class_1747(block, new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178,   class_2960.method_43902("endless_backrooms", block.getBlockName()), item);
        // Keyed by the same name used for the registry id. A second block with an equal name would
        // replace the earlier entry, so names must be unique.
        AUTO_REGISTERED_BLOCK_ITEMS.put(block.getBlockName(), item);
        return block;
    }

    // Overload for blocks whose class does not extend BlockWithName.
    // The caller supplies the registry name explicitly.
    private static <T extends class_2248> T register(String name, T block) {
        // Same steps as the overload above, but the id comes from the name the caller passes, not
        // from the block.
        class_2378.method_10230(class_7923.field_41175, class_2960.method_43902("endless_backrooms", name), block);
        class_1747 item = new class_1747(block, new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178,  class_2960.method_43902("endless_backrooms", name), item);
        // Keeps insertion order, so iteration follows the order the fields below are declared.
        AUTO_REGISTERED_BLOCK_ITEMS.put(name, item);
        return block;
    }

    /** Iterable view of all BlockItems created by the register overloads. */
    public static Collection<class_1747> getAutoRegisteredBlockItems() {
        // This is a live view of the map, not a copy. It fills as static fields initialize and is
        // complete only after this class has finished loading.
        return AUTO_REGISTERED_BLOCK_ITEMS.values();
    }

    /** The creative-tab icon BlockItem. */
    public static class_1747 getIcon() {
        // Returns null if the wall block's name is not in the map. It relies on
        // LEVEL_ZERO_WALL_BLOCK having been registered, which holds once class initialization is
        // done.
        return AUTO_REGISTERED_BLOCK_ITEMS.get(LEVEL_ZERO_WALL_BLOCK.getBlockName());
    }

    /**
     * Static fields initialize in source order, so the map declared above must come before these
     * calls. If it moved below them, register would hit a null map during class initialization.
     */
    public static final LevelZeroWallBlock LEVEL_ZERO_WALL_BLOCK = register(new LevelZeroWallBlock());
    public static final LevelZeroPeeledWallBlock LEVEL_ZERO_PEELED_WALL_BLOCK = register(new LevelZeroPeeledWallBlock());
    public static final LevelZeroFloorBlock LEVEL_ZERO_FLOOR_BLOCK = register(new LevelZeroFloorBlock());
    public static final LevelZeroExposedFloorBlock LEVEL_ZERO_EXPOSED_FLOOR_BLOCK = register(new LevelZeroExposedFloorBlock());
    public static final LevelZeroCarpetBlock LEVEL_ZERO_CARPET_BLOCK = register(new LevelZeroCarpetBlock());
    public static final LevelZeroLightBlock LEVEL_ZERO_LIGHT_BLOCK = register(new LevelZeroLightBlock());
    public static final LevelZeroCeilingBlock LEVEL_ZERO_CEILING_BLOCK = register(new LevelZeroCeilingBlock());
    public static final LevelZeroGlitchyLightBlock LEVEL_ZERO_GLITCHY_LIGHT_BLOCK = register(new LevelZeroGlitchyLightBlock());
    public static final UtilityKnifeBlock UTILITY_KNIFE_BLOCK = register(new UtilityKnifeBlock());
    public static final GrayAlmondWaterBlock GRAY_ALMOND_WATER_BLOCK = register(new GrayAlmondWaterBlock());
    public static final GreenAlmondWaterBlock GREEN_ALMOND_WATER_BLOCK = register(new GreenAlmondWaterBlock());
    public static final RedAlmondWaterBlock RED_ALMOND_WATER_BLOCK = register(new RedAlmondWaterBlock());
    public static final BlueAlmondWaterBlock BLUE_ALMOND_WATER_BLOCK = register(new BlueAlmondWaterBlock());
    public static final LevelOneColdColoredFloorBlock LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK = register(new LevelOneColdColoredFloorBlock());
    public static final LevelOneWarmColoredFloorBlock LEVEL_ONE_WARM_COLORED_FLOOR_BLOCK = register(new LevelOneWarmColoredFloorBlock());
    public static final PipelineX PIPELINE_X = register(new PipelineX());
    public static final PipelineY PIPELINE_Y = register(new PipelineY());
    public static final PipelineZ PIPELINE_Z = register(new PipelineZ());
    public static final LevelOneAquilaSectorCeilingBlock LEVEL_ONE_AQUILA_SECTOR_CEILING_BLOCK = register(new LevelOneAquilaSectorCeilingBlock());
    public static final LevelOneAquilaSectorWallBlock LEVEL_ONE_AQUILA_SECTOR_WALL_BLOCK = register(new LevelOneAquilaSectorWallBlock());
    public static final LevelOneAquilaSectorSideLampBlock LEVEL_ONE_AQUILA_SECTOR_SIDE_LAMP_BLOCK = register(new LevelOneAquilaSectorSideLampBlock());
    public static final LevelOneAquilaSectorLeftWallBlock LEVEL_ONE_AQUILA_SECTOR_LEFT_WALL_BLOCK = register(new LevelOneAquilaSectorLeftWallBlock());
    public static final LevelOneAquilaSectorRightWallBlock LEVEL_ONE_AQUILA_SECTOR_RIGHT_WALL_BLOCK = register(new LevelOneAquilaSectorRightWallBlock());
    public static final GlitchyStone GLITCHY_STONE = register(new GlitchyStone());
    /**
     * Uses the named overload, so the registry id is "glitchy_door" whatever the block class
     * reports.
     */
    public static final GlitchyDoor GLITCHY_DOOR = register("glitchy_door", new GlitchyDoor());
    public static final Crate CRATE = register(new Crate());
    public static final MachineBlock MACHINE_BLOCK = register(new MachineBlock());
    public static final ThermalGeneratorBlock THERMAL_GENERATOR_BLOCK = register(new ThermalGeneratorBlock());
    public static final ExcavatorBlock EXCAVATOR_BLOCK = register(new ExcavatorBlock());
    public static final LevelOneGildSectorWallBlock LEVEL_ONE_GILD_SECTOR_WALL_BLOCK = register(new LevelOneGildSectorWallBlock());
    public static final LevelOneGildSectorMetalSheetBlock LEVEL_ONE_GILD_SECTOR_METAL_SHEET_BLOCK = register(new LevelOneGildSectorMetalSheetBlock());
    public static final LevelOneGildSectorCeilingBlock LEVEL_ONE_GILD_SECTOR_CEILING_BLOCK = register(new LevelOneGildSectorCeilingBlock());
    public static final CeilingLamp CEILING_LAMP = register(new CeilingLamp());
    public static final CokeOven COKE_OVEN = register(new CokeOven());
    public static final ArcFurnace ARC_FURNACE = register(new ArcFurnace());
    public static final LightningFueledGenerator LIGHTNING_FUELED_GENERATOR = register(new LightningFueledGenerator());
    public static final WallBreaker WALL_BREAKER = register(new WallBreaker());
    public static final TraderMarkedLevelOneColdColoredFloorBlock TRADER_MARKED_LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK = register(new TraderMarkedLevelOneColdColoredFloorBlock());
    public static final FluorescentLight FLUORESCENT_LIGHT = register(new FluorescentLight());
    public static final LevelTwoWallBlock LEVEL_TWO_WALL_BLOCK = register(new LevelTwoWallBlock());
    public static final LevelTwoFloorBlock LEVEL_TWO_FLOOR_BLOCK = register(new LevelTwoFloorBlock());
    public static final LevelZeroWallBlockBottom LEVEL_ZERO_WALL_BLOCK_BOTTOM = register(new LevelZeroWallBlockBottom());
    public static final ManilaRoomWallBlock MANILA_ROOM_WALL_BLOCK = register(new ManilaRoomWallBlock());
    public static final ManilaRoomWallBlockTop MANILA_ROOM_WALL_BLOCK_TOP = register(new ManilaRoomWallBlockTop());
    public static final DistributionBox DISTRIBUTION_BOX = register(new DistributionBox());
    public static final CopperPipeStraight COPPER_PIPE_STRAIGHT = register(new CopperPipeStraight());
    public static final CopperPipeCorner COPPER_PIPE_CORNER = register(new CopperPipeCorner());
    public static final MultiblockExtensionBlock MULTIBLOCK_EXTENSION = register(new MultiblockExtensionBlock());
    public static final MultiblockExtensionFaceBlock MULTIBLOCK_EXTENSION_FACE = register(new MultiblockExtensionFaceBlock());
    public static final WireHarness WIRE_HARNESS = register(new WireHarness());
    public static final ControlPanel CONTROL_PANEL = register(new ControlPanel());
    public static final WoodPile WOOD_PILE = register(new WoodPile());
    public static final RoughWoodFiberBlock ROUGH_WOOD_FIBER_BLOCK = register(new RoughWoodFiberBlock());
    public static final WetWoodFiberBlock WET_WOOD_FIBER_BLOCK = register(new WetWoodFiberBlock());
    public static final FiresaltHeap FIRESALT_HEAP = register(new FiresaltHeap());
    public static final BlueLightningInABottleBlock BLUE_LIGHTNING_IN_A_BOTTLE_BLOCK = register(new BlueLightningInABottleBlock());
    public static final SimpleBedBlock SIMPLE_BED = register(new SimpleBedBlock());
    public static final GrowthCultureMatBlock GROWTH_CULTURE_MAT = register(new GrowthCultureMatBlock());
    public static final FungalCultureDish FUNGAL_CULTURE_DISH = register(new FungalCultureDish());
    public static final FungalTreatedWoodBlock FUNGAL_TREATED_WOOD = register(new FungalTreatedWoodBlock());
    public static final WoodFiberBlock WOOD_FIBER_BLOCK = register(new WoodFiberBlock());

    /**
     * Intentionally empty. Calling it forces this class to load, which runs every register call
     * above.
     */
    public static void initialize() {}

}
