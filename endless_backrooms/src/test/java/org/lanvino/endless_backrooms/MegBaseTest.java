package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.entity.AbstractBackroomsHostileEntity;
import org.lanvino.endless_backrooms.entity.MEGBaseAlphaCommander;
import org.lanvino.endless_backrooms.entity.MEGSoldier;
import org.lanvino.endless_backrooms.entity.MEGTrader;
import org.lanvino.endless_backrooms.entity.WretchEntity;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModItems;

class MegBaseTest {
    private static final String LEVEL_1 = "endless_backrooms:level_1_dimension";

    private final TestServer s = new TestServer();
    private final class_3218 level1 = s.world(LEVEL_1);

    /** Generates the base's chunks of Level 1 as the host does, lays a floor around it and brings a player there. */
    private MEGBaseAlphaCommander base(class_3222 player) {
        for (int cx = 128; cx <= 130; cx++) for (int cz = 128; cz <= 130; cz++) level1.method_8497(cx, cz);
        class_2680 floor = ModBlocks.LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564();
        for (int x = 2048; x < 2096; x++) {
            for (int z = 2048; z < 2096; z++) if (x != 2072 || z != 2072) level1.method_8652(new class_2338(x, 96, z), floor, 3);
        }
        player.method_14251(level1, 2072.5, 97, 2060.5, 0, 0);
        tick(1);
        List<MEGBaseAlphaCommander> commanders = level1.method_8390(MEGBaseAlphaCommander.class, player.method_5829().method_1014(64), e -> true);
        assertEquals(1, commanders.size());
        return commanders.get(0);
    }

