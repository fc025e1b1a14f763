/*
 * Draws the arc furnace screen each frame: the background, then the inherited energy bar, then a
 * progress sprite sized from the handler's timer and max timer, and last the energy tooltip. Each
 * position is an offset from field_2776 and field_2800, so the whole layout moves as one. The draw
 * order matters because each later draw paints over the earlier ones.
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
public class ArcFurnaceScreen extends MachineHandledScreen<ArcFurnaceScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/gui/arc_furnace_gui.png");
    private static final class_2960 PROGRESS_TEXTURE = new class_2960("endless_backrooms", "textures/gui/arc_furnace_progress.png");

    public ArcFurnaceScreen(ArcFurnaceScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Takes half the gap between field_2792 and the width that field_22793 measures for
        // field_22785. For example, 176 and 60 give 58, which centres text of that width in a span
        // of field_2792. It is set after the superclass call, so this is the value kept.
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        // Resets the colour to opaque white so that no earlier tint carries into the background.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        context.method_25290(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);
        
        drawEnergyBar(context, field_2776 + 20, field_2800 + 17, 52);
        
        int timer = this.field_2797.getTimer();
        int maxTimer = this.field_2797.getMaxTimer();
        if (maxTimer > 0) {
            // Scales the progress to at most 24 pixels and truncates. A timer of 30 out of 200
            // gives 3.6, so 3 pixels are drawn. The maxTimer check above keeps the divisor
            // non-zero.
            int progress = (int)(((float)timer / (float)maxTimer) * 24.0F);
            if (progress > 0) {
                // The x offset of 81 puts the sprite between the handler's input slot at 56 and
                // its output slot at 116.
                context.method_25290(PROGRESS_TEXTURE, field_2776 + 81, field_2800 + 35, 0, 0, progress, 16, 24, 16);
            }
        }

        // Uses the same origin and height as drawEnergyBar, with a width of 12, so the hover area
        // lines up with the bar.
        drawEnergyTooltip(context, field_2776 + 20, field_2800 + 17, 12, 52, mouseX, mouseY);
    }
}
