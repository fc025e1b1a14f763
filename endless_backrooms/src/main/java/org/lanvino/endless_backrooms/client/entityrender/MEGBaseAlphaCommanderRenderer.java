/*
 * Draws MEGBaseAlphaCommander entities on the client through a class_909 renderer. The renderer
 * uses a model baked from one model layer and adds a feature layer built from two more models
 * baked from other layers. Each frame it turns the pose 180 degrees before the inherited drawing,
 * and it always supplies the same texture.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_7833;
import net.minecraft.class_909;
import net.minecraft.class_970;

import org.lanvino.endless_backrooms.entity.MEGBaseAlphaCommander;

@Environment(value= EnvType.CLIENT)
public class MEGBaseAlphaCommanderRenderer extends class_909<MEGBaseAlphaCommander, class_572<MEGBaseAlphaCommander>> {

    /**
     * One texture serves every instance, because method_3931 ignores the entity it is given.
     */
    private static final class_2960 TEXTURE =
            new class_2960("endless_backrooms", "textures/entity/meg_base_alpha_commander.png");

    public MEGBaseAlphaCommanderRenderer(class_5617.class_5618 ctx) {
        super(ctx, new class_572<>(ctx.method_32167(class_5602.field_27577)), 0.5f);
        this.method_4046(new class_970<>(this,
                new class_572(ctx.method_32167(class_5602.field_27579)),
                new class_572(ctx.method_32167(class_5602.field_27580)),
                ctx.method_48481()));
    }

    // Rotate the model by 180 degrees before the default rendering.
    @Override
    public void method_4072(MEGBaseAlphaCommander mob, float yaw, float partialTicks,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Pushing first limits the rotation to this entity. The pop after super restores the
        // stack, so the 180-degree turn does not carry into whatever is drawn next with the same
        // matrices.
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180));

        super.method_4072(mob, yaw, partialTicks, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    @Override
    public class_2960 method_3931(MEGBaseAlphaCommander entity) { return TEXTURE; }
}
