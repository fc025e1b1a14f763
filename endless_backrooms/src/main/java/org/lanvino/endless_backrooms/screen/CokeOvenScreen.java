/*
 * Draws the coke oven screen each frame: the background, then the inherited energy bar, then a
 * progress sprite sized from the timer pair, then the energy tooltip. Each position is an offset
 * from field_2776 and field_2800.
 */
package org.lanvino.endless_backrooms.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_757;

@Environment(EnvType.CLIENT)
public class CokeOvenScreen extends MachineHandledScreen<CokeOvenScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/gui/coke_oven_gui.png");
    private static final class_2960 PROGRESS_TEXTURE = new class_2960("endless_backrooms", "textures/gui/coke_oven_progress.png");

    public CokeOvenScreen(CokeOvenScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Puts field_25267 at half of field_2792 minus the measured width of field_22785, which
        // centres that text. For example, 176 and 40 give 68.
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Drawn first, because the bar, the sprite and the tooltip all paint over it.
        context.method_25290(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);

        drawEnergyBar(context, field_2776 + 20, field_2800 + 17, 52);

        int progress = this.field_2797.getTimer();
        int maxProgress = this.field_2797.getMaxTimer();
        if (maxProgress > 0) {
            // Maps the progress to 0 through 24 pixels with truncation. A progress of 0 gives
            // nothing, 100 out of 100 gives the full 24, and 50 out of 100 gives 12.
            int progressPixels = (int)(((float)progress / (float)maxProgress) * 24.0F);
            // Skips the draw when truncation leaves a zero width.
            if (progressPixels > 0) {
                context.method_25290(PROGRESS_TEXTURE, field_2776 + 81, field_2800 + 35, 0, 0, progressPixels, 16, 24, 16);
            }
        }

        // Shares the bar's origin and its height of 52, so hovering over the bar shows the
        // tooltip.
        drawEnergyTooltip(context, field_2776 + 20, field_2800 + 17, 12, 52, mouseX, mouseY);
    }
}
