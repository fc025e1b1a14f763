/*
 * Client-side renderer for WretchEntity that builds a class_572 model from the
 * class_5602.field_27638 layer supplied by the context. It draws every Wretch with one fixed
 * texture.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

import org.lanvino.endless_backrooms.entity.WretchEntity;

@Environment(EnvType.CLIENT)
public class WretchRenderer extends class_909<WretchEntity, class_572<WretchEntity>> {
    /**
     * This is shared by all instances, and the path is resolved inside the endless_backrooms
     * namespace.
     */
    private static final class_2960 TEXTURE =
            new class_2960("endless_backrooms", "textures/entity/wretch.png");

    public WretchRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27638)), 0.5f);
    }

    @Override
    public class_2960 method_3931(WretchEntity entity) {
        return TEXTURE;
    }
}
