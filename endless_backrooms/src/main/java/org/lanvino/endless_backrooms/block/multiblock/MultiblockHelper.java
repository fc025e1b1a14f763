/*
 * Forms, lights and breaks up the 3x3x3 machine structure around a controller position, taking
 * casing offsets and sounds from MultiblockPattern.STANDARD_3X3X3. form first checks that every
 * casing offset holds a plain MachineBlock. It then replaces each casing with a face or extension
 * block linked to the centre and marks the controller formed. disband reverses this, and the
 * casing blocks call it when one of them is replaced. Every method that changes the world returns
 * early on the client.
 */
package org.lanvino.endless_backrooms.block.multiblock;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3419;

import org.lanvino.endless_backrooms.block.MachineBlock;
import org.lanvino.endless_backrooms.block.entity.MachineBlockEntity;
import org.lanvino.endless_backrooms.register.ModBlocks;

public class MultiblockHelper {

    /**
     * Offsets of the four horizontal neighbours at the centre's height; casings at these offsets
     * become face blocks, all others plain extension blocks.
     */
    private static final Set<class_2338> FACE_CENTERS = Set.of(
        new class_2338(-1, 0, 0), new class_2338(1, 0, 0),
        new class_2338(0, 0, -1), new class_2338(0, 0, 1)
    );

    public static boolean validate(class_1937 world, class_2338 centerPos) {
        for (class_2338 offset : MultiblockPattern.STANDARD_3X3X3.casingPositions()) {
            class_2338 checkPos = centerPos.method_10081(offset);
            class_2680 state = world.method_8320(checkPos);
            // Exact class match: a MachineBlock subclass at a casing spot fails, as does any other
            // block, so one wrong block stops formation.
            if (state.method_26204().getClass() != MachineBlock.class) {
                return false;
            }
        }
        return true;
    }

    public static boolean form(class_1937 world, class_2338 centerPos) {
        // On the client, form returns false without validating.
        if (world.field_9236) return false;
        if (!validate(world, centerPos)) return false;

        class_2680 centerState = world.method_8320(centerPos);
        // Fallback used when the centre block is not a MachineBlock.
        MachineType machineType = MachineType.MACHINE_BLOCK;
        if (centerState.method_26204() instanceof MachineBlock mb) {
            machineType = mb.getMachineType();
        }

        for (class_2338 offset : MultiblockPattern.STANDARD_3X3X3.casingPositions()) {
            class_2338 casingPos = centerPos.method_10081(offset);
            // Face offsets get the lightable face block, the rest the plain extension; both carry
            // the centre's machine type.
            if (FACE_CENTERS.contains(offset)) {
                world.method_8501(casingPos, ModBlocks.MULTIBLOCK_EXTENSION_FACE.method_9564()
                    .method_11657(MultiblockExtensionFaceBlock.MACHINE_TYPE, machineType));
                // The block entity only exists once the block is placed, so the controller link is
                // set after placement.
                if (world.method_8321(casingPos) instanceof MultiblockExtensionFaceBlockEntity extBe) {
                    extBe.setControllerPos(centerPos);
                }
            } else {
                world.method_8501(casingPos, ModBlocks.MULTIBLOCK_EXTENSION.method_9564()
                    .method_11657(MultiblockExtensionBlock.MACHINE_TYPE, machineType));
                if (world.method_8321(casingPos) instanceof MultiblockExtensionBlockEntity extBe) {
                    extBe.setControllerPos(centerPos);
                }
            }
        }

        // Formed is set only after every casing is linked; disband relies on this flag.
        if (world.method_8321(centerPos) instanceof MachineBlockEntity mbe) {
            mbe.setFormed(true);
        }

        world.method_8396(null, centerPos,
            MultiblockPattern.STANDARD_3X3X3.formSound(),
            class_3419.field_15245, 0.6f, 1.0f);

        return true;
    }

    public static void updateFaceBlockLit(class_1937 world, class_2338 centerPos, boolean lit) {
        if (world.field_9236) return;
        for (class_2338 offset : FACE_CENTERS) {
            class_2338 facePos = centerPos.method_10081(offset);
            class_2680 state = world.method_8320(facePos);
            // Skips positions that no longer hold a face block and writes only when LIT really
            // differs, so repeated calls with the same value cause no block updates; the block
            // itself is unchanged, so the face's replacement hook does not disband.
            if (state.method_26204() instanceof MultiblockExtensionFaceBlock
                    && state.method_28498(MultiblockExtensionFaceBlock.LIT)
                    && state.method_11654(MultiblockExtensionFaceBlock.LIT) != lit) {
                world.method_8652(facePos,
                    state.method_11657(MultiblockExtensionFaceBlock.LIT, lit), 3);
            }
        }
    }

    public static void disband(class_1937 world, class_2338 centerPos) {
        if (world.field_9236) return;

        // Unformed first, so re-entrant disband calls from the casings see a controller that is
        // already unformed and stop here, before the sound.
        if (world.method_8321(centerPos) instanceof MachineBlockEntity mbe) {
            if (!mbe.isFormed()) return;
            mbe.setFormed(false);
        }

        // Only extension and face blocks are reverted; the casing a player broke is no longer one,
        // so it stays as it is while the others become machine blocks again.
        for (class_2338 offset : MultiblockPattern.STANDARD_3X3X3.casingPositions()) {
            class_2338 extPos = centerPos.method_10081(offset);
            class_2680 state = world.method_8320(extPos);
            if (state.method_26204() instanceof MultiblockExtensionBlock
                    || state.method_26204() instanceof MultiblockExtensionFaceBlock) {
                world.method_8501(extPos, ModBlocks.MACHINE_BLOCK.method_9564());
            }
        }

        world.method_8396(null, centerPos,
            MultiblockPattern.STANDARD_3X3X3.failSound(),
            class_3419.field_15245, 0.5f, 1.0f);
    }
}
