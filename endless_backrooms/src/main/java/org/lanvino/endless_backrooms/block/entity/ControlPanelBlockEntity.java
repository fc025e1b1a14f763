/*
 * A wire harness block entity whose energy is shut off while its block state has SWITCHED set. In
 * that state ticking stops, and each of the four energy overrides reports 0, so neither stored
 * energy nor capacity is visible. When SWITCHED is false, it behaves exactly like
 * WireHarnessBlockEntity.
 */
package org.lanvino.endless_backrooms.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.lanvino.endless_backrooms.block.ControlPanel;
import org.lanvino.endless_backrooms.register.ModBlockEntities;

public class ControlPanelBlockEntity extends WireHarnessBlockEntity  {
    public ControlPanelBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CONTROL_PANEL_BLOCK_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ControlPanelBlockEntity self) {
        // A switched panel skips the harness tick entirely.
        if (state.method_11654(ControlPanel.SWITCHED)){
            return;
        }
        WireHarnessBlockEntity.tick(world, pos, state, self);
    }

    @Override
    public int getEnergy() {
        // These overrides never clear the stored energy; they only hide it. It shows again when
        // SWITCHED returns to false.
        if (this.method_11010().method_11654(ControlPanel.SWITCHED)) {
            return 0;
        }
        return super.getEnergy();
    }

    @Override
    public int getMaxEnergy() {
        if (this.method_11010().method_11654(ControlPanel.SWITCHED)) {
            return 0;
        }
        return super.getMaxEnergy();
    }

    @Override
    public int addEnergy(int amount) {
        // While switched, this reports 0 and leaves the stored energy unchanged. Transfers in
        // either direction stop the same way.
        if (this.method_11010().method_11654(ControlPanel.SWITCHED)) {
            return 0;
        }
        return super.addEnergy(amount);
    }

    @Override
    public int extractEnergy(int amount) {
        if (this.method_11010().method_11654(ControlPanel.SWITCHED)) {
            return 0;
        }
        return super.extractEnergy(amount);
    }
}
