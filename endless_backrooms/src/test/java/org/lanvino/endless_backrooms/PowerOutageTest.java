/*
 * Drives a TestServer in Level 1, placing lamps, running /poweroutage as the operator player or as
 * a guest, advancing ticks, then checking lamp LIT states, block light, the outage sync packets,
 * sounds and chat replies. One test runs the start command in a child JVM and feeds it console
 * lines on standard input. Another builds two servers on the same save folder to check that an
 * active outage is written out, read back and applied to lamps placed after the reload. The lit
 * and assertSoundAtPlayer helpers fail the test outright when their block or sound event is not
 * found.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.block.CeilingLamp;
import org.lanvino.endless_backrooms.register.ModBlocks;
import org.lanvino.endless_backrooms.world.level_one.LevelOnePowerOutageManager;

/** Issue 10: Level 1 power outages and the /poweroutage command. */
class PowerOutageTest {
    /**
     * Dimension id passed to join and world, and to the child server's command line.
     */
    private static final String LEVEL_1 = "endless_backrooms:level_1_dimension";

    @Test
    void outageSwitchesNearbyLampsOffForItsTimeThenBackOnAndTellsThePlayer() {
        TestServer server = new TestServer();
        class_3222 player = server.join(LEVEL_1);
        class_3218 world = server.world(LEVEL_1);
        // Collects the boolean of every outage sync packet sent to the player; a full outage
        // should leave exactly [true, false].
        List<Boolean> packets = new ArrayList<>();
        player.addPacketListener((channel, buf) -> {
            if (channel.equals(LevelOnePowerOutageManager.OUTAGE_SYNC_ID)) packets.add(buf.readBoolean());
        });
        // One tick runs before any lamp is placed.
        server.server.tick();
        // Lamps in chunks the player has loaded, and one in a chunk loaded eight chunks away.
        class_2338 ceiling = new class_2338(20, 100, -30), side = new class_2338(-50, 3, 60), far = new class_2338(8 + 16 * 8, 100, 8);
        world.method_8652(ceiling, ModBlocks.CEILING_LAMP.method_9564(), 3);
        world.method_8652(side, ModBlocks.LEVEL_ONE_AQUILA_SECTOR_SIDE_LAMP_BLOCK.method_9564(), 3);
        // The far lamp sits at x = 8 + 128 = 136, which is chunk x 8 (136 / 16 = 8.5, rounded
        // down); it must stay lit, so the outage does not reach that far.
        world.method_8652(far, ModBlocks.CEILING_LAMP.method_9564(), 3);
        // Checks the light below the ceiling lamp is above zero before the outage, so the zero
        // check after it proves the light was really removed.
        assertTrue(lit(world, ceiling) && lit(world, side) && world.method_8314(class_1944.field_9282, ceiling.method_10074()) > 0);

        // TestServer.command joins every chat line the command sent, so an extra message would
        // break this equality.
        assertEquals("Power outage started", server.command(player, "poweroutage start"));
        // The start packet arrives as the command runs, before any tick.
        assertEquals(List.of(true), packets);
        // The sound must be at the player's exact position with a pitch of exactly 0.6.
        assertSoundAtPlayer(world, player, class_3417.field_19344, 0.6f);
        // Ten ticks give the lamps time to switch before their states are read.
        server.server.tick(10);
        assertTrue(!lit(world, ceiling) && !lit(world, side) && lit(world, far));
        assertEquals(0, world.method_8314(class_1944.field_9282, ceiling.method_10074()));

        // Clears the event log so the end-of-outage sound check sees only events from here on.
        world.clearEvents();
        // Counting starts at 10 because ten ticks already ran after the start; the loop ends when
        // the second packet arrives or at the 4000-tick cap.
        int ticks = 10;
        while (packets.size() == 1 && ticks < 4000) {
            server.server.tick();
            ticks++;
        }
        // Outage length must be 1800 to 3599 ticks, which at 20 ticks per second is 90 s up to
        // just under 180 s.
        assertTrue(ticks >= 1800 && ticks <= 3599, ticks + " ticks");
        assertEquals(List.of(true, false), packets);
        assertSoundAtPlayer(world, player, class_3417.field_14703, 1.0f);
        // Ten more ticks let the lamps come back on after the end packet.
        server.server.tick(10);
        assertTrue(lit(world, ceiling) && lit(world, side));
    }

    @Test
    void powerOutageCommandAnswersInLevelOneAndNeedsAnOperator() {
        TestServer server = new TestServer();
        class_3222 player = server.join(LEVEL_1);
        class_3222 guest = Main.joinPlayer(server.server, server.world(LEVEL_1), "Guest");
        // With permission level 0 the guest gets the parser's unknown-command reply instead of a
        // power outage answer.
        guest.setPermissionLevel(0);
        assertTrue(server.command(guest, "poweroutage start").startsWith("Unknown or incomplete command"));
        // Status is checked before anything starts so the first reply shows the idle state.
        assertEquals("No active outage", server.command(player, "poweroutage"));
        assertEquals("Power outage started", server.command(player, "poweroutage start"));
        // A second start while one is running is refused and reports the outage already active.
        assertEquals("Power outage is already active", server.command(player, "poweroutage start"));
        String status = server.command(player, "poweroutage");
        // 9\d covers 90–99 s and 1[0-7]\d covers 100–179 s, the same span as the 1800–3599 tick
        // length checked above.
        assertTrue(status.matches("Outage ACTIVE, (9\\d|1[0-7]\\d)s remaining"), status);
        assertEquals("Power outage stopped", server.command(player, "poweroutage stop"));
        // A tick runs between stop and the next status query.
        server.server.tick();
        assertEquals("No active outage", server.command(player, "poweroutage"));
        // Stopping with nothing running gets its own reply, distinct from the status text.
        assertEquals("No active power outage", server.command(player, "poweroutage stop"));
    }

