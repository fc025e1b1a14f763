/*
 * Checks the mod's server-side changes on a fresh TestServer: fuel values read from the furnace
 * fuel map, axe use on copper and logs, and pickaxe and hoe mining speeds on mod blocks. The speed
 * helper reads a fresh tool stack's mining speed against a block's default state. The expected
 * speeds grow by a factor of 1.5 per tier: 1/1.5, 1.0, 1.5, 2.25, 3.375.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

/** The server-side mixins: furnace fuels, axes on copper, mining speed by tier. */
class ServerMixinsTest {
    /**
     * Created per test instance; only the axe test uses its world and player.
     */
    private final TestServer server = new TestServer();

    /**
     * A new stack each call, so no enchantment or damage affects the speed.
     */
    private static float speed(class_1792 tool, class_2248 block) {
        return new class_1799(tool).method_7924(block.method_9564());
    }

    @Test
    void furnacesBurnTheModsMaterials() {
        Map<class_1792, Integer> fuels = class_2609.method_11196();
        // The carpet block's item burns for 150, unlike the carpet item checked below at 25.
        assertEquals(150, fuels.get(ModBlocks.LEVEL_ZERO_CARPET_BLOCK.method_8389()));
        for (class_1792 item : new class_1792[]{ModItems.LEVEL_ZERO_CARPET, ModItems.LEVEL_ZERO_WALLPAPER,
                ModItems.ROUGH_WOOD_FIBER, ModItems.WET_WOOD_FIBER, ModItems.WOOD_FIBER, class_1802.WHITE_BANNER}) {
            // The item's name is the failure message, so a missing entry (null) names the item.
            assertEquals(25, fuels.get(item), item.toString());
        }
        // Firesalt is the largest fuel in this test at 2400.
        assertEquals(2400, fuels.get(ModItems.FIRESALT));
        // An unchanged vanilla entry is checked at 300.
        assertEquals(300, fuels.get(class_1802.field_8118));
    }

    @Test
    void axesLeaveCopperAloneButStillStripLogs() {
        class_3218 world = server.world("minecraft:overworld");
        class_3222 player = server.join("minecraft:overworld");
        // Plain copper, waxed copper and a log are placed side by side on y 64.
        class_2338 copper = new class_2338(2, 64, 2), waxed = new class_2338(3, 64, 2), log = new class_2338(4, 64, 2);
        world.method_8652(copper, class_2246.EXPOSED_COPPER.method_9564(), 3);
        world.method_8652(waxed, class_2246.WAXED_COPPER_BLOCK.method_9564(), 3);
        world.method_8652(log, class_2246.OAK_LOG.method_9564(), 3);
        class_1799 axe = new class_1799(class_1802.IRON_AXE);
        player.setStackInHand(class_1268.field_5808, axe);
        for (class_2338 pos : new class_2338[]{copper, waxed}) {
            // Using the axe on the top face of either copper block returns field_5811 and changes
            // nothing.
            assertEquals(class_1269.field_5811, player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(pos, class_2350.field_11036)));
        }
        assertTrue(world.method_8320(copper).method_27852(class_2246.EXPOSED_COPPER));
        assertTrue(world.method_8320(waxed).method_27852(class_2246.WAXED_COPPER_BLOCK));
        // No durability is spent on copper; the single point of damage below comes from the log.
        assertEquals(0, axe.method_7919());
        player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(log, class_2350.field_11036));
        assertTrue(world.method_8320(log).method_27852(class_2246.STRIPPED_OAK_LOG));
        // Stripping costs exactly one durability point.
        assertEquals(1, axe.method_7919());
    }

    @Test
    void pickaxesMineMachinesAndPipesFasterByTier() {
        assertEquals(1.5f, speed(class_1802.IRON_PICKAXE, ModBlocks.MACHINE_BLOCK), 1e-5);
        assertEquals(2.25f, speed(class_1802.DIAMOND_PICKAXE, ModBlocks.COKE_OVEN), 1e-5);
        // field_8387 is the baseline tier with a speed of 1.0, and the wooden pickaxe gets 1/1.5
        // of it.
        assertEquals(1.0f, speed(class_1802.field_8387, ModBlocks.MACHINE_BLOCK), 1e-5);
        assertEquals(1 / 1.5f, speed(class_1802.WOODEN_PICKAXE, ModBlocks.MACHINE_BLOCK), 1e-5);
        for (class_2248 block : new class_2248[]{ModBlocks.PIPELINE_X, ModBlocks.PIPELINE_Y, ModBlocks.PIPELINE_Z,
                ModBlocks.COPPER_PIPE_STRAIGHT, ModBlocks.COPPER_PIPE_CORNER, ModBlocks.DISTRIBUTION_BOX,
                ModBlocks.WIRE_HARNESS, ModBlocks.CONTROL_PANEL}) {
            // Every pipe and electrical block gets the same iron-pickaxe speed as the machine
            // block.
            assertEquals(1.5f, speed(class_1802.IRON_PICKAXE, block), 1e-5, block.toString());
        }
        // Blocks outside the mod's machine set, like dirt and the road barrier, stay at 1.0 for a
        // pickaxe.
        assertEquals(1.0f, speed(class_1802.IRON_PICKAXE, class_2246.DIRT), 1e-5);
        assertEquals(1.0f, speed(class_1802.IRON_PICKAXE, ModBlocks.ROAD_BARRIER), 1e-5);
    }

    @Test
    void hoesMineRoadBarriersAndTrafficConesFasterByTier() {
        // Hoes scale on road barriers and cones: wooden 1.0, iron 2.25, diamond 3.375 (1.5³);
        // machines stay at 1.0.
        assertEquals(1.0f, speed(class_1802.WOODEN_HOE, ModBlocks.ROAD_BARRIER), 1e-5);
        assertEquals(2.25f, speed(class_1802.IRON_HOE, ModBlocks.ROAD_BARRIER), 1e-5);
        assertEquals(3.375f, speed(class_1802.DIAMOND_HOE, ModBlocks.TRAFFIC_CONE), 1e-5);
        assertEquals(1.0f, speed(class_1802.DIAMOND_HOE, ModBlocks.MACHINE_BLOCK), 1e-5);
    }
}
