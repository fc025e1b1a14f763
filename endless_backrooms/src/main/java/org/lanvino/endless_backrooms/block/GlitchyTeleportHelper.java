/*
 * Runs a timed teleport countdown for each block and finds landing spots for it. startPending
 * opens a countdown and schedules the first block tick. Each tick call then lowers the count and
 * re-schedules, until it returns the waiting player; cancel ends a countdown early. The countdown
 * map is static, so every world and block shares it, and it is held only in memory. The position
 * searches and rollFailure keep no state.
 */
package org.lanvino.endless_backrooms.block;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Shared state for all glitchy teleport blocks: at most one pending countdown per block position
 * in each world, held in PENDING until tick finishes it or cancel drops it.
 */
public class GlitchyTeleportHelper {
    /**
     * Both startPending and tick multiply this by 20, so 3 gives a 60-tick countdown.
     */
    public static final int   DELAY_SECONDS  = 3;
    public static final float FAIL_CHANCE    = 0.30f;
    public static final float FAIL_DAMAGE    = 4.0f;

    private static class PendingInfo {
        final class_3213 bossBar;
        final UUID playerUuid;
        int ticksRemaining;

        PendingInfo(class_3213 bossBar, UUID playerUuid, int ticksRemaining) {
            this.bossBar        = bossBar;
            this.playerUuid     = playerUuid;
            this.ticksRemaining = ticksRemaining;
        }
    }

    private static final Map<class_4208, PendingInfo> PENDING = new HashMap<>();

    /**
     * Returns false and changes nothing if this spot already has a countdown, so a second use
     * cannot restart it. Otherwise the bar starts full, is given only this player, and a tick one
     * tick away starts the loop.
     */
    public static boolean startPending(class_2338 pos, class_3218 world, class_2248 block,
                                       class_3222 player) {
        class_4208 key = class_4208.method_19443(world.method_27983(), pos);
        if (PENDING.containsKey(key)) return false;
        int totalTicks = DELAY_SECONDS * 20;
        class_3213 bossBar = new class_3213(
                class_2561.method_43471("message.endless_backrooms.teleporting"),
                class_1259.class_1260.field_5786,
                class_1259.class_1261.field_5795
        );
        bossBar.method_14088(player);
        bossBar.method_5408(1.0f);
        PENDING.put(key, new PendingInfo(bossBar, player.method_5667(), totalTicks));
        world.method_39279(pos, block, 1);
        return true;
    }

    /**
     * Returns null while counting or when nothing is pending. With 60 total ticks, the first call
     * leaves 59 and sets the bar to 59/60, about 0.98. The sixtieth call leaves 0, removes the
     * entry first so a new countdown can start, and looks the player up by UUID; that lookup may
     * yield null.
     */
    @Nullable
    public static class_3222 tick(class_3218 world, class_2338 pos) {
        class_4208 key = class_4208.method_19443(world.method_27983(), pos);
        PendingInfo info = PENDING.get(key);
        if (info == null) return null;

        info.ticksRemaining--;
        float progress = (float) info.ticksRemaining / (DELAY_SECONDS * 20);
        info.bossBar.method_5408(Math.max(0.0f, progress));

        if (info.ticksRemaining <= 0) {
            PENDING.remove(key);
            info.bossBar.method_14094();
            return (class_3222) world.method_18470(info.playerUuid);
        }

        // Re-schedules with whatever block is at pos now; without this call the countdown stalls.
        world.method_39279(pos, world.method_8320(pos).method_26204(), 1);
        return null;
    }

    /**
     * Does nothing when no countdown exists here; afterwards, tick returns null for this spot.
     */
    public static void cancel(class_1937 world, class_2338 pos) {
        PendingInfo info = PENDING.remove(class_4208.method_19443(world.method_27983(), pos));
        if (info != null) info.bossBar.method_14094();
    }

    /**
     * For a uniform float in [0, 1), this is true about 30 times in 100.
     */
    public static boolean rollFailure(class_5819 random) {
        return random.method_43057() < FAIL_CHANCE;
    }

