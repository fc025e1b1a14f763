/*
 * Client renderer for the firesalt projectile, built on the game's flying-item entity renderer.
 * Its only addition is a fixed texture identifier.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;

import org.lanvino.endless_backrooms.entity.FiresaltProjectile;

@SuppressWarnings("unchecked")
@Environment(EnvType.CLIENT)
public class FiresaltProjectileRenderer extends class_876<FiresaltProjectile> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/item/firesalt.png");

    public FiresaltProjectileRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * The entity is ignored, so every firesalt projectile reports the same identifier.
     */
    @Override
    public class_2960 method_3931(FiresaltProjectile entity) {
        return TEXTURE;
    }
}
