/*
 * Creates each block of the mod as a static constant and, while the class is being initialized,
 * registers it together with a matching item under an id made from "endless_backrooms" and a name.
 * The constant initializers run top to bottom. Each one calls one of three private register
 * overloads, which write into class_7923.field_41175 and class_7923.field_41178 and record the
 * item in an insertion-ordered map. That map is shared state, read afterwards by
 * getAutoRegisteredBlockItems and getIcon. All the work sits in static initializers, so nothing is
 * registered until the class is first initialized, which the empty initialize method can trigger.
 */
package org.lanvino.endless_backrooms.register;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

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
import org.lanvino.endless_backrooms.block.CardboardBox;
import org.lanvino.endless_backrooms.block.Case;
import org.lanvino.endless_backrooms.block.CeilingLamp;
import org.lanvino.endless_backrooms.block.CokeOven;
import org.lanvino.endless_backrooms.block.ControlPanel;
import org.lanvino.endless_backrooms.block.CopperPipeCorner;
import org.lanvino.endless_backrooms.block.CopperPipeStraight;
import org.lanvino.endless_backrooms.block.Crate;
import org.lanvino.endless_backrooms.block.DistributionBox;
import org.lanvino.endless_backrooms.block.ExcavatorBlock;
import org.lanvino.endless_backrooms.block.ExitSign;
import org.lanvino.endless_backrooms.block.FiresaltHeap;
import org.lanvino.endless_backrooms.block.FluorescentLight;
import org.lanvino.endless_backrooms.block.FungalCultureDish;
import org.lanvino.endless_backrooms.block.FungalTreatedWoodBlock;
import org.lanvino.endless_backrooms.block.GlitchyDoor;
import org.lanvino.endless_backrooms.block.GlitchyDoor1;
import org.lanvino.endless_backrooms.block.GlitchyStone;
import org.lanvino.endless_backrooms.block.GrayAlmondWaterBlock;
import org.lanvino.endless_backrooms.block.GreenAlmondWaterBlock;
import org.lanvino.endless_backrooms.block.GrilledIronGate;
import org.lanvino.endless_backrooms.block.GrowthCultureMatBlock;
import org.lanvino.endless_backrooms.block.IronBarsBlock;
import org.lanvino.endless_backrooms.block.KbMouse;
import org.lanvino.endless_backrooms.block.LavaArcFurnaceBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorCeilingBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorLeftWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorRightWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorSideLampBlock;
import org.lanvino.endless_backrooms.block.LevelOneAquilaSectorWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneColdColoredFloorBlock;
import org.lanvino.endless_backrooms.block.LevelOneFabledSectorCeilingBlock;
import org.lanvino.endless_backrooms.block.LevelOneFabledSectorFloorBlock;
import org.lanvino.endless_backrooms.block.LevelOneFabledSectorPillarBlock;
import org.lanvino.endless_backrooms.block.LevelOneFabledSectorWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneFabledSectorWallFenceBlock;
import org.lanvino.endless_backrooms.block.LevelOneFabledSectorWallSlabBlock;
import org.lanvino.endless_backrooms.block.LevelOneFabledSectorWallStairsBlock;
import org.lanvino.endless_backrooms.block.LevelOneGardenSectorFloorBlock;
import org.lanvino.endless_backrooms.block.LevelOneGardenSectorPillarBlock;
import org.lanvino.endless_backrooms.block.LevelOneGardenSectorWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneGildSectorCeilingBlock;
import org.lanvino.endless_backrooms.block.LevelOneGildSectorMetalSheetBlock;
import org.lanvino.endless_backrooms.block.LevelOneGildSectorWallBlock;
import org.lanvino.endless_backrooms.block.LevelOneOuroborosSectorWallFenceBlock;
import org.lanvino.endless_backrooms.block.LevelOneOuroborosSectorWallGateBlock;
import org.lanvino.endless_backrooms.block.LevelOneStopLineCeilingBlock;
import org.lanvino.endless_backrooms.block.LevelOneStopLineFloorBlock;
import org.lanvino.endless_backrooms.block.LevelOneWarmColoredFloorBlock;
import org.lanvino.endless_backrooms.block.LevelThreeCeilingBlock;
import org.lanvino.endless_backrooms.block.LevelThreeFloorBlock;
import org.lanvino.endless_backrooms.block.LevelThreeWallBlock;
import org.lanvino.endless_backrooms.block.LevelThreeWallBlockBottom;
import org.lanvino.endless_backrooms.block.LevelThreeWallBlockTop;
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
import org.lanvino.endless_backrooms.block.LightBulb;
import org.lanvino.endless_backrooms.block.LightningFueledGenerator;
import org.lanvino.endless_backrooms.block.MEGFileNoclipping;
import org.lanvino.endless_backrooms.block.MachineBlock;
import org.lanvino.endless_backrooms.block.ManilaRoomWallBlock;
import org.lanvino.endless_backrooms.block.ManilaRoomWallBlockTop;
import org.lanvino.endless_backrooms.block.PaperBlock;
import org.lanvino.endless_backrooms.block.PaperPulpBlock;
import org.lanvino.endless_backrooms.block.PipelineX;
import org.lanvino.endless_backrooms.block.PipelineY;
import org.lanvino.endless_backrooms.block.PipelineZ;
import org.lanvino.endless_backrooms.block.RedAlmondWaterBlock;
import org.lanvino.endless_backrooms.block.RoadBarrier;
import org.lanvino.endless_backrooms.block.RoughWoodFiberBlock;
import org.lanvino.endless_backrooms.block.Screen;
import org.lanvino.endless_backrooms.block.Shelf;
import org.lanvino.endless_backrooms.block.SimpleBedBlock;
import org.lanvino.endless_backrooms.block.ThermalGeneratorBlock;
import org.lanvino.endless_backrooms.block.TraderMarkedLevelOneColdColoredFloorBlock;
import org.lanvino.endless_backrooms.block.TrafficCone;
import org.lanvino.endless_backrooms.block.UtilityKnifeBlock;
import org.lanvino.endless_backrooms.block.WallBreaker;
import org.lanvino.endless_backrooms.block.WetWoodFiberBlock;
import org.lanvino.endless_backrooms.block.WireHarness;
import org.lanvino.endless_backrooms.block.WoodFiberBlock;
import org.lanvino.endless_backrooms.block.WoodPackerBlock;
import org.lanvino.endless_backrooms.block.WoodPile;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionBlock;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockExtensionFaceBlock;
import org.lanvino.endless_backrooms.item.TrafficConeItem;

