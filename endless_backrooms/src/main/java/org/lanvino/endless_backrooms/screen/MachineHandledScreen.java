/*
 * Client-side base screen for machine menus. It reads energy and maximum energy from the bound
 * handler and draws them as a bar that fills upward, with a hover tooltip. When the player clicks
 * the bar while holding a battery, it sends the mouse button as a button id to the server-side
 * handler. Subclasses draw the background themselves and call drawEnergyBar and drawEnergyTooltip
 * from it. By default the background draws nothing and the foreground draws only the title.
 */
package org.lanvino.endless_backrooms.screen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.lanvino.endless_backrooms.register.ModItems;

@Environment(EnvType.CLIENT)
public class MachineHandledScreen<T extends MachineScreenHandler> extends class_465<T> {

	/**
	 * The texture is sampled as a 12 by 52 image, matching the width and height constants, so a
	 * fill of n pixels uses the bottom n rows of the texture.
	 */
	private static final class_2960 ENERGY_BAR_TEXTURE =
		new class_2960("endless_backrooms", "textures/gui/energy_bar.png");

	/**
	 * These offsets are relative to the screen origin and define the click area checked in the
	 * mouse handler. ThermalGeneratorScreen draws with the same numbers written out, so the two
	 * must change together.
	 */
	private static final int ENERGY_BAR_X_OFFSET = 20;

	private static final int ENERGY_BAR_Y_OFFSET = 17;

	private static final int ENERGY_BAR_WIDTH = 12;

	private static final int ENERGY_BAR_HEIGHT = 52;

	public MachineHandledScreen(T handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
	}

	@Override
	public void method_25394(class_332 context, final int mouseX, final int mouseY, final float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		method_2380(context, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
	}

	private int getEnergyBarX() {
		return field_2776 + ENERGY_BAR_X_OFFSET;
	}

	private int getEnergyBarY() {
		return field_2800 + ENERGY_BAR_Y_OFFSET;
	}

	/**
	 * Fill height is energy divided by maximum, scaled to height and truncated. For example, 500
	 * of 1000 with height 52 gives 26 pixels, drawn from barY+26 using texture rows 26 to 51. A
	 * maximum of zero or less draws nothing, which avoids dividing by zero.
	 */
	protected void drawEnergyBar(class_332 context, final int barX, final int barY, final int height) {
		int energy = field_2797.getEnergy();
		int maxEnergy = field_2797.getMaxEnergy();

		if (maxEnergy <= 0) return;

		int filled = (int) ((float) energy / maxEnergy * height);

		if (filled > 0) {
			int textureY = height - filled;
			context.method_25290(
				ENERGY_BAR_TEXTURE,
				barX, barY + height - filled,
				0, textureY,
				ENERGY_BAR_WIDTH, filled,
				ENERGY_BAR_WIDTH, height
			);
		}
	}

	/**
	 * The hover bounds are half-open, so the box covers barX to barX+w-1. The second, translated
	 * line appears only when hasBattery finds a battery, which is the same condition the click
	 * handler checks.
	 */
	protected void drawEnergyTooltip(class_332 context, int barX, int barY, int w, int h, int mouseX, int mouseY) {
		if (mouseX >= barX && mouseX < barX + w && mouseY >= barY && mouseY < barY + h) {
			List<class_2561> lines = new ArrayList<>();

			lines.add(
				class_2561.method_43470(field_2797.getEnergy() + " / " + field_2797.getMaxEnergy() + " BF")
					.method_27692(class_124.field_1075)
			);

			// add additional battery interactions hint (client-side check)
			if (hasBattery()) {
				lines.add(
					class_2561.method_43471("message.endless_backrooms.energy_bar.click_hint")
						.method_27692(class_124.field_1080)
				);
			}

			context.method_51434(field_22793, lines, mouseX, mouseY);
		}
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		int ex = getEnergyBarX();
		int ey = getEnergyBarY();

		if (
			mouseX >= ex && mouseX < ex + ENERGY_BAR_WIDTH &&
			mouseY >= ey && mouseY < ey + ENERGY_BAR_HEIGHT &&
			hasBattery()
		) {
			class_310 mc = class_310.method_1551();

			if (mc != null && mc.field_1761 != null) {
				// the mouse button is sent as the button id to the server-side handler
				mc.field_1761.method_2900(
					this.field_2797.field_7763,
					button
				);

				return true;
			}

		}

		return super.method_25402(mouseX, mouseY, button);
	}

	/**
	 * Searches the cursor stack, then the main inventory, then the off-hand. This is the order
	 * findBattery uses on the server, so the hint and the click gating match the stack the server
	 * will pick.
	 */
	private boolean hasBattery() {
		if (field_2797.method_34255().method_31574(ModItems.BATTERY)) return true;

		assert field_22787 != null;

		if (field_22787.field_1724 == null) return false;

		for (class_1799 stack : field_22787.field_1724.method_31548().field_7547) {
			if (stack.method_31574(ModItems.BATTERY)) return true;
		}

		for (class_1799 stack : field_22787.field_1724.method_31548().field_7544) {
			if (stack.method_31574(ModItems.BATTERY)) return true;
		}

		return false;
	}

}
