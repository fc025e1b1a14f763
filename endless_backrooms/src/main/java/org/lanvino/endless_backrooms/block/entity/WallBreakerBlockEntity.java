package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.multiblock.MultiblockHelper;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

/**
 * Multiblock wall breaker that, once formed, breaks one block every TICK_INTERVAL ticks from the
 * 3x3 layers touching its structure's north, south, east, west and bottom faces, unbreakable level
 * walls included. It has no inventory.
 */
public class WallBreakerBlockEntity extends MachineBlockEntity {
    /**
     * One break every 200 ticks at 200 energy each costs at most 200 energy per 200 ticks, which
     * is 1 per tick on average.
     */
    private static final int ENERGY_COST_PER_BREAK = 200;
    private static final int TICK_INTERVAL = 200;

    /**
     * Same faces, in the same order, as the particles of WallBreaker; the top is left alone.
     */
    private static final class_2350[] BREAK_FACES = {
            class_2350.field_11043,
            class_2350.field_11035,
            class_2350.field_11034,
            class_2350.field_11039,
            class_2350.field_11033
    };

    /**
     * Only timer is saved. canWork is worked out again on the first formed tick after a load.
     */
    private int timer = 0;
    private boolean canWork = false;

    public WallBreakerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WALL_BREAKER_BLOCK_ENTITY, pos, state);
    }

    @Override
    protected void writeNbtInterface(class_2487 nbt) {
        nbt.method_10569("Timer", timer);
    }

    @Override
    protected void readNbtInterface(class_2487 nbt) {
        timer = nbt.method_10550("Timer");
    }

    @Override
    public class_3913 getPropertyDelegate() {
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                // Index 4 exposes canWork as 0 or 1; method_17389 must stay 5, as on the client.
                return switch (index) {
                    case 0 -> getEnergy();
                    case 1 -> getMaxEnergy();
                    case 2 -> timer;
                    case 3 -> TICK_INTERVAL;
                    case 4 -> canWork ? 1 : 0;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
            }

            @Override
            public int method_17389() {
                return 5;
            }
        };
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, WallBreakerBlockEntity be) {
        if (world == null || world.field_9236) return;

        if (!state.method_28498(class_2741.field_12525)) return;

        if (!be.isFormed()) return;

        // canWork is only the screen's flag; tryBreak checks energy and target again itself.
        be.canWork = be.getEnergy() >= ENERGY_COST_PER_BREAK && be.findTarget(world) != null;

        // As in the excavator, the timer runs even when the machine cannot work, and a failed
        // attempt still resets it.
        be.timer++;
        // Because the check is >=, a saved timer at or above TICK_INTERVAL fires on the next
        // formed tick.
        if (be.timer >= TICK_INTERVAL) {
            be.timer = 0;
            be.tryBreak(world);
        }

        // The face blocks show whether it can break, refreshed once every 20 ticks like the other
        // machines.
        if (world.method_8510() % 20 == 0) {
            MultiblockHelper.updateFaceBlockLit(world, pos, be.canWork);
        }
    }

    /**
     * Returns false without spending energy when energy is short, no target exists or the break
     * fails.
     */
    private boolean tryBreak(class_1937 world) {
        if (getEnergy() < ENERGY_COST_PER_BREAK) return false;

        class_2338 target = findTarget(world);
        if (target == null) return false;

        // breakBlock ignores hardness, so level walls with strength -1 break too; what the block
        // drops, if anything, falls where it stood.
        if (!world.method_8651(target, true, null)) return false;

        // Energy is taken only after the block has actually broken.
        extractEnergy(ENERGY_COST_PER_BREAK);
        world.method_8396(null, target, class_3417.field_15152, class_3419.field_15245, 0.4f, 1.2f);
        return true;
    }

    /**
     * First breakable block, face by face in BREAK_FACES order, in the 3x3 layer two blocks from
     * the controller, just outside the 3x3x3 structure.
     */
    @Nullable
    private class_2338 findTarget(class_1937 world) {
        // Faces are scanned in BREAK_FACES order. Within each face a is the outer loop and b the
        // inner loop. For north the nine positions are pos + (a, b, -2); for down they are pos +
        // (a, -2, b).
        for (class_2350 dir : BREAK_FACES) {
            for (int a = -1; a <= 1; a++) {
                for (int b = -1; b <= 1; b++) {
                    // The face normal's axis takes 2 steps out; the two axes across the face take
                    // a and b.
                    class_2338 checkPos;
                    if (dir.method_10148() != 0) {
                        checkPos = field_11867.method_10069(dir.method_10148() * 2, a, b);
                    } else if (dir.method_10164() != 0) {
                        checkPos = field_11867.method_10069(a, dir.method_10164() * 2, b);
                    } else {
                        checkPos = field_11867.method_10069(a, b, dir.method_10165() * 2);
                    }
                    // The first match wins, so a face's layer is cleared completely before the
                    // next face is touched.
                    if (isBreakable(world, checkPos)) return checkPos;
                }
            }
        }
        return null;
    }

    /**
     * Anything solid counts: air, fluids and blocks without collision, such as plants, are left.
     */
    private static boolean isBreakable(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // The collision-shape test leaves plants and other blocks with no collision alone, even
        // when they are not air.
        return !state.method_26215() && !state.method_26220(world, pos).method_1110();
    }
}