/**
 * All registration is a side effect of field initialization. A register call or block constructor
 * that throws therefore aborts class initialization with an ExceptionInInitializerError and leaves
 * the class unusable for the rest of the run.
 */
public class ModBlocks {
    /**
     * Must stay declared above every constant: static initializers run in source order, and a
     * register call that ran before this line would find the map still null and throw. The key is
     * the registered name and the value is the item created for it. LinkedHashMap keeps
     * first-insertion order, so a second put with an existing key replaces the item but keeps the
     * old position.
     */
    private static final Map<String, class_1747> AUTO_REGISTERED_BLOCK_ITEMS = new LinkedHashMap<>();

    // level 0
    public static final LevelZeroWallBlock LEVEL_ZERO_WALL_BLOCK = register(
        new LevelZeroWallBlock());

    /**
     * The order of these constants is the order in which blocks are registered and in which their
     * items come back from getAutoRegisteredBlockItems. Moving a declaration reorders that
     * collection; for example, this peeled wall is second, right after LEVEL_ZERO_WALL_BLOCK.
     */
    public static final LevelZeroPeeledWallBlock LEVEL_ZERO_PEELED_WALL_BLOCK = register(
        new LevelZeroPeeledWallBlock());

    public static final LevelZeroFloorBlock LEVEL_ZERO_FLOOR_BLOCK = register(
        new LevelZeroFloorBlock());

    public static final LevelZeroExposedFloorBlock LEVEL_ZERO_EXPOSED_FLOOR_BLOCK = register(
        new LevelZeroExposedFloorBlock());

