package org.lanvino.endless_backrooms.world.level_one;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.lanvino.endless_backrooms.block.CeilingLamp;
import org.lanvino.endless_backrooms.register.ModBlocks;

/**
 * Manages Level 1 power outages. Runs server-side and persists its state
 * to the world's persistent state manager so it survives server restarts.
 * <p>
 * Checks for a potential outage start every 100 ticks (5s). When an outage
 * begins, it plays a sound for all players and switches the lamps in loaded
 * chunks near players off in batches spread across ticks. When the outage
 * ends, the lamps are switched back on the same way.
 */
public class LevelOnePowerOutageManager extends class_18 {
    // --- Configuration ---
    /** Check for outage start every this many ticks (100 ticks = 5 seconds) */
    private static final int OUTAGE_CHECK_INTERVAL = 100;
    /** Probability of an outage starting on each check */
    private static final double OUTAGE_PROBABILITY = 0.005;
    /** Minimum outage duration in ticks (~90 seconds at 20 tps) */
    private static final int MIN_OUTAGE_TICKS = 20 * 90;
    /** Additional random outage duration beyond minimum */
    private static final int MAX_OUTAGE_EXTRA_TICKS = 20 * 90;

    /** Number of chunks to scan per tick when spreading the scan */
    private static final int SCAN_BATCH_SIZE = 20;
    /** Ticks to wait before re-collecting loaded chunks (keeps it up-to-date) */
    private static final int SCAN_REFILL_DELAY = 100;

    // Packet identifier for syncing outage state to clients
    public static final class_2960 OUTAGE_SYNC_ID =
            new class_2960("endless_backrooms", "outage_sync");

    // --- State ---
    private static final Random RANDOM = new Random();
    /** Whether a power outage is currently active (persisted across restarts) */
    private boolean isOutage;
    /** Remaining ticks of the current outage (persisted across restarts) */
    private int outageTicksLeft;
    /** Ticks until the next roll for a new outage */
    private int checkCooldown = OUTAGE_CHECK_INTERVAL;

    /** Ticks to wait before the next chunk-list refill scan */
    private int scanRefillCooldown;

    /** Per-chunk cache of lamp positions found there (built on the first scan of a chunk) */
    private final Map<Long, List<class_2338>> lampCache = new HashMap<>();

    /** Queue of chunk keys to process - survives across ticks so we can
     *  spread work across multiple ticks instead of scanning everything at once */
    private Deque<Long> lampScanQueue;
    /** Whether the current scan is turning lamps ON (vs OFF) */
    private boolean lampScanTargetLit;

    /**
     * Static flag so other classes can query outage state without needing
     * access to the persistent state (e.g. LevelOneSkinStealerSpawner).
     */
    public static boolean IS_OUTAGE_ACTIVE = false;

    /** Signals that a post-outage recovery scan should run in tick() */
    private boolean postOutageRecovery;

    /**
     * Any freshly created manager resets the shared flag, so a world without saved state starts
     * with no outage visible to other classes.
     */
    public LevelOnePowerOutageManager() {
        IS_OUTAGE_ACTIVE = false;
    }

    /**
     * Retrieves (or creates) the outage manager stored in the given world's
     * persistent state manager. This means state survives server restarts.
     */
    public static LevelOnePowerOutageManager getInstance(class_3218 world) {
        // The key string names the saved data file; changing it orphans existing saves and starts
        // every world with no outage.
        return world.method_17983().method_17924(
                LevelOnePowerOutageManager::fromNbt,
                LevelOnePowerOutageManager::new,
                "endless_backrooms_level_one_outage"
        );
    }

    /**
     * Returns true if the given state is one of the lamp blocks that are
     * affected by Level 1's power system.
     */
    public static boolean isLampBlock(class_2680 state) {
        return state.method_27852(ModBlocks.CEILING_LAMP)
                || state.method_27852(ModBlocks.LEVEL_ONE_AQUILA_SECTOR_SIDE_LAMP_BLOCK);
    }

