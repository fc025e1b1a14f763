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
import net.minecraft.class_2248;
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
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.lanvino.endless_backrooms.block.CeilingLamp;

public class LevelOnePowerOutageManager extends class_18 {

    // How often (in ticks) we roll a new outage chance
    private static final int OUTAGE_CHECK_INTERVAL = 100;      // 5 seconds
    // Probability per check of an outage starting
    private static final double OUTAGE_PROBABILITY = 0.005;     // 0.5% per 5 s -> roughly 17 min on average
    // Min/max duration of an outage in ticks
    private static final int MIN_OUTAGE_TICKS = 1800;           // 1.5 minutes
    /**
     * nextInt excludes its bound, so outages last from 1800 to 3599 ticks.
     */
    private static final int MAX_OUTAGE_EXTRA_TICKS = 1800;     // up to additional 1.5 minutes

    // How many chunks to process per tick when lazily scanning lamps
    private static final int SCAN_BATCH_SIZE = 20;
    // How frequently (in ticks) we rebuild the scan queue if needed
    private static final int SCAN_REFILL_DELAY = 100; // ~5 seconds

    public static final class_2960 OUTAGE_SYNC_ID =
            new class_2960("endless_backrooms", "outage_sync");

    private static final Random RANDOM = new Random();

    // Static flag mirroring the current outage state
    public static boolean IS_OUTAGE_ACTIVE = false;

    private boolean isOutage;
    private int outageTicksLeft;
    private int checkCooldown = OUTAGE_CHECK_INTERVAL;
    private int scanRefillCooldown = 0;
    private boolean postOutageRecovery = false;

    // Cache of known lamp positions per chunk to avoid scanning every block each time.
    // Key: ChunkPos.toLong()
    private final Map<Long, List<class_2338>> lampCache = new HashMap<>();

    // Queue of chunks to scan for lamp updates (context for processing)
    private Deque<Long> lampScanQueue;
    /**
     * This is the lit state applied to every chunk in the current queue.
     */
    private boolean lampScanTargetLit;

    public LevelOnePowerOutageManager() {
        // Initialize static flag
        IS_OUTAGE_ACTIVE = false;
    }

    public static LevelOnePowerOutageManager getInstance(class_3218 world) {
        return world.method_17983().method_17924(
                LevelOnePowerOutageManager::fromNbt,
                LevelOnePowerOutageManager::new,
                "endless_backrooms_level_one_outage"
        );
    }

    private static final class_6862<class_2248> POWER_OUTAGE_LAMPS = class_6862.method_40092(
            class_7924.field_41254,
            new class_2960("endless_backrooms", "power_outage_lamps")
    );


    public static boolean isLampBlock(class_2680 state) {
        return state.method_26164(POWER_OUTAGE_LAMPS);
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Only the outage state and its countdown are saved; fromNbt starts a rescan.
        nbt.method_10556("IsOutage", isOutage);
        nbt.method_10569("OutageTicksLeft", outageTicksLeft);
        return nbt;
    }

    public static LevelOnePowerOutageManager fromNbt(class_2487 nbt) {
        LevelOnePowerOutageManager mgr = new LevelOnePowerOutageManager();
        mgr.isOutage = nbt.method_10577("IsOutage");
        mgr.outageTicksLeft = nbt.method_10550("OutageTicksLeft");
        // A loaded outage rescans on its first tick, so lamps in the chunks loaded since go dark.
        mgr.scanRefillCooldown = 1;
        // Sync static flag on load
        IS_OUTAGE_ACTIVE = mgr.isOutage;
        return mgr;
    }

    public boolean isOutageActive() {
        return isOutage;
    }

