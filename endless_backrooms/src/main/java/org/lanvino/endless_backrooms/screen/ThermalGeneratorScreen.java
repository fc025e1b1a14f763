/*
 * Draws the thermal generator menu with its title centred over the background width. The
 * background pass draws the texture, then the shared energy bar, then a 13-pixel fuel gauge whose
 * top drops as fuel time runs out, and finally the energy tooltip.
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
public class ThermalGeneratorScreen extends MachineHandledScreen<ThermalGeneratorScreenHandler> {

	private static final class_2960 TEXTURE =
		new class_2960("endless_backrooms", "textures/gui/thermal_generator_gui.png");

	private static final class_2960 FUEL_BAR_TEXTURE =
		new class_2960("endless_backrooms", "textures/gui/fuel_bar.png");

	public ThermalGeneratorScreen(ThermalGeneratorScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		// Centres the title. For example, with a 176-pixel background and a 60-pixel-wide title,
		// the title x becomes 58.
		this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		RenderSystem.setShader(class_757::method_34542);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.setShaderTexture(0, TEXTURE);
		context.method_25290(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);

		// These match the base class offsets and bar height, so the drawn bar lines up with the
		// clickable area.
		drawEnergyBar(context, field_2776 + 20, field_2800 + 17, 52);

		int fuelTime = field_2797.getFuelTime();
		int maxFuelTime = field_2797.getMaxFuelTime();

		if (maxFuelTime > 0) {
			// For example, fuel 100 of 200 gives 6 pixels after truncation, drawn at y+62 from
			// texture row 7, so the gauge's bottom stays fixed at y+68.
			int h = (int) ((float) fuelTime / maxFuelTime * 13);

			if (h > 0) context.method_25290(FUEL_BAR_TEXTURE, field_2776 + 81, field_2800 + 68 - h, 0, 13 - h, 13, h, 13, 13);
		}

		// The hover box is the bar's 12 by 52 area at the same position the bar was drawn.
		drawEnergyTooltip(context, field_2776 + 20, field_2800 + 17, 12, 52, mouseX, mouseY);
	}

}
