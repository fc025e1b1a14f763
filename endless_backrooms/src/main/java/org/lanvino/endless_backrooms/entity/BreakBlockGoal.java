/*
 * AI goal that lets a hostile mob dig through blocks when it has a target but stops making
 * progress. method_6264 counts consecutive checks without movement and, after 30, looks for a
 * breakable block between the mob and its target. method_6268 then advances a crack stage each
 * tick and breaks the block once a time derived from its hardness runs out. Cooldowns after a
 * failed search or a break stop the goal from restarting at once. It runs only while the world's
 * class_1928.field_19388 game rule is on.
 */
package org.lanvino.endless_backrooms.entity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

public class BreakBlockGoal extends class_1352 {

    private final class_1588 entity;
    private class_2338 targetBlock;
    private int breakProgress;
    private int totalBreakTime;
    private int cooldown;
    private int stuckTicks;
    private double lastCheckX;
    private double lastCheckZ;

    public BreakBlockGoal(class_1588 entity) {
        this.entity = entity;
        // Declares these two controls, so the goal selector will not run this goal alongside goals
        // that hold the same controls.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (entity.method_5968() == null) return false;
        if (!entity.method_37908().method_8450().method_8355(class_1928.field_19388)) return false;

        // The cooldown counts down only through these checks, one per call.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        double dx = entity.method_23317() - lastCheckX;
        double dz = entity.method_23321() - lastCheckZ;
        double moved = Math.abs(dx) + Math.abs(dz);

        // Moving less than 0.3 blocks (X plus Z) from the reference point adds a stuck count. The
        // reference moves only after enough movement, so slow drift still builds up until it
        // passes 0.3.
        if (moved < 0.3) {
            stuckTicks++;
        } else {
            stuckTicks = 0;
            lastCheckX = entity.method_23317();
            lastCheckZ = entity.method_23321();
        }

        // Entity not stuck
        if (stuckTicks < 30) return false;

        class_2338 block = findObstructingBlock();
        // If no block is found, or the block is unbreakable (negative hardness), the count resets
        // and the goal waits 30 checks before trying again.
        if (block == null) {
            stuckTicks = 0;
            cooldown = 30;
            return false;
        }

        float hardness = entity.method_37908().method_8320(block).method_26214(entity.method_37908(), block);
        if (hardness < 0) {
            stuckTicks = 0;
            cooldown = 30;
            return false;
        }

        targetBlock = block;
        // Break time is hardness times 60 ticks, with a minimum of 1. E.g. hardness 1.5 gives 90
        // ticks, and hardness 0 gives 1.
        totalBreakTime = Math.max(1, (int) (hardness * 60.0f));
        breakProgress = 0;
        return true;
    }

    @Override
    public boolean method_6266() {
        // The goal continues only while the target remains, the block is still not air and the
        // break time has not run out.
        return entity.method_5968() != null && targetBlock != null &&
                !entity.method_37908().method_8320(targetBlock).method_26215() &&
                breakProgress < totalBreakTime;
    }

    @Override
    public void method_6269() {
        entity.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        entity.method_5988().method_20248(
                targetBlock.method_10263() + 0.5,
                targetBlock.method_10264() + 0.5,
                targetBlock.method_10260() + 0.5
        );

        breakProgress++;
        // The crack stage is progress scaled to 0..9. E.g. 45 of 90 ticks gives stage 5, and the
        // full 90 would give 10 but is capped at 9.
        int stage = Math.min(9, (int) ((float) breakProgress / totalBreakTime * 10.0f));
        entity.method_37908().method_8517(entity.method_5628(), targetBlock, stage);

        // After the break, the crack overlay is cleared with -1. The stuck reference resets to the
        // current position with a 20-check cooldown, so the mob can move on before it digs again.
        if (breakProgress >= totalBreakTime) {
            entity.method_37908().method_8651(targetBlock, true, entity);
            entity.method_37908().method_8517(entity.method_5628(), targetBlock, -1);
            targetBlock = null;
            stuckTicks = 0;
            lastCheckX = entity.method_23317();
            lastCheckZ = entity.method_23321();
            cooldown = 20;
        }
    }

    @Override
    public void method_6270() {
        // An interrupted break clears this mob's crack overlay on the block, and the stuck count
        // starts again from zero.
        if (targetBlock != null) {
            entity.method_37908().method_8517(entity.method_5628(), targetBlock, -1);
        }
        targetBlock = null;
        breakProgress = 0;
        stuckTicks = 0;
    }

    /**
     * Scans 1 then 2 blocks toward the target and 0 to 2 blocks up. A mob wider than 1 block also
     * scans one column to each side. It returns the first block that is not air and has
     * non-negative hardness, nearest first.
     */
    private class_2338 findObstructingBlock() {
        class_1309 target = entity.method_5968();
        class_2338 entityPos = entity.method_24515();

        class_243 dir = target.method_19538().method_1020(entity.method_19538()).method_1029();

        // A direction component larger than 0.4 in size counts as a step on that axis, so a
        // diagonal steps on both. E.g. dir (0.6, 0, -0.8) gives stepX 1 and stepZ -1.
        int stepX = dir.field_1352 > 0.4 ? 1 : (dir.field_1352 < -0.4 ? -1 : 0);
        int stepZ = dir.field_1350 > 0.4 ? 1 : (dir.field_1350 < -0.4 ? -1 : 0);

        // When the target lies mostly above or below, both horizontal components can be small, so
        // the scan falls back to an X step by sign.
        if (stepX == 0 && stepZ == 0) {
            stepX = dir.field_1352 > 0 ? 1 : -1;
        }

        // (stepZ, -stepX) is perpendicular to the step direction in the horizontal plane, and the
        // side columns are laid out along it.
        int perpX = stepZ;
        int perpZ = -stepX;

        int sideRange = entity.method_17681() > 1.0 ? 1 : 0;

        for (int dist = 1; dist <= 2; dist++) {
            for (int side = -sideRange; side <= sideRange; side++) {
                for (int y = 0; y <= 2; y++) {
                    class_2338 check = entityPos.method_10069(
                            stepX * dist + perpX * side,
                            y,
                            stepZ * dist + perpZ * side
                    );

                    if (check.equals(entityPos)) continue;

                    class_2680 state = entity.method_37908().method_8320(check);
                    if (!state.method_26215() && state.method_26214(entity.method_37908(), check) >= 0) {
                        return check;
                    }
                }
            }
        }

        return null;
    }
}
