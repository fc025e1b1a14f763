/*
 * Drives wire behaviour through a TestServer world and one joined player. The player places
 * machines and harnesses, then links two ends by using wire items on them while sneaking. Each
 * test then ticks the server and reads energy levels, wire entities and dropped wire items. JUnit
 * builds a new instance for each test, so every test gets a fresh server, world and player from
 * the fields. chargedGenerator must run before any wire touches the generator, since it both
 * builds the machine and gives it its energy.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.block.entity.LightningFueledGeneratorBlockEntity;
import org.lanvino.endless_backrooms.block.entity.WireHarnessBlockEntity;
import org.lanvino.endless_backrooms.entity.WireEntity;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.register.ModItems;

class WireTest {
    private static final String OVERWORLD = "minecraft:overworld";
    private static final class_2338 GENERATOR = new class_2338(20, 65, 8);
    private static final class_2338 HARNESS = new class_2338(10, 64, 8);

    /**
     * Created per test instance, so no blocks, entities or energy carry over from one test to the
     * next.
     */
    private final TestServer s = new TestServer();
    private final class_3218 world = s.world(OVERWORLD);
    private final class_3222 player = s.join(OVERWORLD);

    /** Builds a lightning-fueled generator, forms it with the gauge and feeds it one bottle (4000 energy). */
    private LightningFueledGeneratorBlockEntity chargedGenerator() {
        // Fills the 3x3x3 cube centred on GENERATOR with machine blocks; the next line replaces
        // its centre with the generator itself.
        for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) {
            world.method_8652(GENERATOR.method_10069(x, y, z), ModBlocks.MACHINE_BLOCK.method_9564(), 3);
        }
        world.method_8652(GENERATOR, ModBlocks.LIGHTNING_FUELED_GENERATOR.method_9564(), 3);
        player.method_31548().method_5447(0, new class_1799(ModItems.GAUGE));
        // Sneaking is on only for the gauge use on the top face; the bottle use further down is
        // made standing.
        player.setSneaking(true);
        player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(GENERATOR, class_2350.field_11036));
        player.setSneaking(false);
        // Slot 0 is emptied and the bottle goes in slot 1, so the use on the casing's west face
        // below is made with nothing in slot 0.
        player.method_31548().method_5447(0, class_1799.field_8037);
        player.method_31548().method_5447(1, new class_1799(ModItems.LIGHTNING_IN_A_BOTTLE));
        player.useItemOnBlock(class_1268.field_5808, class_3965.onFace(GENERATOR.method_10069(-1, 0, 0), class_2350.field_11039));
        // The bottle reaches the generator through the screen that use opened; after closing it
        // and one server tick the generator must hold exactly 4000.
        player.field_7512.method_7601(player, 28);
        player.closeHandledScreen();
        s.server.tick();
        LightningFueledGeneratorBlockEntity generator = (LightningFueledGeneratorBlockEntity) world.method_8321(GENERATOR);
        assertEquals(4000, generator.getEnergy());
        return generator;
    }

    /** The player, sneaking, uses the item in the hand on a block face. */
    private void use(class_1268 hand, class_2338 pos, class_2350 side) {
        player.setSneaking(true);
        player.useItemOnBlock(hand, class_3965.onFace(pos, side));
        player.setSneaking(false);
    }

    private List<WireEntity> wires() {
        // Any wire entity inside the player's bounding box grown by 64 on each side counts.
        return world.method_8390(WireEntity.class, player.method_5829().method_1014(64), e -> true);
    }

    private List<class_1542> droppedWires() {
        // Only item entities whose stack is the wire item count, so other drops do not change the
        // totals.
        return world.method_8390(class_1542.class, player.method_5829().method_1014(64), e -> e.getStack().method_31574(ModItems.WIRE));
    }

    @Test
    void wireMovesEnergyFromAFormedMachineToAHarnessUntilItIsFull() {
        LightningFueledGeneratorBlockEntity generator = chargedGenerator();
        world.method_8652(HARNESS, ModBlocks.WIRE_HARNESS.method_9564(), 3);
        player.method_31548().method_5447(0, new class_1799(ModItems.WIRE, 2));
        // One end on a casing of the generator: it resolves to the controller.
        use(class_1268.field_5808, GENERATOR.method_10069(-1, 0, 0), class_2350.field_11039);
        use(class_1268.field_5808, HARNESS, class_2350.field_11034);
        // The two uses make exactly one wire entity and spend one of the two wire items.
        assertEquals(1, wires().size());
        assertEquals(1, player.method_31548().method_5438(0).method_7947());
        WireHarnessBlockEntity harness = (WireHarnessBlockEntity) world.method_8321(HARNESS);
        s.server.tick(5);
        assertEquals(100, harness.getEnergy());
        assertEquals(3900, generator.getEnergy());
        // After 5 ticks 100 has moved. The 60 more ticks make 13 transfers of 100 in all, which
        // could move 1300, yet the harness stops at 1000 and the generator at 3000, so the flow
        // ends once the harness is full.
        s.server.tick(60);
        assertEquals(1000, harness.getEnergy());
        assertEquals(3000, generator.getEnergy());
    }

    @Test
    void twoHarnessesCloserThanOneTransferMeetInTheMiddle() {
        // Three blocks apart along z; both ends are harnesses, so no generator is needed here.
        class_2338 other = HARNESS.method_10069(0, 0, 3);
        world.method_8652(HARNESS, ModBlocks.WIRE_HARNESS.method_9564(), 3);
        world.method_8652(other, ModBlocks.WIRE_HARNESS.method_9564(), 3);
        WireHarnessBlockEntity fuller = (WireHarnessBlockEntity) world.method_8321(HARNESS);
        WireHarnessBlockEntity emptier = (WireHarnessBlockEntity) world.method_8321(other);
        fuller.addEnergy(80);
        emptier.addEnergy(30);
        player.method_31548().method_5447(0, new class_1799(ModItems.WIRE));
        use(class_1268.field_5808, HARNESS, class_2350.field_11034);
        use(class_1268.field_5808, other, class_2350.field_11034);
        assertEquals(1, wires().size());
        // 50 apart, within one transfer (10 a tick over 5 ticks): half the difference moves, so the
        // ends settle at 55 instead of swapping 80 and 30 every transfer.
        s.server.tick(5);
        assertEquals(55, fuller.getEnergy());
        assertEquals(55, emptier.getEnergy());
        // Twenty more ticks change nothing: with equal ends, half of a zero difference moves.
        s.server.tick(20);
        assertEquals(55, fuller.getEnergy());
        assertEquals(55, emptier.getEnergy());
    }

    @Test
    void wireDropsWhenAnEndIsGoneOrTheItemIsUsedOnAnEnd() {
        chargedGenerator();
        world.method_8652(HARNESS, ModBlocks.WIRE_HARNESS.method_9564(), 3);
        // A second harness two blocks above the first gives the one generator casing two separate
        // wires, one per harness.
        world.method_8652(HARNESS.method_10086(2), ModBlocks.WIRE_HARNESS.method_9564(), 3);
        player.method_31548().method_5447(0, new class_1799(ModItems.WIRE, 4));
        use(class_1268.field_5808, GENERATOR.method_10069(-1, 0, 0), class_2350.field_11039);
        use(class_1268.field_5808, HARNESS, class_2350.field_11034);
        // The same casing is used again, from its top face, to start the second wire.
        use(class_1268.field_5808, GENERATOR.method_10069(-1, 0, 0), class_2350.field_11036);
        use(class_1268.field_5808, HARNESS.method_10086(2), class_2350.field_11034);
        assertEquals(2, wires().size());

        // Using the wire item on an end of an existing wire removes that wire and drops one wire
        // item instead of starting a new link.
        use(class_1268.field_5808, HARNESS, class_2350.field_11034);
        assertEquals(1, wires().size());
        assertEquals(1, droppedWires().size());
        // Breaking the upper harness leaves its wire without an end; one tick later that wire is
        // gone too and a second wire item lies on the ground.
        world.method_8651(HARNESS.method_10086(2), false, player);
        s.server.tick();
        assertEquals(0, wires().size());
        assertEquals(2, droppedWires().size());
    }

    @Test
    void anOffhandWireConnectsButNotAcrossMoreThanThirtyTwoBlocks() {
        world.method_8652(HARNESS, ModBlocks.WIRE_HARNESS.method_9564(), 3);
        world.method_8652(HARNESS.method_10069(0, 0, 30), ModBlocks.WIRE_HARNESS.method_9564(), 3);
        world.method_8652(HARNESS.method_10069(0, 0, -3), ModBlocks.WIRE_HARNESS.method_9564(), 3);
        // Three wires go in the off hand, and every use below passes the off hand.
        player.method_5673(net.minecraft.class_1304.field_6171, new class_1799(ModItems.WIRE, 3));
        use(class_1268.field_5810, HARNESS, class_2350.field_11034);
        // The first end stays chosen across these five ticks, since the next use still forms a
        // wire.
        s.server.tick(5);
        // The harness 30 blocks along z is within the 32-block limit.
        use(class_1268.field_5810, HARNESS.method_10069(0, 0, 30), class_2350.field_11034);
        assertEquals(1, wires().size());

        // From z 38 to z 5 is 33 blocks, past the limit, so no second wire forms and the off hand
        // keeps 2 of its 3 wires, only the first link having used one.
        use(class_1268.field_5810, HARNESS.method_10069(0, 0, 30), class_2350.field_11035);
        use(class_1268.field_5810, HARNESS.method_10069(0, 0, -3), class_2350.field_11034);
        assertEquals(1, wires().size());
        assertEquals(2, player.getOffHandStack().method_7947());
    }
}
