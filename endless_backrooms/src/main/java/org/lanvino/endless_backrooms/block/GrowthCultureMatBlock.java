/*
 * A mat block that, on server worlds, acts once every 800 ticks. It may spread the block resting
 * on it when that is one particular block, and once its random deadline passes it becomes the
 * level-zero carpet block. Placement stores the deadline in a static map and starts the loop. Each
 * tick either ends the mat or schedules the next one, and replacing the mat with another block
 * drops the deadline.
 */
package org.lanvino.endless_backrooms.block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_4208;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.lanvino.endless_backrooms.register.ModBlocks;

public class GrowthCultureMatBlock extends BlockWithName {

    private static final int TICK_INTERVAL    = 800;
    private static final int SPREAD_RADIUS    = 3;
    private static final int SPREAD_ATTEMPTS  = 16;
    /**
     * Lifetime is 1800 plus 0 to 1200 inclusive. Checks land every 800 ticks, so a deadline of
     * 2000 fails at 800 and 1600 and passes at 2400; any deadline above 2400 waits until 3200.
     */
    private static final int MIN_PERSISTENCE  = 1800;
    private static final int EXTRA_PERSISTENCE = 1200;

    /**
     * Held only in memory and keyed by world and position. A mat with no entry, such as one whose
     * ticks resume after a restart, gets a new deadline on its next tick.
     */
    private static final Map<class_4208, Long> deadlines = new ConcurrentHashMap<>();

    public GrowthCultureMatBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16000)
                .method_9626(class_2498.field_28697)
                .method_9632(0.1f)
        );
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        if (!world.field_9236) {
            long deadline = world.method_8510()
                    + MIN_PERSISTENCE
                    + world.field_9229.method_43048(EXTRA_PERSISTENCE + 1);
            deadlines.put(class_4208.method_19443(world.method_27983(), pos), deadline);
            world.method_39279(pos, this, TICK_INTERVAL);
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // A late tick for a spot that the mat no longer holds does nothing.
        if (!state.method_27852(this)) return;

        // Spread the block on top to a random free spot nearby
        class_2338 above = pos.method_10084();
        class_2680 aboveState = world.method_8320(above);
        if (aboveState.method_27852(class_2246.field_10251)) {
            class_2338.class_2339 mutable = new class_2338.class_2339();
            int diameter = SPREAD_RADIUS * 2 + 1;
            for (int i = 0; i < SPREAD_ATTEMPTS; i++) {
                // The vertical offset nextInt(2) - nextInt(2) is -1, 0 or +1 with chances 1/4, 1/2
                // and 1/4. Only the first of up to 16 tries that is air and allows the state gets
                // filled.
                mutable.method_25504(above,
                        random.method_43048(diameter) - SPREAD_RADIUS,
                        random.method_43048(2) - random.method_43048(2),
                        random.method_43048(diameter) - SPREAD_RADIUS);
                if (world.method_22347(mutable) && aboveState.method_26184(world, mutable)) {
                    world.method_8652(mutable, aboveState, 3);
                    break;
                }
            }
        }

        class_4208 key = class_4208.method_19443(world.method_27983(), pos);
        // Mats without an entry get a fresh deadline here. The entry is removed before the swap so
        // that none is left behind.
        Long deadline = deadlines.computeIfAbsent(key, k -> world.method_8510()
                + MIN_PERSISTENCE
                + random.method_43048(EXTRA_PERSISTENCE + 1));
        if (world.method_8510() >= deadline) {
            deadlines.remove(key);
            world.method_8652(pos, ModBlocks.LEVEL_ZERO_CARPET_BLOCK.method_9564(), 3);
            return;
        }

        world.method_39279(pos, this, TICK_INTERVAL);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // State changes within this same block keep the deadline.
        if (!state.method_27852(newState.method_26204())) {
            deadlines.remove(class_4208.method_19443(world.method_27983(), pos));
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public String getBlockName() {
        return "growth_culture_mat";
    }
}