    public void tick(class_3218 world) {
        // ── Handle active outage ──
        if (isOutage) {
            // The countdown is checked before any scanning, so the final tick ends the outage at
            // once. Marked dirty so that a save keeps the remaining time.
            outageTicksLeft--;
            method_80();
            if (outageTicksLeft <= 0) {
                endOutage(world);
                return;
            }
            // Lazy scanning only if currently running
            if (lampScanQueue != null) {
                processScanBatch(world);
            } else {
                tryRefillScan(world);
            }
        }
        // ── Normal/Recovery state ──
        else {
            // Always process active scans, even if we are waiting for the longer scan refill
            if (lampScanQueue != null && !lampScanQueue.isEmpty()) {
                processScanBatch(world);
            } else if (postOutageRecovery && lampScanQueue == null) {
                tryRefillScan(world);
            }

            // ── Chance to start new outage ──
            checkCooldown--;
            if (checkCooldown <= 0) {
                checkCooldown = OUTAGE_CHECK_INTERVAL;
                if (RANDOM.nextDouble() < OUTAGE_PROBABILITY) {
                    triggerOutage(world);
                    return;
                }
            }
        }
    }

    // ── Debug controls ──

    /** Force trigger an outage immediately */
    public void forceTrigger(class_3218 world) {
        if (!isOutage) {
            triggerOutage(world);
        }
    }

    /** Force stop an active outage */
    public void forceStop(class_3218 world) {
        if (isOutage) {
            // Setting the count to 1 lets the next tick end the outage through the normal path,
            // with sync and sound.
            outageTicksLeft = 1;
        }
    }

    /** Get remaining outage ticks (for HUD/status messages) */
    public int getOutageTicksLeft() {
        return outageTicksLeft;
    }

