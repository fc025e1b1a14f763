/*
 * Uses items as a player joined to the overworld of a new TestServer and checks food, saturation,
 * effects, stack counts, entity health and world events. consume puts a stack in the main hand,
 * starts using it and ticks until the use ends, returning the ticks taken. amplifier returns -1
 * for an absent effect, so one assert covers both presence and level. give adds 600-tick effects
 * and feed sets food and saturation outright, so each case starts from known values.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModEffects;
import org.lanvino.endless_backrooms.register.ModEntities;
import org.lanvino.endless_backrooms.register.ModItems;

class ItemsTest {
    private final TestServer server = new TestServer();
    private final class_3222 player = server.join("minecraft:overworld");

    /** The player holds the stack and uses it until the use finishes; returns the ticks it took. */
    private int consume(class_1799 stack) {
        player.setStackInHand(class_1268.field_5808, stack);
        player.useItem(class_1268.field_5808);
        int ticks = 0;
        // The cap of 40 bounds a use that never ends, so a return of 40 means either a 40-tick use
        // or one still running.
        for (; ticks < 40 && player.isUsingItem(); ticks++) server.server.tick();
        return ticks;
    }

    private int amplifier(class_1291 effect) {
        class_1293 e = player.method_6112(effect);
        // -1 can't clash with a real amplifier, which is 0 or more.
        return e == null ? -1 : e.method_5578();
    }

    private void give(class_1291 effect, int amplifier) {
        player.method_6092(new class_1293(effect, 600, amplifier));
    }

    private void feed(int food, float saturation) {
        player.method_7344().method_7580(food);
        player.method_7344().method_7581(saturation);
    }

    private <T extends class_1297> T spawn(T entity, double dx) {
        // The entity goes dx blocks along x from the player at the same y and z, so positive and
        // negative dx put it on opposite sides.
        entity.method_5814(player.method_23317() + dx, player.method_23318(), player.method_23321());
        player.method_37908().method_8649(entity);
        return entity;
    }

    @Test
    void greenAlmondWaterFeedsAndGivesStrengthHasteAndSpeed() {
        feed(10, 0);
        give(class_1294.field_5909, 0);
        // With two bottles, one is left to count. From food 10 the drink reaches 14, gives
        // field_5910 and field_5917 at amplifier 2 and field_5904 at 0, and removes the field_5909
        // given before.
        assertEquals(32, consume(new class_1799(ModItems.GREEN_ALMOND_WATER, 2)));
        assertEquals(1, player.getMainHandStack().method_7947());
        assertEquals(14, player.method_7344().method_7586());
        assertEquals(2, amplifier(class_1294.field_5910));
        assertEquals(2, amplifier(class_1294.field_5917));
        assertEquals(0, amplifier(class_1294.field_5904));
        assertEquals(2400, player.method_6112(class_1294.field_5910).getDuration(), 1);
        assertEquals(-1, amplifier(class_1294.field_5909));
    }

    @Test
    void blueAlmondWaterClearsHarmfulEffectsButWithdrawalAndWretchedCycle() {
        give(class_1294.field_5899, 0);
        give(class_1294.field_5911, 0);
        give(class_1294.field_5904, 0);
        give(ModEffects.WITHDRAWAL, 1);
        give(ModEffects.WRETCHED_CYCLE, 0);
        consume(new class_1799(ModItems.BLUE_ALMOND_WATER));
        assertEquals(-1, amplifier(class_1294.field_5899));
        assertEquals(-1, amplifier(class_1294.field_5911));
        // field_5904 stays at 0, as do WITHDRAWAL at 1 and WRETCHED_CYCLE at 0, while field_5899
        // and field_5911 are gone.
        assertEquals(0, amplifier(class_1294.field_5904));
        assertEquals(1, amplifier(ModEffects.WITHDRAWAL));
        assertEquals(0, amplifier(ModEffects.WRETCHED_CYCLE));
        assertEquals(1200, player.method_6112(class_1294.field_5907).getDuration(), 1);
        assertTrue(player.getMainHandStack().method_7960());
    }

    @Test
    void redAlmondWaterCuresTheWretchedCycleWithHealthBoostAndDrawbacks() {
        feed(10, 0);
        give(ModEffects.WRETCHED_CYCLE, 0);
        consume(new class_1799(ModItems.RED_ALMOND_WATER));
        assertEquals(12, player.method_7344().method_7586());
        assertEquals(-1, amplifier(ModEffects.WRETCHED_CYCLE));
        class_1293 boost = player.method_6112(class_1294.field_5914);
        // The field_5914 is at amplifier 2, with both particles and icon off.
        assertEquals(2, boost.method_5578());
        assertFalse(boost.shouldShowParticles() || boost.shouldShowIcon());
        assertEquals(1, amplifier(class_1294.field_5924));
        assertEquals(0, amplifier(class_1294.field_5911));
        assertEquals(0, amplifier(class_1294.field_5901));
        assertEquals(600, player.method_6112(class_1294.field_5909).getDuration(), 1);
    }

    @Test
    void grayAlmondWaterIsDrunkEvenWhenFullAndOnlyFeeds() {
        feed(20, 0);
        // Food already at 20 does not stop the drink. Saturation goes from 0 to 4.8, and
        // method_6026 stays empty, so no effect is added.
        assertEquals(32, consume(new class_1799(ModItems.GRAY_ALMOND_WATER)));
        assertTrue(player.getMainHandStack().method_7960());
        assertEquals(4.8f, player.method_7344().method_7589(), 1e-4);
        assertTrue(player.method_6026().isEmpty());
    }

    @Test
    void almondWaterHurtsABackroomsHostileAndMakesItEscape() {
        var hound = spawn(ModEntities.HOUND_ENTITY_TYPE.method_5883(player.method_37908()), 2);
        var scit = spawn(ModEntities.SCIT_ENTITY_TYPE.method_5883(player.method_37908()), -2);
        player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.GRAY_ALMOND_WATER, 3));
        // The scit is refused with field_5811 and the stack stays at 3. clearEvents runs before
        // the hound so only its particles and sound are looked for.
        assertEquals(class_1269.field_5811, player.interact(scit, class_1268.field_5808));
        assertEquals(3, player.getMainHandStack().method_7947());
        player.method_37908().clearEvents();
        assertEquals(class_1269.field_5812, player.interact(hound, class_1268.field_5808));
        assertEquals(2, player.getMainHandStack().method_7947());
        assertEquals(15.0f, hound.method_6032());
        assertEquals(300, hound.method_6112(ModEffects.ESCAPE).getDuration());
        List<Object> seen = new ArrayList<>();
        for (class_1937.Event e : player.method_37908().getEvents()) seen.add(e.what());
        assertTrue(seen.contains(class_2398.field_11237) && seen.contains(class_3417.field_15102));
    }

    @Test
    void royalRationsFeedFullyForFourBitesAndRaiseWithdrawal() {
        give(ModEffects.WRETCHED_CYCLE, 0);
        class_1799 rations = new class_1799(ModItems.ROYAL_RATIONS);
        // Each bite starts from food 0 and fills to 20, with WITHDRAWAL at amplifier 0 after the
        // first bite and one higher after each one after. After the fourth bite the stack is
        // empty.
        for (int bite = 0; bite < 4; bite++) {
            feed(0, 0);
            consume(rations);
            assertEquals(20, player.method_7344().method_7586());
            assertEquals(bite, amplifier(ModEffects.WITHDRAWAL));
            // The next bite is taken from the stack now in the hand.
            rations = player.getMainHandStack();
        }
        assertTrue(rations.method_7960());
        assertEquals(-1, amplifier(ModEffects.WRETCHED_CYCLE));
        assertEquals(0, amplifier(class_1294.field_5922));
        // Two more bites on new stacks leave WITHDRAWAL at 4, not 5, and the first message the
        // player got is the royal rations key.
        for (int bite = 0; bite < 2; bite++) {
            feed(0, 0);
            consume(new class_1799(ModItems.ROYAL_RATIONS));
        }
        assertEquals(4, amplifier(ModEffects.WITHDRAWAL));
        assertEquals("message.endless_backrooms.royal_rations", player.getMessages().get(0).text().getString());
    }

    @Test
    void withdrawalCutsWhatOtherFoodFeeds() {
        // From zero, COOKED_SCIT gives 6 food and 6.0 saturation. With WITHDRAWAL at 1 it adds
        // only 4 food, from 10 to 14, and saturation goes from 2 to 5.6. At amplifier 4 the food
        // stays at 14.
        feed(10, 2);
        give(ModEffects.WITHDRAWAL, 1);
        consume(new class_1799(ModItems.COOKED_SCIT));
        assertEquals(14, player.method_7344().method_7586());
        assertEquals(5.6f, player.method_7344().method_7589(), 1e-4);
        give(ModEffects.WITHDRAWAL, 4);
        consume(new class_1799(ModItems.COOKED_SCIT));
        assertEquals(14, player.method_7344().method_7586());
    }

    @Test
    void foodsFeedTheirValues() {
        // Each row holds the item, the food it gives from zero and the saturation it gives.
        Object[][] foods = {{ModItems.COOKED_MUSHROOM_STEW, 5, 4.0f}, {ModItems.RAW_SCIT, 2, 1.2f}, {ModItems.COOKED_SCIT, 6, 6.0f}};
        for (Object[] food : foods) {
            feed(0, 0);
            consume(new class_1799((class_1792) food[0]));
            assertEquals(food[1], player.method_7344().method_7586());
            assertEquals((float) food[2], player.method_7344().method_7589(), 1e-4);
        }
    }

    @Test
    void mushroomStewIsQuickAndGivesEachEffectOnlySometimes() {
        class_1291[] effects = {class_1294.field_5903, class_1294.field_5899, class_1294.field_5919, class_1294.field_5916};
        int[] got = new int[effects.length];
        // Each of 200 stews is eaten from food 0 in 16 ticks, half the 32 of an almond water. Each
        // effect must show at least once and be missing at least once, so a count of 0 or 200
        // fails.
        for (int i = 0; i < 200; i++) {
            feed(0, 0);
            assertEquals(16, consume(new class_1799(ModItems.MUSHROOM_STEW)));
            for (int e = 0; e < effects.length; e++) if (player.method_6016(effects[e])) got[e]++;
        }
        assertEquals(3, player.method_7344().method_7586());
        for (int n : got) assertTrue(n > 0 && n < 200, java.util.Arrays.toString(got));
    }

    @Test
    void utilityKnifeUndoesHitsFromBeyondItsReach() {
        // near stands 1 block away and far 3. near ends at 27 with a positive
        // method_18798().field_1352, and far at 29 with 0.0. The knife gains 2 from the two
        // attacks.
        var near = spawn(ModEntities.HOUND_ENTITY_TYPE.method_5883(player.method_37908()), 1);
        var far = spawn(ModEntities.HOUND_ENTITY_TYPE.method_5883(player.method_37908()), 3);
        class_1799 knife = new class_1799(ModItems.UTILITY_KNIFE);
        player.setStackInHand(class_1268.field_5808, knife);
        player.attack(near);
        player.attack(far);
        assertEquals(27.0f, near.method_6032());
        assertTrue(near.method_18798().field_1352 > 0);
        assertEquals(29.0f, far.method_6032());
        assertEquals(0.0, far.method_18798().field_1352);
        assertEquals(2, knife.method_7919());
    }

    @Test
    void trafficConeIsWornWhenTheHeadIsFree() {
        // From a stack of 3, the first use puts one in the field_6169 slot and leaves 2. The
        // second use finds that slot taken and changes nothing.
        player.setStackInHand(class_1268.field_5808, new class_1799(ModBlocks.TRAFFIC_CONE.method_8389(), 3));
        player.useItem(class_1268.field_5808);
        assertEquals(1, player.method_6118(class_1304.field_6169).method_7947());
        assertEquals(2, player.getMainHandStack().method_7947());
        player.useItem(class_1268.field_5808);
        assertEquals(1, player.method_6118(class_1304.field_6169).method_7947());
        assertEquals(2, player.getMainHandStack().method_7947());
    }

    @Test
    void batteryShowsItsChargeAsBarAndTooltip() {
        class_1799 battery = new class_1799(ModItems.BATTERY);
        // After 700 through method_7974, the tooltip reads 700BF / 1000BF and the bar is 9. The
        // color changes after the next call with 400 and again after the one with 300.
        battery.method_7974(700);
        class_1792 item = battery.method_7909();
        List<class_2561> tooltip = new ArrayList<>();
        item.method_7851(battery, player.method_37908(), tooltip, class_1836.BASIC);
        assertEquals("item.endless_backrooms.battery : 700BF / 1000BF", tooltip.get(0).getString());
        assertTrue(item.isItemBarVisible(battery));
        assertEquals(9, item.method_31569(battery));
        assertEquals(0x00E5FF, item.method_31571(battery));
        battery.method_7974(400);
        assertEquals(0x0080FF, item.method_31571(battery));
        battery.method_7974(300);
        assertEquals(0x004080, item.method_31571(battery));
    }
}
