/*
 * Draws the client screen for the lava arc furnace handler: a full-size background, an energy bar,
 * a 24-pixel-wide progress strip scaled by the handler's timer, and an energy tooltip. The title
 * is recentered after the base init runs.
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
public class LavaArcFurnaceScreen extends MachineHandledScreen<LavaArcFurnaceScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/gui/lava_arc_furnace_gui.png");
    private static final class_2960 PROGRESS_TEXTURE = new class_2960("endless_backrooms", "textures/gui/lava_arc_furnace_progress.png");

    public LavaArcFurnaceScreen(LavaArcFurnaceScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centers the title over the background, e.g. a width of 176 and title text 60 wide give
        // (176 - 60) / 2 = 58; it must follow super.method_25426() or the base value would
        // overwrite it.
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

        // Guarding maxTimer keeps a zero divisor from producing an infinite or NaN ratio; unlike
        // the wall breaker and wood packer screens, no canWork flag is checked.
        if (maxTimer > 0) {
            // Truncates toward zero: timer 50 of 200 gives 0.25 * 24 = 6 pixels, while timer 7 of
            // 200 gives 0.84, so 0 and nothing is drawn.
            int progressWidth = (int) (((float) timer / (float) maxTimer) * 24);
            if (progressWidth > 0) {
                context.method_25290(PROGRESS_TEXTURE,
                        this.field_2776 + 81, this.field_2800 + 35,
                        0.0F, 0.0F,
                        progressWidth, 16,
                        24, 16);
            }
        }

        drawEnergyTooltip(context, this.field_2776 + 20, this.field_2800 + 17, 12, 52, mouseX, mouseY);
    }
}
