package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;

import org.lanvino.endless_backrooms.entity.LightningInABottleProjectile;

/**
 * Renders the blue lightning bottle projectile as a sprite that uses the item texture.
 */
@SuppressWarnings("unchecked")
@Environment(EnvType.CLIENT)
public class LightningInABottleProjectileRenderer extends class_876<LightningInABottleProjectile> {
    /**
     * The name says blue, though the class has no colour prefix; the texture file must exist under
     * this exact path.
     */
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/item/blue_lightning_in_a_bottle.png");

    public LightningInABottleProjectileRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(LightningInABottleProjectile entity) {
        return TEXTURE;
    }
}
