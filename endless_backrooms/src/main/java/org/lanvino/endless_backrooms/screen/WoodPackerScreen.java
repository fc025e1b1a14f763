/*
 * Renders the wood packer screen in three layers: the background, then the energy bar and progress
 * strip, then the energy tooltip. The progress width comes from the handler's timer and maxTimer
 * at property indices 2 and 3. It is drawn only while the canWork flag at index 4 is set.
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
public class WoodPackerScreen extends MachineHandledScreen<WoodPackerScreenHandler> {
    private static final class_2960 TEXTURE          = new class_2960("endless_backrooms", "textures/gui/wood_packer_gui.png");
    private static final class_2960 PROGRESS_TEXTURE = new class_2960("endless_backrooms", "textures/gui/wood_packer_progress.png");

    public WoodPackerScreen(WoodPackerScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        // Opaque white shader color leaves the texture untinted, rather than inheriting whatever
        // color earlier rendering set.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        context.method_25290(TEXTURE, this.field_2776, this.field_2800, 0.0F, 0.0F, this.field_2792, this.field_2779,
                this.field_2792, this.field_2779);

        drawEnergyBar(context, this.field_2776 + 20, this.field_2800 + 17, 52);

        int timer    = this.field_2797.getTimer();
        int maxTimer = this.field_2797.getMaxTimer();

        if (this.field_2797.canWork() && maxTimer > 0) {
            int progressWidth = (int) (((float) timer / (float) maxTimer) * 24);
            // Skips the draw when truncation yields 0, e.g. timer 5 of 200 gives 0.6 pixels, cast
            // to 0.
            if (progressWidth > 0) {
                // Draws the left progressWidth columns of the 24x16 progress texture at (81, 35),
                // so the strip grows rightward as the timer rises.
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
