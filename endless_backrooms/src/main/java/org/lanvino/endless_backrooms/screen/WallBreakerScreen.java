/*
 * Renders the wall breaker screen: the background texture, an energy bar at offset (20, 17), a
 * progress strip, then the energy tooltip. Progress appears only while the handler's canWork
 * reports true and maxTimer is positive.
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
public class WallBreakerScreen extends MachineHandledScreen<WallBreakerScreenHandler> {
    private static final class_2960 TEXTURE          = new class_2960("endless_backrooms", "textures/gui/wall_breaker_gui.png");
    private static final class_2960 PROGRESS_TEXTURE = new class_2960("endless_backrooms", "textures/gui/wall_breaker_progress.png");

    public WallBreakerScreen(WallBreakerScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Overwrites the base title position after super.method_25426(), centering the title
        // horizontally on the background.
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        context.method_25290(TEXTURE, this.field_2776, this.field_2800, 0.0F, 0.0F, this.field_2792, this.field_2779,
                this.field_2792, this.field_2779);

        drawEnergyBar(context, this.field_2776 + 20, this.field_2800 + 17, 52);

        int timer    = this.field_2797.getTimer();
        int maxTimer = this.field_2797.getMaxTimer();

        // Both conditions are needed: when canWork is false the strip is hidden whatever the timer
        // holds, and maxTimer > 0 prevents dividing by zero.
        if (this.field_2797.canWork() && maxTimer > 0) {
            // Filled width is timer/maxTimer of 24 pixels, truncated: 150 of 200 gives 18.
            int progressWidth = (int) (((float) timer / (float) maxTimer) * 24);
            if (progressWidth > 0) {
                context.method_25290(PROGRESS_TEXTURE,
                        this.field_2776 + 81, this.field_2800 + 35,
                        0.0F, 0.0F,
                        progressWidth, 16,
                        24, 16);
            }
        }

        // Uses the same origin and height as drawEnergyBar with a 12-pixel width, so the hover
        // area lines up with the bar.
        drawEnergyTooltip(context, this.field_2776 + 20, this.field_2800 + 17, 12, 52, mouseX, mouseY);
    }
}