    public static final LevelZeroCarpetBlock LEVEL_ZERO_CARPET_BLOCK = register(
        new LevelZeroCarpetBlock());

    public static final LevelZeroLightBlock LEVEL_ZERO_LIGHT_BLOCK = register(
        new LevelZeroLightBlock());

    public static final LevelZeroCeilingBlock LEVEL_ZERO_CEILING_BLOCK = register(
        new LevelZeroCeilingBlock());

    public static final LevelZeroGlitchyLightBlock LEVEL_ZERO_GLITCHY_LIGHT_BLOCK = register(
        new LevelZeroGlitchyLightBlock());

    public static final UtilityKnifeBlock UTILITY_KNIFE_BLOCK = register(
        new UtilityKnifeBlock());

    public static final GrayAlmondWaterBlock GRAY_ALMOND_WATER_BLOCK = register(
        new GrayAlmondWaterBlock());

    public static final GreenAlmondWaterBlock GREEN_ALMOND_WATER_BLOCK = register(
        new GreenAlmondWaterBlock());

    public static final RedAlmondWaterBlock RED_ALMOND_WATER_BLOCK = register(
        new RedAlmondWaterBlock());

    public static final BlueAlmondWaterBlock BLUE_ALMOND_WATER_BLOCK = register(
        new BlueAlmondWaterBlock());

    // level 1

    public static final LevelOneColdColoredFloorBlock LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK = register(
        new LevelOneColdColoredFloorBlock());

    public static final LevelOneWarmColoredFloorBlock LEVEL_ONE_WARM_COLORED_FLOOR_BLOCK = register(
        new LevelOneWarmColoredFloorBlock());

    public static final PipelineX PIPELINE_X = register(
        new PipelineX());

    public static final PipelineY PIPELINE_Y = register(
        new PipelineY());

    public static final PipelineZ PIPELINE_Z = register(
        new PipelineZ());

    // aquila
    public static final LevelOneAquilaSectorCeilingBlock LEVEL_ONE_AQUILA_SECTOR_CEILING_BLOCK = register(
        new LevelOneAquilaSectorCeilingBlock());

    public static final LevelOneAquilaSectorWallBlock LEVEL_ONE_AQUILA_SECTOR_WALL_BLOCK = register(
        new LevelOneAquilaSectorWallBlock());

    public static final LevelOneAquilaSectorSideLampBlock LEVEL_ONE_AQUILA_SECTOR_SIDE_LAMP_BLOCK = register(
        new LevelOneAquilaSectorSideLampBlock());

    public static final LevelOneAquilaSectorLeftWallBlock LEVEL_ONE_AQUILA_SECTOR_LEFT_WALL_BLOCK = register(
        new LevelOneAquilaSectorLeftWallBlock());

    public static final LevelOneAquilaSectorRightWallBlock LEVEL_ONE_AQUILA_SECTOR_RIGHT_WALL_BLOCK = register(
        new LevelOneAquilaSectorRightWallBlock());

    public static final GlitchyStone GLITCHY_STONE = register(
        new GlitchyStone());

    /**
     * Uses the String overload, so the id and the map key come from the literal rather than from
     * the block: "glitchy_door" here and "glitchy_door_1" on the next constant. Changing the
     * literal changes the registered id.
     */
    public static final GlitchyDoor GLITCHY_DOOR = register("glitchy_door", new GlitchyDoor());

    public static final GlitchyDoor1 GLITCHY_DOOR_1 = register("glitchy_door_1", new GlitchyDoor1());

    public static final Crate CRATE = register(
        new Crate());

    public static final CardboardBox CARDBOARD_BOX = register(
        new CardboardBox());

    public static final MachineBlock MACHINE_BLOCK = register(
        new MachineBlock());

    public static final ThermalGeneratorBlock THERMAL_GENERATOR_BLOCK = register(
        new ThermalGeneratorBlock());

    public static final ExcavatorBlock EXCAVATOR_BLOCK = register(
        new ExcavatorBlock());

    public static final LevelOneGildSectorWallBlock LEVEL_ONE_GILD_SECTOR_WALL_BLOCK = register(
        new LevelOneGildSectorWallBlock());