    @Test
    void theStartCommandInLevelOneRunsTypedPowerOutageCommands() throws Exception {
        File dir = Files.createTempDirectory("backrooms-start").toFile();
        dir.deleteOnExit();
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElse("java")));
        // Copies any -javaagent options into the child so agents attached to the test JVM run
        // there too.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("-javaagent")).forEach(command::add);
        // The child runs the server main class on the same class path, with the Level 1 id as its
        // only argument.
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main", LEVEL_1));
        Process start = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        // Four console lines: status, start, status, stop.
        start.getOutputStream().write("poweroutage\npoweroutage start\npoweroutage\npoweroutage stop\n".getBytes(StandardCharsets.UTF_8));
        // Closing standard input gives the child end of input after the four lines.
        start.getOutputStream().close();
        // Reads until the child closes its output, so this returns before waitFor is reached.
        String out = new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(start.waitFor(60, TimeUnit.SECONDS));
        // Keeps the join line plus every line mentioning "outage" in any case; the expected five
        // are the join line and the four replies.
        List<String> answers = out.lines().filter(l -> l.startsWith("Player joined") || l.toLowerCase().contains("outage")).toList();
        // Passes the whole output as the failure message.
        assertEquals(5, answers.size(), out);
        assertTrue(answers.get(0).startsWith("Player joined " + LEVEL_1));
        assertEquals(List.of("No active outage", "Power outage started"), answers.subList(1, 3));
        // Only the format of the remaining time is checked here, since it depends on the random
        // length.
        assertTrue(answers.get(3).matches("Outage ACTIVE, \\d+s remaining"), answers.get(3));
        assertEquals("Power outage stopped", answers.get(4));
    }

    @Test
    void anOutageOutlastsASaveAndLoadAndStillDarkensChunksLoadedAfterIt() throws Exception {
        File dir = Files.createTempDirectory("backrooms-outage").toFile();
        dir.deleteOnExit();
        // Seed 0 for a server whose folder is reused below.
        MinecraftServer before = Main.createServer(dir, 0L);
        class_3222 player = Main.joinPlayer(before, before.method_3847(TestServer.key(LEVEL_1)), "Player");
        before.getCommandManager().executeWithPrefix(player.getCommandSource(), "poweroutage start");
        // Forty ticks are two seconds of outage before saving.
        before.tick(40);
        before.save();

        // Builds a second server on the same folder, so the outage can only come from saved data.
        MinecraftServer after = Main.createServer(dir, 0L);
        class_3218 world = after.method_3847(TestServer.key(LEVEL_1));
        class_3222 back = Main.joinPlayer(after, world, "Player");
        // Recording the message count makes the status reply the first new message.
        int size = back.getMessages().size();
        after.getCommandManager().executeWithPrefix(back.getCommandSource(), "poweroutage");
        String status = back.getMessages().get(size).text().getString();
        // 8\d widens the earlier 90–179 s range down to 80 s, leaving room for the two seconds
        // used before the save.
        assertTrue(status.matches("Outage ACTIVE, (8\\d|9\\d|1[0-7]\\d)s remaining"), status);
        // This lamp is placed only after the reload, in a chunk that was not darkened before the
        // save.
        class_2338 lamp = new class_2338(30, 100, 30);
        world.method_8652(lamp, ModBlocks.CEILING_LAMP.method_9564(), 3);
        after.tick(250);
        assertTrue(!lit(world, lamp));
        // Checks the outage data file exists under the Level 1 dimension folder of the save.
        assertTrue(new File(dir, "dimensions/endless_backrooms/level_1_dimension/data/endless_backrooms_level_one_outage.dat").isFile());
    }

    /**
     * Asserts a lamp block is at pos first, so a missing or replaced block fails with its position
     * instead of reading LIT from something else.
     */
    private static boolean lit(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        assertTrue(LevelOnePowerOutageManager.isLampBlock(state), "no lamp at " + pos);
        return state.method_11654(CeilingLamp.LIT);
    }

    private static void assertSoundAtPlayer(class_1937 world, class_3222 player, class_3414 sound, float pitch) {
        // An event matches only if its kind is "sound", it is the same sound object, its pitch is
        // exactly equal, and it is at the player's position.
        assertTrue(world.getEvents().stream().anyMatch(e -> e.kind().equals("sound") && e.what() == sound && e.pitch() == pitch
                && e.pos().equals(player.method_19538())), sound + " at " + player.method_19538());
    }
}