    /**
     * Scans square rings of radius 0 to 16 around the floored origin. The skip keeps only edge
     * cells, so ring r has 8r columns, and the search tries at most 1 + 8 * 136 = 1089 columns
     * before returning null. Within a ring, lower dx wins, then lower dz.
     */
    public static class_2338 findSafePos(class_1937 world, double x, double z, int preferredY) {
        int originX = (int) Math.floor(x);
        int originZ = (int) Math.floor(z);
        for (int radius = 0; radius <= 16; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) continue;
                    class_2338 pos = tryY(world, originX + dx, originZ + dz, preferredY);
                    if (pos != null) return pos;
                }
            }
        }
        return null;
    }

    /**
     * Needs empty collision at feet and head and a non-empty shape below. Heights outside bottom +
     * 2 to top - 1 are skipped; with a bottom of 0, preferredY 2 tries 2, 3 and 4 and skips 1 and
     * 0.
     */
    public static class_2338 tryY(class_1937 world, int x, int z, int preferredY) {
        int minY = world.method_31607() + 2;
        int maxY = world.method_31600() - 1;
        for (int offset = 0; offset < 5; offset++) {
            // Alternates around preferredY: 0, -1, +1, -2, +2
            int y = preferredY + (offset % 2 == 0 ? offset / 2 : -(offset / 2 + 1));
            if (y < minY || y > maxY) continue;
            class_2338 feet = new class_2338(x, y, z);
            class_2338 ground = feet.method_10074();
            class_2338 head   = feet.method_10084();
            if (world.method_8320(feet).method_26220(world, feet).method_1110()
                    && world.method_8320(head).method_26220(world, head).method_1110()
                    && !world.method_8320(ground).method_26220(world, ground).method_1110()) {
                return feet;
            }
        }
        return null;
    }

    private static boolean isLevelZeroWall(class_2248 block) {
        return block instanceof LevelZeroWallBlock
                || block instanceof LevelZeroWallBlockBottom
                || block instanceof LevelZeroPeeledWallBlock
                || block instanceof ManilaRoomWallBlock
                || block instanceof ManilaRoomWallBlockTop;
    }

    /**
     * True as soon as, in any of the four horizontal directions, the block at feet or head height
     * is not a listed wall. Any non-wall block, even a solid one, counts as open.
     */
    private static boolean hasOpenDirection(class_1937 world, class_2338 feet) {
        class_2338 head = feet.method_10084();
        int[][] dirs = {{1,0,0},{-1,0,0},{0,0,1},{0,0,-1}};
        for (int[] d : dirs) {
            class_2248 f = world.method_8320(feet.method_10069(d[0], d[1], d[2])).method_26204();
            class_2248 h = world.method_8320(head.method_10069(d[0], d[1], d[2])).method_26204();
            if (!isLevelZeroWall(f) || !isLevelZeroWall(h)) return true;
        }
        return false;
    }

    /**
     * Checks only height 1 and, unlike tryY, does not look at the block below.
     */
    private static class_2338 tryYLevelZero(class_1937 world, int x, int z) {
        class_2338 feet = new class_2338(x, 1, z);
        class_2338 head = feet.method_10084();
        if (world.method_8320(feet).method_26220(world, feet).method_1110()
                && world.method_8320(head).method_26220(world, head).method_1110()
                && hasOpenDirection(world, feet)) {
            return feet;
        }
        return null;
    }

    /**
     * Same ring order as findSafePos, but out to radius 64, so at most 1 + 8 * 2080 = 16641
     * columns are checked.
     */
    @Nullable
    public static class_2338 findSafePosForLevelZero(class_1937 world,
                                                     double x, double z) {
        int originX = (int) Math.floor(x);
        int originZ = (int) Math.floor(z);
        final int MAX_RADIUS = 64;
        for (int radius = 0; radius <= MAX_RADIUS; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) continue;
                    class_2338 pos = tryYLevelZero(world, originX + dx, originZ + dz);
                    if (pos != null) return pos;
                }
            }
        }
        return null;
    }
}
