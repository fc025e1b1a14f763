/*
 * Casing block placed at the four side-centre positions of a formed machine; it forwards to the
 * controller like the plain casing and can also glow. Its block entity holds the controller
 * position. On the server, clicks go to the controller block. Inventory lookups return the
 * controller's sided inventory. Replacing it with a different block triggers
 * MultiblockHelper.disband. MultiblockHelper.updateFaceBlockLit flips the LIT state, and the light
 * level follows that state.
 */
package org.lanvino.endless_backrooms.block.multiblock;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3954;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;
import org.lanvino.endless_backrooms.block.BlockWithName;

public class MultiblockExtensionFaceBlock extends BlockWithName implements class_2343, class_3954 {
    public static final class_2754<MachineType> MACHINE_TYPE = class_2754.method_11850("machine_type", MachineType.class);
    /**
     * Boolean state that sets the block's light output; it is changed only through block-state
     * updates.
     */
    public static final class_2746 LIT = class_2746.method_11825("lit");

    public MultiblockExtensionFaceBlock() {
        super(class_4970.class_2251.method_9630(class_2246.field_10085)
                .method_9631(state -> state.method_11654(LIT) ? 15 : 0));
        // A freshly formed face starts as MACHINE_BLOCK and unlit, and stays dark until
        // updateFaceBlockLit lights it.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(MACHINE_TYPE, MachineType.MACHINE_BLOCK)
                .method_11657(LIT, false));
    }

    @Override
    public String getBlockName() {
        return "multiblock_extension_face";
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered, or the default state above could not set them.
        builder.method_11667(MACHINE_TYPE, LIT);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MultiblockExtensionFaceBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos,
                                  class_1657 player, class_1268 hand, class_3965 hit) {
        // Forwarding happens on the server only; the client falls through to SUCCESS.
        if (!world.field_9236) {
            if (world.method_8321(pos) instanceof MultiblockExtensionFaceBlockEntity extBe) {
                class_2338 controllerPos = extBe.getControllerPos();
                if (controllerPos != null) {
                    class_2680 controllerState = world.method_8320(controllerPos);
                    // The controller's use handler gets the controller's own state and position
                    // and decides the result; the hit still refers to this face.
                    return controllerState.method_26204().method_9534(controllerState, world, controllerPos, player, hand, hit);
                }
            }
        }
        // Used on the client, or when no block entity or controller link is found.
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // The block-identity check means toggling LIT, which swaps the state but keeps the block,
        // never disbands; only an actual block swap does.
        if (state.method_26204() != newState.method_26204() && !world.field_9236) {
            if (world.method_8321(pos) instanceof MultiblockExtensionFaceBlockEntity extBe) {
                class_2338 controllerPos = extBe.getControllerPos();
                if (controllerPos != null) {
                    MultiblockHelper.disband(world, controllerPos);
                }
            }
        }
        // Super is called last, after the block entity has been read.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_1278 method_17680(class_2680 state, class_1936 world, class_2338 pos) {
        // Hoppers and similar inventory queries on a face reach the controller's inventory.
        if (world.method_8321(pos) instanceof MultiblockExtensionFaceBlockEntity extBe) {
            class_2338 controllerPos = extBe.getControllerPos();
            if (controllerPos != null && world.method_8321(controllerPos) instanceof class_1278 inv) {
                return inv;
            }
        }
        // No inventory is exposed when unlinked or when the controller's block entity is not a
        // sided inventory.
        return null;
    }
}
