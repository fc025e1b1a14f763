package org.lanvino.endless_backrooms.mixin;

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
import org.lanvino.endless_backrooms.block.WireHarness;

/**
 * Boosts pickaxe mining speed on modded machine blocks based on tool material tier.
 */
@Mixin(class_1799.class)
public class ItemStackMixin {

    /**
     * Tier that gets no change; tools above it mine faster and tools below it mine slower.
     */
    private static final int BASELINE_MINING_LEVEL = 1;
    private static final float MINING_SPEED_MULTIPLIER = 1.5F;

    @Inject(method = "method_7924", at = @At("RETURN"), cancellable = true)
    private void boostPickaxeOnMachines(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1799 self = (class_1799) (Object) this;
        // Only pickaxes are affected; other tools keep the speed the original method returned.
        if (!(self.method_7909() instanceof class_1810)) return;

        int miningLevel = ((class_1831) self.method_7909()).method_8022().method_8024();
        int levelDiff = miningLevel - BASELINE_MINING_LEVEL;
        // Math.pow would give 1 at a difference of zero, so returning early leaves the value as it
        // was.
        if (levelDiff == 0) return;

        class_2248 block = state.method_26204();
        boolean isModdedMachine = block instanceof MachineBlock
                || block instanceof PipelineX
                || block instanceof PipelineY
                || block instanceof PipelineZ
                || block instanceof CopperPipeStraight
                || block instanceof CopperPipeCorner
                || block instanceof DistributionBox
                || block instanceof WireHarness
                || block instanceof ControlPanel;

        if (isModdedMachine) {
            // Scales by 1.5 raised to the tier difference: a difference of 2 gives 2.25x, and a
            // difference of -1 gives about 0.67x.
            cir.setReturnValue(cir.getReturnValue() * (float) Math.pow(MINING_SPEED_MULTIPLIER, levelDiff));
        }
    }
}