    /**
     * Ticks the server. Hostiles that a chance outage brings (the test's own are named) are cleared after each tick,
     * as an operator would, so they cannot change the base's course.
     */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            s.server.tick();
            level1.method_8390(AbstractBackroomsHostileEntity.class, new class_238(1984, 0, 1984, 2160, 256, 2160), e -> !e.method_16914())
                    .forEach(class_1297::method_31472);
        }
    }

    private <T extends class_1297> List<T> around(Class<T> type, class_1297 center, double range) {
        return level1.method_8390(type, center.method_5829().method_1014(range), e -> e.method_5805());
    }

    private String said(class_3222 player, class_1297 to) {
        int before = player.getMessages().size();
        player.interact(to, class_1268.field_5808);
        return player.getMessages().size() == before ? "" : player.getMessages().get(before).text().getString();
    }

    @Test
    void commanderFromTheBaseTemplateKeepsTwelveSoldiersAndThreeTradersNearIt() {
        MEGBaseAlphaCommander commander = base(s.join(LEVEL_1));
        assertEquals(new class_2338(2072, 98, 2072), commander.method_24515());
        tick(100);
        assertEquals(1, around(MEGSoldier.class, commander, 48).size());
        // Each try to call a soldier or trader picks a chance spot that may lack a floor, so the count is awaited.
        for (int i = 0; i < 4000 && (around(MEGSoldier.class, commander, 48).size() < 12 || around(MEGTrader.class, commander, 48).size() < 3); i++) tick(1);
        tick(300);
        List<MEGSoldier> soldiers = around(MEGSoldier.class, commander, 48);
        assertEquals(12, soldiers.size());
        assertEquals(3, around(MEGTrader.class, commander, 48).size());
        for (MEGSoldier soldier : soldiers) {
            assertEquals(commander.method_5667(), soldier.getOwnerUUID());
            assertTrue(soldier.getMainHandStack().method_31574(class_1802.field_8371));
            double dx = soldier.method_23317() - commander.method_23317(), dz = soldier.method_23321() - commander.method_23321();
            assertTrue(dx * dx + dz * dz < 24 * 24);
        }
    }

    @Test
    void commanderGreetsOnceThenNeverRepeatsItsLastLine() {
        class_3222 player = s.join(LEVEL_1);
        MEGBaseAlphaCommander commander = base(player);
        tick(100);
        assertEquals("entity.endless_backrooms.meg_base_alpha_commander.first_meeting", said(player, commander));
        assertSame(class_2246.field_22090, level1.method_8320(new class_2338(2072, 96, 2072)).method_26204());
        assertEquals("", said(player, commander));
        String last = "";
        for (int i = 0; i < 6; i++) {
            tick(100);
            String line = said(player, commander);
            assertTrue(line.matches("entity\\.endless_backrooms\\.meg_base_alpha_commander\\.normal_[0-3]"), line);
            assertNotEquals(last, line);
            last = line;
        }
    }

    @Test
    void soldiersFightHostilesAndAnswerAnAttackTogether() {
        class_3222 player = s.join(LEVEL_1);
        MEGBaseAlphaCommander commander = base(player);
        tick(500);
        WretchEntity wretch = ModEntities.WRETCH_ENTITY_TYPE.method_5883(level1);
        wretch.setCustomName(class_2561.method_43470("Named"));
        wretch.method_5808(2072.5, 97, 2080.5, 0, 0);
        level1.method_8649(wretch);
        for (int i = 0; i < 400 && wretch.method_5805(); i++) tick(1);
        assertFalse(wretch.method_5805());

        List<MEGSoldier> soldiers = around(MEGSoldier.class, commander, 48);
        assertTrue(soldiers.size() >= 2);
        player.attack(soldiers.get(0));
        assertEquals("entity.endless_backrooms.megsoldier.message1", player.getMessages().get(player.getMessages().size() - 1).text().getString());
        tick(1);
        for (MEGSoldier soldier : soldiers) assertSame(player, soldier.method_5968());
    }

    @Test
    void traderOffersItsTradesAndRestocksOnceADay() {
        class_3222 player = s.join(LEVEL_1);
        MEGBaseAlphaCommander commander = base(player);
        tick(200);
        MEGTrader trader = around(MEGTrader.class, commander, 48).get(0);
        player.interact(trader, class_1268.field_5808);
        assertSame(player, trader.getCustomer());
        List<class_1914> offers = trader.method_8264();
        assertEquals(34, offers.size());
        class_1914 firesalt = offers.get(14);
        assertTrue(firesalt.getOriginalFirstBuyItem().method_31574(ModItems.GRAY_ALMOND_WATER));
        assertTrue(firesalt.getSellItem().method_31574(ModItems.FIRESALT));
        for (int i = 0; i < 8; i++) trader.trade(firesalt);
        assertTrue(firesalt.isDisabled());
        tick(10);
        assertTrue(firesalt.isDisabled());
        level1.setTime(24000);
        tick(1);
        assertEquals(0, firesalt.getUses());
    }

    @Test
    void traderSeeksAFreeMarkedTileAndStaysOnIt() {
        class_3222 player = s.join(LEVEL_1);
        MEGBaseAlphaCommander commander = base(player);
        tick(200);
        MEGTrader trader = around(MEGTrader.class, commander, 48).get(0);
        class_2338 tile = trader.method_24515().method_10069(6, -1, 3);
        level1.method_8652(tile, ModBlocks.TRADER_MARKED_LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564(), 3);
        for (int i = 0; i < 200 && !trader.method_24515().method_10074().equals(tile); i++) tick(1);
        for (int i = 0; i < 600; i++) {
            tick(1);
            assertEquals(tile, trader.method_24515().method_10074(), "tick " + i);
        }
    }

    @Test
    void traderGivesUpAnUnreachableMarkedTileAndTakesAFreeOneLater() {
        class_3222 player = s.join(LEVEL_1);
        MEGBaseAlphaCommander commander = base(player);
        tick(200);
        MEGTrader trader = around(MEGTrader.class, commander, 48).get(0);
        class_2680 floor = ModBlocks.LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564();
        class_2680 marked = ModBlocks.TRADER_MARKED_LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564();
        // Beyond the other traders' reach: a pocket one block wide (z 2111 to 2118) walled two high, the marked tile past its end wall.
        for (int x = 2071; x <= 2073; x++) {
            for (int z = 2110; z <= 2120; z++) {
                level1.method_8652(new class_2338(x, 96, z), floor, 3);
                if (x == 2072 && z != 2110 && z != 2119) continue;
                for (int y = 97; y <= 98; y++) level1.method_8652(new class_2338(x, y, z), class_2246.STONE.method_9564(), 3);
            }
        }
        class_2338 walled = new class_2338(2072, 96, 2120), free = new class_2338(2072, 96, 2117);
        level1.method_8652(walled, marked, 3);
        trader.method_5808(2072.5, 97, 2112.5, 0, 0);
        // When its seek goal next looks for a tile, the trader heads for the walled-off one and walks into the end wall.
        for (int i = 0; i < 300 && trader.method_23321() < 2118.5; i++) tick(1);
        assertTrue(trader.method_23321() > 2118.5);
        // A nearer free tile in the pocket: a trader that lets go of the walled-off tile (once a path ends no closer
        // than the last; sliding along the wall gains a little for a few paths) finds it when it looks again.
        level1.method_8652(free, marked, 3);
        for (int i = 0; i < 600 && !trader.method_24515().method_10074().equals(free); i++) tick(1);
        assertEquals(free, trader.method_24515().method_10074());
    }

    @Test
    void walkingTraderOpensADoorOnItsWayAndClosesItBehindIt() {
        class_3222 player = s.join(LEVEL_1);
        MEGBaseAlphaCommander commander = base(player);
        tick(200);
        MEGTrader trader = around(MEGTrader.class, commander, 48).get(0);
        class_2680 marked = ModBlocks.TRADER_MARKED_LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564();
        class_2338 start = new class_2338(2060, 96, 2080), door = new class_2338(2064, 97, 2081);
        level1.method_8652(start, marked, 3);
        trader.method_5808(2060.5, 97, 2080.5, 0, 0);
        class_2680 state = class_2246.OAK_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035);
        level1.method_8652(door, state.method_11657(class_2323.field_10946, class_2756.field_12607), 2);
        level1.method_8652(door.method_10084(), state.method_11657(class_2323.field_10946, class_2756.field_12609), 2);
        level1.method_8652(new class_2338(2084, 96, 2080), marked, 3);
        tick(60);
        level1.method_8652(start, ModBlocks.LEVEL_ONE_COLD_COLORED_FLOOR_BLOCK.method_9564(), 3);
        boolean opened = false;
        // The trader sets off when its seek goal next looks for a tile, which it does at a random moment.
        for (int i = 0; i < 600 && !(opened && trader.method_23317() > 2070); i++) {
            tick(1);
            opened |= level1.method_8320(door.method_10084()).method_11654(class_2323.field_10945);
        }
        tick(40);
        assertTrue(opened);
        assertTrue(trader.method_23317() > 2068);
        assertFalse(level1.method_8320(door).method_11654(class_2323.field_10945));
        assertFalse(level1.method_8320(door.method_10084()).method_11654(class_2323.field_10945));
    }
}