    // --- Persistence ---

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Only the outage flag and remaining ticks are saved; the scan queue, lamp cache and
        // recovery flag start empty after a restart, so lamps are not re-switched until the next
        // refill or outage change.
        nbt.method_10556("IsOutage", isOutage);
        nbt.method_10569("OutageTicksLeft", outageTicksLeft);
        return nbt;
    }

    public static LevelOnePowerOutageManager fromNbt(class_2487 nbt) {
        LevelOnePowerOutageManager mgr = new LevelOnePowerOutageManager();
        mgr.isOutage = nbt.method_10577("IsOutage");
        mgr.outageTicksLeft = nbt.method_10550("OutageTicksLeft");
        // The static flag mirrors the loaded state so spawners reading it see an outage that was
        // active before the restart.
        IS_OUTAGE_ACTIVE = mgr.isOutage;
        return mgr;
    }

    // --- API ---

    public boolean isOutageActive() {
        return isOutage;
    }

    /**
     * Called every server tick. Decrements active outage timer, runs
     * batched scans for lamp state changes, and periodically checks whether
     * a new outage should start.
     */
    public void tick(class_3218 world) {
        if (isOutage) {
            // The timer counts down before the end check, so forceStop setting it to 1 ends the
            // outage on the very next tick.
            outageTicksLeft--;
            if (outageTicksLeft <= 0) {
                endOutage(world);
                // Returning here skips the outage roll on the ending tick; the recovery queue
                // built by endOutage is processed from the next tick.
                return;
            }
            // Outage active: processing scan queue to turn lamps OFF
            if (lampScanQueue != null) {
                // A queue left empty but non-null is dropped by processScanBatch itself, so this
                // branch never spins on an empty queue for more than one tick.
                processScanBatch(world);
            } else {
                // Re-scan loaded chunks to catch any new lamps
                tryRefillScan(world);
            }
        } else {
            // No outage: process recovery scan (if just ended) or periodic re-scan
            if (lampScanQueue != null && !lampScanQueue.isEmpty()) {
                // Batches run before the cooldown roll, so a lamp-on pass keeps progressing while
                // the next outage is being rolled.
                processScanBatch(world);
            } else if (postOutageRecovery && lampScanQueue == null) {
                // Outage ended - re-scan after a delay to turn lamps back ON
                tryRefillScan(world);
            }

            // The roll cooldown only advances while no outage is active; it is not reset when an
            // outage ends, so a roll can follow within a few ticks.
            checkCooldown--;
            if (checkCooldown > 0) return;
            checkCooldown = OUTAGE_CHECK_INTERVAL;

            // Roll to see if a new outage starts
            if (RANDOM.nextDouble() < OUTAGE_PROBABILITY) {
                // At 0.005 per roll every 100 ticks, an outage starts on average once per 200
                // rolls, about every 20,000 ticks.
                triggerOutage(world);
            }
        }
    }

    /**
     * Forces an outage to start immediately, regardless of timer/probability.
     */
    public void forceTrigger(class_3218 world) {
        if (!isOutage) {
            triggerOutage(world);
        }
    }

    /**
     * Forces the current power outage to end on the next tick, which
     * starts turning the lamps back on.
     */
    public void forceStop(class_3218 world) {
        if (isOutage) {
            // Setting 1 rather than 0 lets tick() run endOutage through its normal path, with
            // sounds and sync.
            outageTicksLeft = 1;
        }
    }

    /** Returns ticks remaining on the current outage, or 0 if none. */
    public int getOutageTicksLeft() {
        return outageTicksLeft;
    }

    /**
     * Sends a packet with the current outage state to all players in the world.
     */
    private static void sendOutageSync(class_3218 world, boolean active) {
        // Only players in this world are notified; players in other dimensions keep their last
        // received state.
        for (class_3222 player : world.method_18456()) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeBoolean(active);
            ServerPlayNetworking.send(player, OUTAGE_SYNC_ID, buf);
        }
    }

    // --- Internal ---

    /**
     * Starts a power outage. The block-state changes are spread across
     * multiple ticks (processed by {@link #tick(class_3218)}) to avoid
     * lag spikes in large dimensions. A sound plays to signal the event.
     */
    private void triggerOutage(class_3218 world) {
        isOutage = true;
        IS_OUTAGE_ACTIVE = true;
        postOutageRecovery = false;
        // Random outage duration between MIN and MIN+MAX ticks
        outageTicksLeft = MIN_OUTAGE_TICKS + RANDOM.nextInt(MAX_OUTAGE_EXTRA_TICKS);

        // Start a spread scan to turn all lamps off over subsequent ticks
        scanRefillCooldown = 0;
        enqueueScan(world, false);

        // Marks the state dirty so the new flag and duration are written on the next save.
        method_80();

        // Notify clients that the outage has started
        sendOutageSync(world, true);

        // Play power-off sound at each player's location
        for (class_3222 p : world.method_18456()) {
            world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                    class_3417.field_19344,
                    class_3419.field_15250, 1.0f, 0.6f);


        }
    }

    /**
     * Ends the current outage by restoring all lamps to ON.
     */
    private void endOutage(class_3218 world) {
        isOutage = false;
        IS_OUTAGE_ACTIVE = false;
        outageTicksLeft = 0;
        // Keeps refill scans running after the queue empties so lamps loaded later are still
        // turned back on.
        postOutageRecovery = true;

        // Immediately start a spread scan to turn the lamps near players back on
        scanRefillCooldown = 0;
        enqueueScan(world, true);

        // Marks the ended state dirty so a restart does not resume the outage.
        method_80();

        // Notify clients that the outage has ended
        sendOutageSync(world, false);

        // Play power-on sound at each player's location
        for (class_3222 p : world.method_18456()) {
            world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                    class_3417.field_14703,
                    class_3419.field_15250, 1.0f, 1.0f);
        }
    }

    /**
     * Populates {@code lampScanQueue} with all currently-loaded chunks
     * near players in this dimension. Called at the start and end of an
     * outage and by the delayed refill to catch newly-loaded chunks.
     */
    private void enqueueScan(class_3218 world, boolean targetLit) {
        Deque<Long> queue = new ArrayDeque<>();
        // Chunks two beyond the server view distance are included so lamps just past the visible
        // edge are switched too.
        int viewDist = world.method_8503().method_3760().method_14568();
        int radius = viewDist + 2;
        for (class_3222 p : world.method_18456()) {
            class_1923 center = p.method_31476();
            // Players close together produce the same chunk key more than once; duplicates are
            // only reprocessed, and with a cached chunk that costs little.
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    int cx = center.field_9181 + dx;
                    int cz = center.field_9180 + dz;
                    if (world.method_8393(cx, cz)) {
                        queue.add(class_1923.method_8331(cx, cz));
                    }
                }
            }
        }
        // Replacing the queue discards any unfinished pass, so a lamp-on pass supersedes a
        // lamp-off pass still in progress and vice versa.
        lampScanQueue = queue;
        lampScanTargetLit = targetLit;
    }

    /**
     * Processes up to {@link #SCAN_BATCH_SIZE} fully loaded chunks from the
     * lamp scan queue. Chunks unloaded since the scan started are safely skipped.
     */
    private void processScanBatch(class_3218 world) {
        if (lampScanQueue == null) return;

        int processed = 0;
        while (!lampScanQueue.isEmpty() && processed < SCAN_BATCH_SIZE) {
            // Unloaded or not-yet-full chunks are skipped without counting toward the batch, so
            // one tick can drain many of them.
            long chunkKey = lampScanQueue.pollFirst();
            int cx = class_1923.method_8325(chunkKey);
            int cz = class_1923.method_8332(chunkKey);

            // Skip chunks that were unloaded since the scan was queued
            if (!world.method_8393(cx, cz)) continue;
            class_2818 chunk = world.method_8497(cx, cz);
            // Only chunks at full status are scanned, so their sections hold final blocks.
            if (!chunk.method_12009().method_12165(class_2806.field_12803)) continue;

            updateLampsInChunk(chunk, world, lampScanTargetLit);
            processed++;
        }

        // When the queue empties it is dropped. During an outage, or once an
        // outage has ended, a refill scan is scheduled after a delay so
        // late-loaded lamps are switched as well.
        if (lampScanQueue.isEmpty()) {
            // postOutageRecovery is never cleared apart from triggerOutage, so after the first
            // outage this branch keeps scheduling refills every 100 ticks while the power is on.
            if (!isOutage && !postOutageRecovery) {
                // No outage and no recovery pending
                lampScanQueue = null;
            } else {
                // Still in outage OR waiting for a recovery pass:
                // set a refill cooldown so we don't re-scan every tick
                scanRefillCooldown = SCAN_REFILL_DELAY;
                // Nulling the queue routes tick() into tryRefillScan, which waits out the cooldown
                // before rebuilding it.
                lampScanQueue = null; // will be re-created in tryRefillScan
            }
        }
    }

    /**
     * Re-collects loaded chunks after a delay, catching any newly-loaded
     * chunks that weren't in the original scan.
     */
    private void tryRefillScan(class_3218 world) {
        // The rebuild fires on the tick the cooldown reaches zero; at zero already, nothing is
        // queued.
        if (scanRefillCooldown > 0) {
            scanRefillCooldown--;
            if (scanRefillCooldown <= 0) {
                // The target follows the current outage state, not the earlier pass, so a refill
                // always moves lamps toward the present state.
                boolean targetLit = !isOutage;
                enqueueScan(world, targetLit);
            }
        }
    }

    /**
     * Sets the {@link CeilingLamp#LIT} property of every lamp block in a
     * chunk to the target state and returns how many lamps were changed.
     * <p>
     * Uses a cached list of lamp positions (built on first encounter) so
     * subsequent calls skip the full block scan entirely.
     */
    private int updateLampsInChunk(class_2818 chunk, class_3218 world, boolean targetLit) {
        long chunkKey = chunk.method_12004().method_8324();
        // Cached positions are never refreshed, so a lamp placed in an already cached chunk is not
        // switched, and a broken one is filtered by the isLampBlock check.
        List<class_2338> cached = lampCache.get(chunkKey);
        if (cached != null) {
            // Fast path: only iterate known lamp positions
            int updated = 0;
            for (class_2338 pos : cached) {
                class_2680 s = world.method_8320(pos);
                if (isLampBlock(s) && s.method_11654(CeilingLamp.LIT) != targetLit) {
                    // Flag 18 combines 2 and 16, sending the change to clients without neighbor
                    // shape updates.
                    world.method_8652(pos, s.method_11657(CeilingLamp.LIT, targetLit), 18);
                    // The light engine is asked to recheck this position so the lit change updates
                    // the block light.
                    world.method_22336().method_15513(pos);
                    updated++;
                }
            }
            return updated;
        }

        // Slow path: full block scan to classify and cache lamp positions
        List<class_2338> newCache = new ArrayList<>();
        class_2826[] sections = chunk.method_12006();
        int bottomY = chunk.method_31607();
        int chunkStartX = chunk.method_12004().method_8326();
        int chunkStartZ = chunk.method_12004().method_8328();
        int updated = 0;

        for (int si = 0; si < sections.length; si++) {
            class_2826 section = sections[si];
            // Null or all-air sections cannot hold lamps and are skipped.
            if (section == null || section.method_38292()) continue;

            // Sections are 16 blocks tall from the chunk bottom; with bottom -64, section 5 starts
            // at y=16.
            int sectionStartY = bottomY + (si * 16);
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        // Reading from the section directly avoids a world lookup for each of its
                        // 4096 blocks.
                        class_2680 s = section.method_12254(x, y, z);
                        if (!isLampBlock(s)) continue;

                        class_2338 pos = new class_2338(chunkStartX + x, sectionStartY + y, chunkStartZ + z);
                        newCache.add(pos);

                        if (s.method_11654(CeilingLamp.LIT) != targetLit) {
                            world.method_8652(pos, s.method_11657(CeilingLamp.LIT, targetLit), 18);
                            world.method_22336().method_15513(pos);
                            updated++;
                        }
                    }
                }
            }
        }

        // Empty lists are cached too, so chunks without lamps are never fully scanned again.
        lampCache.put(chunkKey, newCache);
        return updated;
    }
}