    public static final LevelOneGardenSectorWallBlock LEVEL_ONE_GARDEN_SECTOR_WALL_BLOCK = register(
        new LevelOneGardenSectorWallBlock());

    /**
     * Named explicitly while its neighbours take their names from getBlockName; both paths end in
     * the same two registry writes and one map entry.
     */
    public static final LevelOneGardenSectorPillarBlock LEVEL_ONE_GARDEN_SECTOR_PILLAR_BLOCK = register("level_one_garden_sector_pillar_block",
        new LevelOneGardenSectorPillarBlock());

    public static final LevelOneGardenSectorFloorBlock LEVEL_ONE_GARDEN_SECTOR_FLOOR_BLOCK = register(
        new LevelOneGardenSectorFloorBlock());

    public static final LevelOneGildSectorMetalSheetBlock LEVEL_ONE_GILD_SECTOR_METAL_SHEET_BLOCK = register(
        new LevelOneGildSectorMetalSheetBlock());

    public static final LevelOneGildSectorCeilingBlock LEVEL_ONE_GILD_SECTOR_CEILING_BLOCK = register(
        new LevelOneGildSectorCeilingBlock());

    /**
     * The same class is registered twice, with arguments 0 and 1. The map is keyed by
     * getBlockName, so these two instances get separate entries only if they report different
     * names; if both returned the same one, the second put would replace the first item in the
     * map.
     */
    public static final LevelOneFabledSectorFloorBlock LEVEL_ONE_FABLED_SECTOR_FLOOR_BLOCK_0 = register(
        new LevelOneFabledSectorFloorBlock(0));

    public static final LevelOneFabledSectorFloorBlock LEVEL_ONE_FABLED_SECTOR_FLOOR_BLOCK_1 = register(
        new LevelOneFabledSectorFloorBlock(1));

    public static final LevelOneFabledSectorCeilingBlock LEVEL_ONE_FABLED_SECTOR_CEILING_BLOCK = register(
        new LevelOneFabledSectorCeilingBlock());

    /**
     * The four pillar variants pass their names explicitly, with suffixes _0 to _3 matching the
     * constructor argument. Their ids therefore come only from these literals, whatever the block
     * itself would report as its name.
     */
    public static final LevelOneFabledSectorPillarBlock LEVEL_ONE_FABLED_SECTOR_PILLAR_BLOCK_0 = register("level_one_fabled_sector_pillar_block_0",
        new LevelOneFabledSectorPillarBlock(0));

    public static final LevelOneFabledSectorPillarBlock LEVEL_ONE_FABLED_SECTOR_PILLAR_BLOCK_1 = register("level_one_fabled_sector_pillar_block_1",
        new LevelOneFabledSectorPillarBlock(1));

    public static final LevelOneFabledSectorPillarBlock LEVEL_ONE_FABLED_SECTOR_PILLAR_BLOCK_2 = register("level_one_fabled_sector_pillar_block_2",
        new LevelOneFabledSectorPillarBlock(2));

    public static final LevelOneFabledSectorPillarBlock LEVEL_ONE_FABLED_SECTOR_PILLAR_BLOCK_3 = register("level_one_fabled_sector_pillar_block_3",
        new LevelOneFabledSectorPillarBlock(3));

    /**
     * This wall series mixes classes under one naming scheme: _0 is a stairs block built without
     * an argument, _1 and _4 are slabs, _2 and _3 fences, and _5 and _6 plain walls. The id comes
     * only from the literal, so the suffix keeps them apart, not the class or the argument.
     */
    public static final LevelOneFabledSectorWallStairsBlock LEVEL_ONE_FABLED_SECTOR_WALL_BLOCK_0 = register("level_one_fabled_sector_wall_block_0",
        new LevelOneFabledSectorWallStairsBlock());

    public static final LevelOneFabledSectorWallSlabBlock LEVEL_ONE_FABLED_SECTOR_WALL_BLOCK_1 = register("level_one_fabled_sector_wall_block_1",
        new LevelOneFabledSectorWallSlabBlock(1));

