/*
 * Renders the MEG soldier with the game's biped model, baked from a vanilla entity model layer and
 * drawn with one fixed texture. It adds an armor feature built from two more vanilla layers so
 * that worn armor shows on the model. Both name-label checks go to the mob renderer's label rule.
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

import org.lanvino.endless_backrooms.entity.MEGSoldier;

@SuppressWarnings("unchecked")
@Environment(EnvType.CLIENT)
public class MEGSoldierRenderer extends class_909<MEGSoldier, class_572<MEGSoldier>> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/entity/meg_soldier.png");

    public MEGSoldierRenderer(class_5617.class_5618 context) {
        // The last argument, 0.5, is the shadow radius.
        super(context, new class_572<MEGSoldier>(context.method_32167(class_5602.field_27577)), 0.5f);
        // The added feature is drawn after the main model. Its two biped models are passed in
        // inner-then-outer armor order, and context.method_48481 supplies the model manager the
        // armor feature needs.
        this.method_4046(new class_970(this, new class_572(context.method_32167(class_5602.field_27579)), new class_572(context.method_32167(class_5602.field_27580)), context.method_48481()));
    }

    @Override
    public class_2960 method_3931(MEGSoldier entity) {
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
