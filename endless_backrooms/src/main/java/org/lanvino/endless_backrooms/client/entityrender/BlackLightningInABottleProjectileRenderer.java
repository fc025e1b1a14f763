/*
 * Client renderer for the black lightning-in-a-bottle projectile, built on the game's flying-item
 * entity renderer. Its only addition is one fixed texture identifier.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;

import org.lanvino.endless_backrooms.entity.BlackLightningInABottleProjectile;

@SuppressWarnings("unchecked")
@Environment(EnvType.CLIENT)
public class BlackLightningInABottleProjectileRenderer extends class_876<BlackLightningInABottleProjectile> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/item/black_lightning_in_a_bottle.png");

    public BlackLightningInABottleProjectileRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * The entity argument is ignored, so every projectile of this type reports the same
     * identifier.
     */
    @Override
    public class_2960 method_3931(BlackLightningInABottleProjectile entity) {
        return TEXTURE;
    }
}
