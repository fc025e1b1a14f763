/*
 * Client-side renderer that draws FacelingEntity with a fixed texture and a class_572 model built
 * from a model layer supplied by the context. The 0.5 passed to the parent constructor is the
 * shadow radius.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

import org.lanvino.endless_backrooms.entity.FacelingEntity;

@Environment(EnvType.CLIENT)
public class FacelingRenderer extends class_909<FacelingEntity, class_572<FacelingEntity>> {
	private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/entity/faceling.png");

	public FacelingRenderer(class_5617.class_5618 context) {
		super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.5F);
	}

	@Override
	public class_2960 method_3931(FacelingEntity entity) {
		return TEXTURE;
	}

	/**
	 * Both overrides cast their argument to class_1308 and return the parent's method_4071 result.
	 * An entity that is not a class_1308 therefore throws ClassCastException here.
	 */
	@Override
	protected boolean method_4055(class_1309 entity) {
		return super.method_4071((class_1308) entity);
	}

	@Override
	protected boolean method_3921(class_1297 entity) {
		return super.method_4071((class_1308) entity);
	}
}