    public static final LevelOneFabledSectorWallFenceBlock LEVEL_ONE_FABLED_SECTOR_WALL_BLOCK_2 = register("level_one_fabled_sector_wall_block_2",
        new LevelOneFabledSectorWallFenceBlock(2));

    public static final LevelOneFabledSectorWallFenceBlock LEVEL_ONE_FABLED_SECTOR_WALL_BLOCK_3 = register("level_one_fabled_sector_wall_block_3",
        new LevelOneFabledSectorWallFenceBlock(3));

    public static final LevelOneFabledSectorWallSlabBlock LEVEL_ONE_FABLED_SECTOR_WALL_BLOCK_4 = register("level_one_fabled_sector_wall_block_4",
        new LevelOneFabledSectorWallSlabBlock(4));

    public static final LevelOneFabledSectorWallBlock LEVEL_ONE_FABLED_SECTOR_WALL_BLOCK_5 = register("level_one_fabled_sector_wall_block_5",
        new LevelOneFabledSectorWallBlock(5));

    public static final LevelOneFabledSectorWallBlock LEVEL_ONE_FABLED_SECTOR_WALL_BLOCK_6 = register("level_one_fabled_sector_wall_block_6",
        new LevelOneFabledSectorWallBlock(6));

    /**
     * The Ouroboros gate and fence likewise share a numbered name series set by the literal, with
     * no constructor argument.
     */
    public static final LevelOneOuroborosSectorWallGateBlock LEVEL_ONE_OUROBOROS_SECTOR_WALL_BLOCK_0 = register("level_one_ouroboros_sector_wall_block_0",
        new LevelOneOuroborosSectorWallGateBlock());

    public static final LevelOneOuroborosSectorWallFenceBlock LEVEL_ONE_OUROBOROS_SECTOR_WALL_BLOCK_1 = register("level_one_ouroboros_sector_wall_block_1",
        new LevelOneOuroborosSectorWallFenceBlock());

    public static final CeilingLamp CEILING_LAMP = register(
        new CeilingLamp());

    public static final CokeOven COKE_OVEN = register(
        new CokeOven());

    public static final ArcFurnace ARC_FURNACE = register(
        new ArcFurnace());

    public static final LightningFueledGenerator LIGHTNING_FUELED_GENERATOR = register(
        new LightningFueledGenerator());

    public static final WallBreaker WALL_BREAKER = register(
        new WallBreaker());

    public static final TraderMarkedLevelOneColdColoredFloorBlock TRADER_MARKED_LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK = register(
        new TraderMarkedLevelOneColdColoredFloorBlock());

    public static final LevelOneStopLineFloorBlock LEVEL_ONE_STOP_LINE_FLOOR_BLOCK = register(
        new LevelOneStopLineFloorBlock());

    public static final LevelOneStopLineCeilingBlock LEVEL_ONE_STOP_LINE_CEILING_BLOCK = register(
        new LevelOneStopLineCeilingBlock());


    public static final FluorescentLight FLUORESCENT_LIGHT = register(
        new FluorescentLight());

    // Level 2

    public static final LevelTwoWallBlock LEVEL_TWO_WALL_BLOCK = register(
        new LevelTwoWallBlock());

    public static final LevelTwoFloorBlock LEVEL_TWO_FLOOR_BLOCK = register(
        new LevelTwoFloorBlock());

    // Level 0

    public static final LevelZeroWallBlockBottom LEVEL_ZERO_WALL_BLOCK_BOTTOM = register(
        new LevelZeroWallBlockBottom());

    public static final ManilaRoomWallBlock MANILA_ROOM_WALL_BLOCK = register(
        new ManilaRoomWallBlock());

    public static final ManilaRoomWallBlockTop MANILA_ROOM_WALL_BLOCK_TOP = register(
        new ManilaRoomWallBlockTop());

    // Level 3

    public static final LevelThreeWallBlockTop LEVEL_THREE_WALL_BLOCK_TOP = register(
        new LevelThreeWallBlockTop());

    public static final LevelThreeWallBlockBottom LEVEL_THREE_WALL_BLOCK_BOTTOM = register(
        new LevelThreeWallBlockBottom());

