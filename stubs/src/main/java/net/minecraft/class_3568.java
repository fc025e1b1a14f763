// Stand-in for Minecraft's LightingProvider (class_3568): block light spread from light-emitting blocks, and sky light.
// Light is worked out when asked for and cached until a block that emits or stops light changes.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_3568 implements class_3565 {
    private final class_1922 world;
    private final boolean hasSkyLight;
    private Map<Long, Integer> blockLightCache = new HashMap<>();

    public class_3568(class_1922 world, boolean hasSkyLight) {
        this.world = world;
        this.hasSkyLight = hasSkyLight;
    }

    @Override
    public void method_15513(class_2338 pos) {
        invalidate();
    }

    public void invalidate() {
        if (!blockLightCache.isEmpty()) blockLightCache = new HashMap<>();
    }

    public int getLight(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9282 ? getBlockLight(pos) : getSkyLight(pos);
    }

    /** Sky light: full where nothing above stops light, else none. */
    private int getSkyLight(class_2338 pos) {
        // Only 15 or 0 here, unlike the game, where sky light also spreads sideways under
        // overhangs and fades step by step.
        if (!hasSkyLight) return 0;
        for (int y = pos.method_10264() + 1; y < world.method_31600(); y++) {
            class_2338 p = new class_2338(pos.method_10263(), y, pos.method_10260());
            if (world.method_8320(p).blocksLight(world, p)) return 0;
        }
        return 15;
    }

    /**
     * Block light: the highest luminance less the number of steps to it, stepping only through
     * blocks that let light through (a light-stopping block still lights its neighbours).
     */
    private int getBlockLight(class_2338 pos) {
        Integer cached = blockLightCache.get(pos.asLong());
        if (cached != null) return cached;
        if (!lightSourceWithin15(pos)) return 0;
        int best = 0;
        Set<Long> seen = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        ArrayDeque<Integer> dist = new ArrayDeque<>();
        queue.add(pos);
        dist.add(0);
        seen.add(pos.asLong());
        while (!queue.isEmpty()) {
            class_2338 p = queue.poll();
            int d = dist.poll();
            // Every step costs 1 here; the game subtracts each block's opacity, so partly opaque
            // blocks dim light more there.
            if (15 - d <= best) break;
            class_2680 state = world.method_8320(p);
            best = Math.max(best, state.getLuminance() - d);
            if (d > 0 && state.blocksLight(world, p)) continue;
            if (d == 0 && state.blocksLight(world, p) && state.getLuminance() == 0) continue;
            for (class_2350 dir : class_2350.values()) {
                class_2338 n = p.method_10093(dir);
                if (world.isOutOfHeightLimit(n.method_10264()) || !seen.add(n.asLong())) continue;
                queue.add(n);
                dist.add(d + 1);
            }
        }
        blockLightCache.put(pos.asLong(), best);
        return best;
    }

    /** Whether a loaded chunk section within 15 blocks holds a light source (or a chunk there is not loaded yet). */
    private boolean lightSourceWithin15(class_2338 pos) {
        if (!(world instanceof class_1937 w)) return true;
        int bottom = w.method_31607();
        for (int cx = (pos.method_10263() - 15) >> 4; cx <= (pos.method_10263() + 15) >> 4; cx++) {
            for (int cz = (pos.method_10260() - 15) >> 4; cz <= (pos.method_10260() + 15) >> 4; cz++) {
                class_2818 chunk = w.getLoadedChunk(cx, cz);
                if (chunk == null) return true;
                class_2826[] sections = chunk.method_12006();
                int from = Math.max(0, (pos.method_10264() - 15 - bottom) >> 4), to = Math.min(sections.length - 1, (pos.method_10264() + 15 - bottom) >> 4);
                for (int s = from; s <= to; s++) if (sections[s].hasLightSources()) return true;
            }
        }
        return false;
    }
}
