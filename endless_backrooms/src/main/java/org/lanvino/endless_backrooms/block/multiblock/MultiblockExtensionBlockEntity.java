/*
 * Block entity for the plain casing that remembers which controller it belongs to, saves the link
 * as three integer tags and syncs it to clients. MultiblockHelper.form calls setControllerPos
 * right after placing the casing, and the block reads getControllerPos to forward clicks and
 * inventory and to trigger disband.
 */
package org.lanvino.endless_backrooms.block.multiblock;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.lanvino.endless_backrooms.register.ModBlockEntities;

public class MultiblockExtensionBlockEntity extends class_2586 {

    /**
     * Null until form links the casing; while null the block forwards nothing.
     */
    private class_2338 controllerPos;

    public MultiblockExtensionBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MULTIBLOCK_EXTENSION_BLOCK_ENTITY, pos, state);
    }

    public void setControllerPos(class_2338 pos) {
        this.controllerPos = pos;
        this.method_5431();
        // On the server, an update with the same old and new state and flags 3 makes the world
        // resend this block entity, so clients learn the new position.
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public class_2338 getControllerPos() {
        return controllerPos;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Nothing is written while unlinked, so a reload leaves the field null.
        if (controllerPos != null) {
            nbt.method_10569("ControllerX", controllerPos.method_10263());
            nbt.method_10569("ControllerY", controllerPos.method_10264());
            nbt.method_10569("ControllerZ", controllerPos.method_10260());
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Only ControllerX is tested; a missing Y or Z reads as 0, and a tag without ControllerX
        // leaves the field unchanged.
        if (nbt.method_10545("ControllerX")) {
            controllerPos = new class_2338(
                nbt.method_10550("ControllerX"),
                nbt.method_10550("ControllerY"),
                nbt.method_10550("ControllerZ")
            );
        }
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The update packet carries the NBT from the method below.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // Full NBT including the controller tags, so the client also gets the link when the chunk
        // loads.
        return this.method_38244();
    }
}
