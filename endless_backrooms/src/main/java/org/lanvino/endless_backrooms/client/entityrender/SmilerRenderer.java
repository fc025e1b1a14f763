/*
 * Draws the smiler as one flat, full-bright textured square rather than a model. method_3936 turns
 * the pose stack by the entity's interpolated body yaw, raises the square and moves it forward,
 * then drawSquare emits its four corners with fixed UVs, so the whole texture covers the square.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.lanvino.endless_backrooms.entity.SmilerEntity;

@Environment(EnvType.CLIENT)
public class SmilerRenderer<T extends SmilerEntity> extends class_897<T> {
	private static final class_2960 TEXTURE = new class_2960("endless_backrooms",
			"textures/entity/smiler.png");

	public SmilerRenderer(class_5617.class_5618 context) {
		super(context);
		// A shadow radius of zero, so no shadow is drawn beneath it.
		this.field_4673 = 0.0f;
	}

	@Override
	public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices,
			class_4597 vertexConsumers, int light) {
		// The cutout, no-cull layer lets the square be seen from both sides.
		class_4588 vertexConsumer =
			vertexConsumers.getBuffer(class_1921.method_23578(method_3931(entity)));

		matrices.method_22903();

		// Blending the previous and current yaw by tickDelta keeps the turn smooth between ticks.
		float bodyYaw = class_3532.method_16439(tickDelta, entity.field_6220, entity.method_43078());
		// Turns about the vertical axis.
		matrices.method_22907(class_7833.field_40716.rotationDegrees(-bodyYaw));

		// Applied after the rotation, so the 0.5 offset follows the body's facing; the 1.5 raises
		// the square's centre.
		matrices.method_22904(0.0, 1.5, 0.5);
		
		// Full brightness for the smiler face
		int maxLight = 15728880;
		drawSquare(matrices, vertexConsumer, maxLight, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);

		// Pops the push above, so later renders see the stack as it was.
		matrices.method_22909();
	}

	private void drawSquare(class_4587 matrices, class_4588 vertices, int light, int overlay,
			float red, float green, float blue, float alpha) {
		// The square spans -1 to 1 on X and Y at z 0, so it is two blocks wide and centred on the
		// translated origin.
		float xMin = -1.0f;
		float xMax = 1.0f;
		float yMin = -1.0f;
		float yMax = 1.0f;
		float z = 0.0f;

		class_4587.class_4665 entry = matrices.method_23760();

		// Bottom corners take V 1 and top corners take V 0, which keeps the texture upright since
		// V grows downward; every normal faces +Z.
		vertices.method_22918(entry.method_23761(), xMax, yMin, z)
				.method_22915(red, green, blue, alpha)
				.method_22913(1.0f, 1.0f)
				.method_22922(overlay)
				.method_22916(light)
				.method_23763(entry.method_23762(), 0f, 0f, 1f)
				.method_1344();

		vertices.method_22918(entry.method_23761(), xMin, yMin, z)
				.method_22915(red, green, blue, alpha)
				.method_22913(0.0f, 1.0f)
				.method_22922(overlay)
				.method_22916(light)
				.method_23763(entry.method_23762(), 0f, 0f, 1f)
				.method_1344();

		vertices.method_22918(entry.method_23761(), xMin, yMax, z)
				.method_22915(red, green, blue, alpha)
				.method_22913(0.0f, 0.0f)
				.method_22922(overlay)
				.method_22916(light)
				.method_23763(entry.method_23762(), 0f, 0f, 1f)
				.method_1344();

		vertices.method_22918(entry.method_23761(), xMax, yMax, z)
				.method_22915(red, green, blue, alpha)
				.method_22913(1.0f, 0.0f)
				.method_22922(overlay)
				.method_22916(light)
				.method_23763(entry.method_23762(), 0f, 0f, 1f)
				.method_1344();
	}

	@Override
	public class_2960 method_3931(T entity) {
		// Every smiler uses the same texture.
		return TEXTURE;
	}
}
