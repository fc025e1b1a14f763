/*
 * Renders the MEG trader with the same setup as the soldier renderer: a biped model baked from a
 * vanilla layer, an armor feature built from two more vanilla layers, one fixed texture, and both
 * name-label checks sent to the mob renderer's label rule.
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
import net.minecraft.class_970;

import org.lanvino.endless_backrooms.entity.MEGTrader;

@SuppressWarnings("unchecked")
@Environment(EnvType.CLIENT)
public class MEGTraderRenderer extends class_909<MEGTrader, class_572<MEGTrader>> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/entity/meg_trader.png");

    public MEGTraderRenderer(class_5617.class_5618 context) {
        // The last argument, 0.5, is the shadow radius.
        super(context, new class_572<MEGTrader>(context.method_32167(class_5602.field_27577)), 0.5f);
        // The armor feature is drawn after the main model. Its two biped models go
        // inner-then-outer, and context.method_48481 supplies the model manager it needs.
        this.method_4046(new class_970(this, new class_572(context.method_32167(class_5602.field_27579)), new class_572(context.method_32167(class_5602.field_27580)), context.method_48481()));
    }

    @Override
    public class_2960 method_3931(MEGTrader entity) {
        return TEXTURE;
    }

    /**
     * Both overloads cast to class_1308 before delegating, so the entity must be of that type; any
     * other entity would throw ClassCastException.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308) entity);
    }

    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308) entity);
    }
}
