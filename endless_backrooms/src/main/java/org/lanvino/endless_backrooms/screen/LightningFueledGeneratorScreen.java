/*
 * Draws the lightning-fueled generator screen: the background, then the energy bar, then a
 * vertical cooldown bar sized from the handler's cooldown pair, then the energy tooltip. Unlike
 * the progress arrows on the other screens, this bar grows upward from a fixed bottom edge.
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
public class LightningFueledGeneratorScreen extends MachineHandledScreen<LightningFueledGeneratorScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/gui/lightning_fueled_generator_gui.png");
    private static final class_2960 COOLDOWN_TEXTURE = new class_2960("endless_backrooms", "textures/gui/cooldown_bar.png");

    public LightningFueledGeneratorScreen(LightningFueledGeneratorScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres field_22785 across field_2792. For example, 176 and 100 give 38.
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        context.method_25290(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);
        
        drawEnergyBar(context, field_2776 + 20, field_2800 + 17, 52);

        // Draw cooldown bar (13px vertical, fills bottom to top)
        int cooldown = this.field_2797.getCooldown();
        int maxCooldown = this.field_2797.getMaxCooldown();
        if (maxCooldown > 0) {
            // Truncates to at most 13 rows. A cooldown of 100 out of 100 gives 13, and 1 out of
            // 100 gives 0, which draws nothing.
            int progress = (int)(((float)cooldown / (float)maxCooldown) * 13.0F);
            if (progress > 0) {
                // Moves both the screen y and the texture row up by `progress`, which keeps the
                // bottom edge at an offset of 68. For example, a cooldown of 50 out of 100 gives 6
                // rows, drawn from an offset of 62 using texture rows 7 to 12.
                context.method_25290(COOLDOWN_TEXTURE, field_2776 + 81, field_2800 + 68 - progress, 0, 13 - progress, 13, progress, 13, 13);
            }
        }

        // Draw energy tooltip
        drawEnergyTooltip(context, field_2776 + 20, field_2800 + 17, 12, 52, mouseX, mouseY);
    }
}
