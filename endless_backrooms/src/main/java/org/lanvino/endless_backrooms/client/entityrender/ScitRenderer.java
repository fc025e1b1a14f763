/*
 * Draws the entity with a ScitModel built from the root part of ScitModel.LAYER, using one fixed
 * texture.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

import org.lanvino.endless_backrooms.entity.ScitEntity;

@Environment(EnvType.CLIENT)
public class ScitRenderer extends class_927<ScitEntity, ScitModel> {
    private static final class_2960 TEXTURE =
            new class_2960("endless_backrooms", "textures/entity/scit.png");

    public ScitRenderer(class_5617.class_5618 ctx) {
        // Fetches the root part under ScitModel.LAYER; the final 0.3f goes to the superclass.
        super(ctx, new ScitModel(ctx.method_32167(ScitModel.LAYER)), 0.3f);
    }

    @Override
    public class_2960 method_3931(ScitEntity entity) {
        // Same texture for every entity, whatever its state.
        return TEXTURE;
    }
}
