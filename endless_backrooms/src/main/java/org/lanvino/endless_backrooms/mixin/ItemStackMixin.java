/*
 * Rescales the float that class_1799's method_7924 returns for a block state, using two hooks on
 * its return value. Each hook reads the held item's level from method_8022().method_8024() and
 * subtracts its own baseline. It then multiplies the result by 1.5 raised to that difference, but
 * only for its own tool class and its own set of mod blocks. The pickaxe hook can also slow
 * mining, while the hoe hook only speeds it up.
 */
package org.lanvino.endless_backrooms.mixin;

import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1831;
import net.minecraft.class_2248;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.lanvino.endless_backrooms.block.ControlPanel;
import org.lanvino.endless_backrooms.block.CopperPipeCorner;
import org.lanvino.endless_backrooms.block.CopperPipeStraight;
import org.lanvino.endless_backrooms.block.DistributionBox;
import org.lanvino.endless_backrooms.block.MachineBlock;
import org.lanvino.endless_backrooms.block.PipelineX;
import org.lanvino.endless_backrooms.block.PipelineY;
import org.lanvino.endless_backrooms.block.PipelineZ;
import org.lanvino.endless_backrooms.block.RoadBarrier;
import org.lanvino.endless_backrooms.block.TrafficCone;
import org.lanvino.endless_backrooms.block.WireHarness;

@Mixin(class_1799.class)
public class ItemStackMixin {
    private static final int   BASELINE_MINING_LEVEL  = 1;
    private static final float MINING_SPEED_MULTIPLIER = 1.5f;

    private static final int HOE_BASELINE_LEVEL = 0;

    /**
     * Scale mining speed on modded machines and pipes by the pickaxe's mining level relative to baseline.
     * Compounds 1.5x per level; pickaxes below baseline are slowed.
     */
    @Inject(method = "method_7924", at = @At("RETURN"), cancellable = true)
    private void boostPickaxeOnMachines(class_2680 state, CallbackInfoReturnable<Float> cir) {
        // The mixin is merged into class_1799, so this is the stack itself. The cast goes through
        // Object because the compiler sees only the mixin type.
        class_1799 self = (class_1799)(Object)this;
        if (!(self.method_7909() instanceof class_1810)) return;

        int miningLevel = ((class_1831) self.method_7909()).method_8022().method_8024();
        int bonusLevels = miningLevel - BASELINE_MINING_LEVEL;
        // With baseline 1, level 3 gives bonusLevels 2 and a factor of 2.25, while level 0 gives
        // -1 and a factor of about 0.667. At level 1 the value is left as computed.
        if (bonusLevels == 0) return;

        class_2248 block = state.method_26204();
        // Matched with instanceof, so subclasses of these block classes get the factor too.
        boolean onTargetBlock =
                block instanceof MachineBlock
                        || block instanceof PipelineX
                        || block instanceof PipelineY
                        || block instanceof PipelineZ
                        || block instanceof CopperPipeStraight
                        || block instanceof CopperPipeCorner
            || block instanceof DistributionBox
            || block instanceof WireHarness
            || block instanceof ControlPanel;

        // The factor multiplies whatever the original method returned, so a zero result stays
        // zero.
        if (onTargetBlock)
            cir.setReturnValue(cir.getReturnValue() * (float) Math.pow(MINING_SPEED_MULTIPLIER, bonusLevels));
    }

    /**
     * Boost mining speed on road barriers and traffic cones for hoes above the baseline level.
     * Bonus compounds per level above baseline (1.5x per level).
     */
    @Inject(method = "method_7924", at = @At("RETURN"), cancellable = true)
    private void boostHoeOnRoadblocks(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1799 self = (class_1799)(Object)this;
        if (!(self.method_7909() instanceof class_1794)) return;

        int miningLevel = ((class_1831) self.method_7909()).method_8022().method_8024();
        int bonusLevels = miningLevel - HOE_BASELINE_LEVEL;
        // Unlike the pickaxe hook, this rejects zero and negative differences, so low-level hoes
        // keep the original speed. Level 2 gives a factor of 1.5^2 = 2.25.
        if (bonusLevels <= 0) return;

        class_2248 block = state.method_26204();
        // Only these two block classes and their subclasses receive the hoe bonus.
        boolean isRoadblock = block instanceof RoadBarrier || block instanceof TrafficCone;

        if (isRoadblock)
            cir.setReturnValue(cir.getReturnValue() * (float) Math.pow(MINING_SPEED_MULTIPLIER, bonusLevels));
    }
}
