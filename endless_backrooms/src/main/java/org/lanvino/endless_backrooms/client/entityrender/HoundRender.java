/*
 * Mob renderer for the hound. It bakes HoundModel from the registered HoundModel.LAYER, draws it
 * with a shadow radius of 0.5 and a single fixed texture, and sends both name-label checks to the
 * mob renderer's own label rule.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

import org.lanvino.endless_backrooms.entity.HoundEntity;

@SuppressWarnings("unchecked")
@Environment(EnvType.CLIENT)
public class HoundRender extends class_927<HoundEntity, HoundModel> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/entity/hound.png");

    public HoundRender(class_5617.class_5618 context) {
        super(context, new HoundModel(context.method_32167(HoundModel.LAYER)), 0.5f);
    }

    @Override
    public class_2960 method_3931(HoundEntity entity) {
        return TEXTURE;
    }

    /**
     * Both overloads cast to class_1308 before delegating, so the entity passed in must be of that
     * type; any other entity would throw ClassCastException.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308) entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308) entity);
    }
}
