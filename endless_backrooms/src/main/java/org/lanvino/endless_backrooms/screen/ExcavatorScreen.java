/*
 * Draws the excavator screen: the background, then the energy bar, then a progress sprite shown
 * only while the handler's canWork is true, then the energy tooltip. Unlike the other machine
 * screens, a non-zero timer alone does not show progress here.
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
public class ExcavatorScreen extends MachineHandledScreen<ExcavatorScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/gui/excavator_gui.png");
    private static final class_2960 PROGRESS_TEXTURE = new class_2960("endless_backrooms", "textures/gui/excavator_progress.png");

    public ExcavatorScreen(ExcavatorScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres field_22785 in field_2792 by halving the leftover width. For example, 176 and 50
        // give 63.
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        context.method_25290(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);
        
        drawEnergyBar(context, field_2776 + 20, field_2800 + 17, 52);
        
        int timer = this.field_2797.getTimer();
        int maxTimer = this.field_2797.getMaxTimer();
        // Needs both conditions. While canWork is false the sprite stays hidden even when the
        // timer is non-zero, and a zero maxTimer is never used as a divisor.
        if (this.field_2797.canWork() && maxTimer > 0) {
            // For example, a timer of 45 out of 60 gives 18.0, so 18 of the 24 pixels are drawn.
            int progress = (int)(((float)timer / (float)maxTimer) * 24.0F);
            if (progress > 0) {
                // Drawn at an x offset of 79, two pixels left of the other machine screens, with
                // the same 24 by 16 size.
                context.method_25290(PROGRESS_TEXTURE, field_2776 + 79, field_2800 + 35, 0, 0, progress, 16, 24, 16);
            }
        }

        // Uses the same origin as drawEnergyBar, with a width of 12 and a height of 52, so the
        // hover area covers the bar.
        drawEnergyTooltip(context, field_2776 + 20, field_2800 + 17, 12, 52, mouseX, mouseY);
    }
}
