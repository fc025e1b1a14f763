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
import net.minecraft.class_970;

import org.lanvino.endless_backrooms.entity.MEGBaseAlphaCommander;

/**
 * Biped renderer that uses the standard player-shaped layers, plus an armor feature layer so
 * equipped armor is drawn.
 */
@Environment(EnvType.CLIENT)
public class MEGBaseAlphaCommanderRenderer extends class_909<MEGBaseAlphaCommander, class_572<MEGBaseAlphaCommander>> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/entity/meg_base_alpha_commander.png");

    public MEGBaseAlphaCommanderRenderer(class_5617.class_5618 context) {
        // field_27577 supplies the body model. The armor layer below uses separate inner
        // (field_27579) and outer (field_27580) models.
        super(context, new class_572<MEGBaseAlphaCommander>(context.method_32167(class_5602.field_27577)), 0.5f);
        // The armor feature also takes the context's model manager, passed in from method_48481.
        this.method_4046(new class_970(this, new class_572(context.method_32167(class_5602.field_27579)), new class_572(context.method_32167(class_5602.field_27580)), context.method_48481()));
    }

    @Override
    public class_2960 method_3931(MEGBaseAlphaCommander entity) {
        return TEXTURE;
    }

    /**
     * These overrides cast to class_1308, so only entities of that type can reach them without a
     * ClassCastException.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308) entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308) entity);
    }
}