    private static void sendOutageSync(class_3218 world, boolean isActive) {
        for (class_3222 player : world.method_18456()) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeBoolean(isActive);
            ServerPlayNetworking.send(player, OUTAGE_SYNC_ID, buf);
        }
    }

    private void triggerOutage(class_3218 world) {
        isOutage = true;
        IS_OUTAGE_ACTIVE = true;
        postOutageRecovery = false;
        outageTicksLeft = MIN_OUTAGE_TICKS + RANDOM.nextInt(MAX_OUTAGE_EXTRA_TICKS);
        scanRefillCooldown = 0;
        // Lamp positions are found afresh for each outage, so lamps placed since the last one are
        // included and the cache holds only this outage's chunks.
        lampCache.clear();
        // Lamps switch off gradually, 20 chunks per tick, rather than all within this call.
        enqueueScan(world, false);
        // The state is marked dirty so that the new outage is saved.
        method_80();

        sendOutageSync(world, true);

        for (class_3222 player : world.method_18456()) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_19344, class_3419.field_15250, 1.0f, 0.6f);
        }
    }

    private void endOutage(class_3218 world) {
        isOutage = false;
        IS_OUTAGE_ACTIVE = false;
        outageTicksLeft = 0;
        postOutageRecovery = true;
        scanRefillCooldown = 0;
        enqueueScan(world, true);
        method_80();

        sendOutageSync(world, false);

        for (class_3222 player : world.method_18456()) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14703, class_3419.field_15250, 1.0f, 1.0f);
        }
    }

    /**
     * Enqueue all loaded chunks near players as candidates for lamp updates.
     * When {@code targetLit} is true we are restoring power (set lamps lit);
     * when it is false we are cutting power (set lamps unlit).
     */
    private void enqueueScan(class_3218 world, boolean targetLit) {
        Deque<Long> queue = new ArrayDeque<>();
        int viewDist = world.method_8503().method_3760().method_14568();
        // The radius is view distance plus 2. With a view distance of 10, each player adds up to
        // 25 by 25 chunks. Chunks shared by nearby players are queued more than once, which only
        // repeats the work.
        int radius = viewDist + 2; // a little slack

        for (class_3222 player : world.method_18456()) {
            class_1923 center = player.method_31476();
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
        lampScanQueue = queue;
        lampScanTargetLit = targetLit;
    }

    /**
     * Process a small batch of chunks from the scan queue per tick.
     */
    private void processScanBatch(class_3218 world) {
        if (lampScanQueue == null) return;

        int processed = 0;
        while (!lampScanQueue.isEmpty() && processed < SCAN_BATCH_SIZE) {
            long chunkKey = lampScanQueue.pollFirst();
            int cx = class_1923.method_8325(chunkKey);
            int cz = class_1923.method_8332(chunkKey);
            // Chunks that unloaded or are not yet fully generated are dropped and do not count
            // toward the batch limit.
            if (!world.method_8393(cx, cz)) continue;

            class_2818 chunk = world.method_8497(cx, cz);
            if (!chunk.method_12009().method_12165(class_2806.field_12803)) continue;

            updateLampsInChunk(chunk, world, lampScanTargetLit);
            processed++;
        }

        // If the queue is empty but we are still in an outage or recovering, schedule a future refill
        // to catch new chunks that might have loaded.
        if (lampScanQueue.isEmpty()) {
            if (!isOutage && !postOutageRecovery) {
                lampScanQueue = null;
            } else {
                // Dropping the queue and setting a delay makes the next refill happen about 100
                // ticks later, through tryRefillScan.
                scanRefillCooldown = SCAN_REFILL_DELAY;
                lampScanQueue = null;
            }
        }
    }

    /**
     * Periodically rebuild the scan queue during an active outage or recovery so we pick up newly-loaded chunks.
     */
    private void tryRefillScan(class_3218 world) {
        if (scanRefillCooldown > 0) {
            scanRefillCooldown--;
            if (scanRefillCooldown <= 0) {
                // Determine target state based on current outage state
                boolean targetLit = !isOutage;
                enqueueScan(world, targetLit);
            }
        }
    }

    /**
     * Update all power-outage lamps in a single chunk using a per-chunk position cache.
     * @return the number of lamps whose state was changed
     */
    private int updateLampsInChunk(class_2818 chunk, class_3218 world, boolean targetLit) {
        long chunkKey = chunk.method_12004().method_8324();
        List<class_2338> cached = lampCache.get(chunkKey);

        if (cached != null) {
            // ── Fast path: use pre-built position list ──
            int updated = 0;
            for (class_2338 pos : cached) {
                class_2680 state = world.method_8320(pos);
                // The position is checked again because the block may have been replaced since it
                // was cached.
                if (isLampBlock(state) && state.method_11654(CeilingLamp.LIT) != targetLit) {
                    // Flag 18 (2 plus 16) sends the change to clients without updating neighbours.
                    // The light engine is then told to recheck this position.
                    world.method_8652(pos, state.method_11657(CeilingLamp.LIT, targetLit), 18);
                    world.method_22336().method_15513(pos);
                    updated++;
                }
            }
            return updated;
        }

        // ── Slow path: scan all blocks and build cache ──
        List<class_2338> newCache = new ArrayList<>();
        class_2826[] sections = chunk.method_12006();
        int bottomY = chunk.method_31607();
        int chunkStartX = chunk.method_12004().method_8326();
        int chunkStartZ = chunk.method_12004().method_8328();
        int updated = 0;

        for (int si = 0; si < sections.length; si++) {
            class_2826 section = sections[si];
            // Empty sections are skipped, and sectionStartY assumes every section is 16 blocks
            // tall, counting up from the chunk's bottom.
            if (section == null || section.method_38292()) continue;
            int sectionStartY = bottomY + si * 16;

            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        class_2680 state = section.method_12254(x, y, z);
                        if (isLampBlock(state)) {
                            class_2338 pos = new class_2338(chunkStartX + x, sectionStartY + y, chunkStartZ + z);
                            newCache.add(pos);
                            // Update during the same scan
                            if (state.method_11654(CeilingLamp.LIT) != targetLit) {
                                world.method_8652(pos, state.method_11657(CeilingLamp.LIT, targetLit), 18);
                                world.method_22336().method_15513(pos);
                                updated++;
                            }
                        }
                    }
                }
            }
        }
        lampCache.put(chunkKey, newCache);
        return updated;
    }
}
