/*
 * Renders ClumpEntity with a single fixed texture, using a ClumpModel built from the part that the
 * render context supplies for ClumpModel.LAYER. The two boolean overrides both defer to the
 * superclass's method_4071.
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

import org.lanvino.endless_backrooms.entity.ClumpEntity;

@Environment(EnvType.CLIENT)
public class ClumpEntityRenderer extends class_927<ClumpEntity, ClumpModel> {
    /**
     * The identifier uses the endless_backrooms namespace, and method_3931 returns this same
     * instance for every entity.
     */
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/entity/clump.png");
    public ClumpEntityRenderer(class_5617.class_5618 context) {
        super(context, new ClumpModel(context.method_32167(ClumpModel.LAYER)), 0.5f);
    }
    @Override
    public class_2960 method_3931(ClumpEntity entity) {
        return TEXTURE;
    }

    /**
     * The argument must be a class_1308, because the cast throws ClassCastException for any other
     * class_1309.
     */
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308) entity);
    }

    /**
     * The same delegation as above, taking a class_1297 instead. It likewise requires a class_1308
     * instance for the cast.
     */
    protected boolean method_3921(class_1297 entity) {
        return super.method_4071((class_1308) entity);
    }
}