    public static final LevelThreeWallBlock LEVEL_THREE_WALL_BLOCK = register(
        new LevelThreeWallBlock());

    public static final LevelThreeCeilingBlock LEVEL_THREE_CEILING_BLOCK = register(
        new LevelThreeCeilingBlock());

    public static final LevelThreeFloorBlock LEVEL_THREE_FLOOR_BLOCK = register(
        new LevelThreeFloorBlock());


    public static final LightBulb LIGHT_BULB = register(
        new LightBulb());

    public static final DistributionBox DISTRIBUTION_BOX = register(
        new DistributionBox());

    public static final CopperPipeStraight COPPER_PIPE_STRAIGHT = register(
        new CopperPipeStraight());

    public static final CopperPipeCorner COPPER_PIPE_CORNER = register(
        new CopperPipeCorner());

    /**
     * Every register overload creates and registers an item as well. Even these extension blocks
     * therefore get an item and an entry in the collection; this class has no block-only
     * registration path.
     */
    public static final MultiblockExtensionBlock MULTIBLOCK_EXTENSION = register(
        new MultiblockExtensionBlock());

    public static final MultiblockExtensionFaceBlock MULTIBLOCK_EXTENSION_FACE = register(
        new MultiblockExtensionFaceBlock());

    public static final WireHarness WIRE_HARNESS = register(
        new WireHarness());

    public static final ControlPanel CONTROL_PANEL = register(
        new ControlPanel());

    public static final WoodPile WOOD_PILE = register(
        new WoodPile());

    public static final RoughWoodFiberBlock ROUGH_WOOD_FIBER_BLOCK = register(
        new RoughWoodFiberBlock());

    public static final WetWoodFiberBlock WET_WOOD_FIBER_BLOCK = register(
        new WetWoodFiberBlock());

    public static final FiresaltHeap FIRESALT_HEAP = register(
        new FiresaltHeap());

    public static final BlueLightningInABottleBlock BLUE_LIGHTNING_IN_A_BOTTLE_BLOCK = register(
        new BlueLightningInABottleBlock());

    public static final SimpleBedBlock SIMPLE_BED = register(
        new SimpleBedBlock());

    public static final GrowthCultureMatBlock GROWTH_CULTURE_MAT = register(
        new GrowthCultureMatBlock());

    public static final FungalCultureDish FUNGAL_CULTURE_DISH = register(
        new FungalCultureDish());

    public static final FungalTreatedWoodBlock FUNGAL_TREATED_WOOD = register(
        new FungalTreatedWoodBlock());

    public static final WoodPackerBlock WOOD_PACKER = register(
        new WoodPackerBlock());

    public static final LavaArcFurnaceBlock LAVA_ARC_FURNACE = register(
        new LavaArcFurnaceBlock());

    public static final WoodFiberBlock WOOD_FIBER_BLOCK = register(
        new WoodFiberBlock());

    public static final PaperPulpBlock PAPER_PULP_BLOCK = register(
        new PaperPulpBlock());

    public static final PaperBlock PAPER_BLOCK = register(
        new PaperBlock());

    public static final IronBarsBlock IRON_BARS = register(
        new IronBarsBlock());

    /**
     * Named by literal through the String overload, which accepts any class_2248 and does not call
     * getBlockName.
     */
    public static final GrilledIronGate GRILLED_IRON_GATE = register("grilled_iron_gate",
        new GrilledIronGate());

    /**
     * The only constant here that passes an item factory. TrafficConeItem::new is called with this
     * block and a fresh settings object, so the item registry and getAutoRegisteredBlockItems hold
     * a TrafficConeItem for it instead of a plain class_1747.
     */
    public static final TrafficCone TRAFFIC_CONE = register(
        new TrafficCone(), TrafficConeItem::new);

    public static final RoadBarrier ROAD_BARRIER = register(
        new RoadBarrier());

    public static final Case CASE = register(
        new Case());

    public static final Screen SCREEN = register(
        new Screen());

    public static final KbMouse KB_MOUSE = register(
        new KbMouse());

    public static final ExitSign EXIT_SIGN = register(
        new ExitSign());

    // shelves
    public static final Shelf SHELF_0 = register(
        new Shelf(0));

    /**
     * Second instance of Shelf, built with argument 1. Like the fabled floor pair, it gets its own
     * map entry only if getBlockName returns a name different from SHELF_0's.
     */
    public static final Shelf SHELF_1 = register(
        new Shelf(1));

    /**
     * The last constant: once its initializer finishes, the map holds the item of every block
     * above and class initialization is complete.
     */
    public static final MEGFileNoclipping MEG_FILE_NOCLIPPING = register(
        new MEGFileNoclipping());

    /**
     * Default path: the id path comes from getBlockName, and a plain class_1747 is built from the
     * block and a new class_1792.class_1793. getBlockName is called three times, for the block id,
     * the item id and the map key, so the three agree only if it returns the same value on each
     * call.
     */
    private static <T extends BlockWithName> T register(T block) {
        // The block is registered first, in class_7923.field_41175, under "endless_backrooms" plus
        // the block's name.
        class_2378.method_10230(class_7923.field_41175, class_2960.method_43902("endless_backrooms", block.getBlockName()), block);
        // A new settings object is made on every call, so no two items share one.
        class_1747 blockItem = new class_1747(block, new class_1792.class_1793());
        // The item goes into class_7923.field_41178 under the same id, so block and item share one
        // name.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("endless_backrooms", block.getBlockName()), blockItem);
        // Records the item for getAutoRegisteredBlockItems and getIcon; a repeated name replaces
        // the earlier item in the map.
        AUTO_REGISTERED_BLOCK_ITEMS.put(block.getBlockName(), blockItem);
        // Returns the argument with its own type T, which lets each constant keep its concrete
        // class, e.g. LevelZeroWallBlock rather than BlockWithName.
        return block;
    }

    /**
     * Same steps as the overload above, but the caller supplies the name, and the block need only
     * be a class_2248. The literal becomes the block id path, the item id path and the map key.
     */
    private static <T extends class_2248> T register(String name, T block) {
        class_2378.method_10230(class_7923.field_41175, class_2960.method_43902("endless_backrooms", name), block);
        class_1747 blockItem = new class_1747(block, new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("endless_backrooms", name), blockItem);
        AUTO_REGISTERED_BLOCK_ITEMS.put(name, blockItem);
        return block;
    }

    // registers the block with a block item built by the given factory
    private static <T extends BlockWithName> T register(T block, BiFunction<class_2248, class_1792.class_1793, class_1747> blockItemFactory) {
        // Used by TRAFFIC_CONE: the block is registered exactly as in the default path, but the
        // item comes from the factory.
        class_2378.method_10230(class_7923.field_41175, class_2960.method_43902("endless_backrooms", block.getBlockName()), block);
        // The factory receives the block and a fresh settings object and may return any class_1747
        // subtype; with TrafficConeItem::new this amounts to new TrafficConeItem(block, settings).
        class_1747 blockItem = blockItemFactory.apply(block, new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("endless_backrooms", block.getBlockName()), blockItem);
        // The map stores the factory's item, so getAutoRegisteredBlockItems hands out the custom
        // item type for this block.
        AUTO_REGISTERED_BLOCK_ITEMS.put(block.getBlockName(), blockItem);
        return block;
    }

    /**
     * Returns the map's live values view in registration order, not a copy. Adding through the
     * view is unsupported, while removing through it removes the entry from the map itself.
     */
    public static Collection<class_1747> getAutoRegisteredBlockItems() {
        return AUTO_REGISTERED_BLOCK_ITEMS.values();
    }

    /**
     * Looks up the item stored under LEVEL_ZERO_WALL_BLOCK's name, which is the first entry in the
     * map.
     */
    public static class_1747 getIcon() {
        // Map.get gives null only if no entry exists for that name.
        return AUTO_REGISTERED_BLOCK_ITEMS.get(LEVEL_ZERO_WALL_BLOCK.getBlockName());
    }

    /**
     * Has no body; invoking it still initializes the class if that has not happened yet, which
     * runs every register call above. Later calls do nothing.
     */
    public static void initialize() {

    }
}
