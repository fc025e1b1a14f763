/*
 * Hound body model. A static builder describes a part tree under a single root, bone6, pivoted at
 * y 23: four legs, a head group (bone8) and a body group (bone5), all measured on a 128 by 128
 * texture. The constructor then picks the head and the four legs out of the baked tree by the same
 * child names. Each frame the head follows the look angles and the legs swing in diagonal pairs.
 * Drawing the root draws every child with it.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

import org.lanvino.endless_backrooms.entity.HoundEntity;

@Environment(EnvType.CLIENT)
public class HoundModel extends class_583<HoundEntity> {
    /**
     * Key under which the client entrypoint registers getTexturedModelData; HoundRender bakes its
     * model from this same key.
     */
    public static final class_5601 LAYER = new class_5601(new class_2960("endless_backrooms", "hound"), "main");
    private final class_630 bone6;
    private final class_630 bone8;
    private final class_630 frontLeftLeg;
    private final class_630 frontRightLeg;
    private final class_630 backLeftLeg;
    private final class_630 backRightLeg;

    /**
     * The child names must match the names used in getTexturedModelData exactly, or the lookup
     * fails while the renderer is being built. The legs map as "bone" to front left, "bone2" to
     * front right, "bone3" to back right and "bone12" to back left, and method_2819 pairs legs
     * diagonally through these fields.
     */
    public HoundModel(class_630 root) {
        this.bone6 = root.method_32086("bone6");
        this.bone8 = this.bone6.method_32086("bone8");
        this.frontLeftLeg = this.bone6.method_32086("bone");
        this.frontRightLeg = this.bone6.method_32086("bone2");
        this.backRightLeg = this.bone6.method_32086("bone3");
        this.backLeftLeg = this.bone6.method_32086("bone12");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();
        class_5610 bone6 = modelPartData.method_32117("bone6", class_5606.method_32108(), class_5603.method_32090(0.0F, 23.0F, 0.0F));
        // Each leg is a 3x12x3 box hanging down from its pivot. The pivot sits at 23 - 11 = 12, so
        // the box spans y 12 to 24, the ground line for entity models. x of ±5.5 separates the
        // sides, and z of 7.5 (back) against -9.5 (front) separates the ends.
        bone6.method_32117("bone3", class_5606.method_32108().method_32101(50, 46).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(5.5F, -11.0F, 7.5F));
        bone6.method_32117("bone12", class_5606.method_32108().method_32101(50, 46).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(-5.5F, -11.0F, 7.5F));
        bone6.method_32117("bone2", class_5606.method_32108().method_32101(30, 54).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(5.5F, -11.0F, -9.5F));
        bone6.method_32117("bone", class_5606.method_32108().method_32101(18, 57).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(-5.5F, -11.0F, -9.5F));
        // Pivot of the head group. method_2819 rotates it, and everything attached beneath it
        // (bone9, bone7, bone4, bone10) turns with it.
        class_5610 bone8 = bone6.method_32117("bone8", class_5606.method_32108(), class_5603.method_32090(0.0F, -9.0F, -11.0F));
        class_5610 bone9 = bone8.method_32117("bone9", class_5606.method_32108().method_32101(0, 28).method_32098(-4.0F, -14.0F, -18.0F, 8.0F, 6.0F, 8.0F, new class_5605(0.0F)).method_32101(36, 9).method_32098(-4.0F, -8.0F, -18.0F, 8.0F, 1.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 8.0F, 10.0F));
        // bone7 and bone4 mirror each other: they share a pivot, carry boxes on opposite sides,
        // and are tilted by +0.1309 and -0.1309 rad around z, about 7.5 degrees each.
        bone9.method_32117("bone7", class_5606.method_32108().method_32101(36, 18).method_32098(0.0F, 0.0F, -4.0F, 3.0F, 1.0F, 8.0F, new class_5605(0.0F)).method_32101(32, 37).method_32098(3.0F, 0.0F, -4.0F, 1.0F, 9.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -14.0F, -14.0F, 0.0F, 0.0F, -0.1309F));
        bone9.method_32117("bone4", class_5606.method_32108().method_32101(0, 42).method_32098(-4.0F, 0.0F, -4.0F, 1.0F, 9.0F, 8.0F, new class_5605(0.0F)).method_32101(50, 37).method_32098(-3.0F, 0.0F, -4.0F, 3.0F, 1.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -14.0F, -14.0F, 0.0F, 0.0F, 0.1309F));
        // bone10 is tilted 0.3491 rad, about 20 degrees, around x.
        bone8.method_32117("bone10", class_5606.method_32108().method_32101(32, 28).method_32098(-4.0F, 0.0F, -8.0F, 8.0F, 1.0F, 8.0F, new class_5605(0.0F)).method_32101(36, 0).method_32098(-4.0F, -1.0F, -8.0F, 8.0F, 1.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.3491F, 0.0F, 0.0F));
        class_5610 bone5 = bone6.method_32117("bone5", class_5606.method_32108(), class_5603.method_32090(-3.0F, -8.0F, 0.0F));
        // bone11 and bone13 are tilted by -0.0873 and +0.0873 rad, about 5 degrees each, around x.
        bone5.method_32117("bone11", class_5606.method_32108().method_32101(0, 14).method_32098(-4.0F, 0.0F, 0.0F, 8.0F, 4.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, -4.0F, -1.0F, -0.0873F, 0.0F, 0.0F));
        bone5.method_32117("bone13", class_5606.method_32108().method_32101(0, 0).method_32098(-4.003F, 0.0F, -10.0F, 8.0F, 4.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, -4.0F, -1.0F, 0.0873F, 0.0F, 0.0F));
        // Every UV offset above is measured against this 128 by 128 texture size.
        return class_5607.method_32110(modelData, 128, 128);
    }

    /**
     * Angles arrive in degrees and are turned into radians by multiplying by π/180 = 0.017453292.
     * Each leg follows cos(limbAngle × 0.6662) × 1.4 × limbDistance, and the two diagonal pairs
     * are π apart. Example: limbAngle 0 and limbDistance 1 give +1.4 rad for back right and front
     * left, and -1.4 rad for the other two. A standing hound has limbDistance 0, so every leg
     * returns to 0.
     */
    @Override
    public void method_2819(HoundEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        this.bone8.field_3675 = headYaw * 0.017453292F;
        this.bone8.field_3654 = headPitch * 0.017453292F;
        float swing = limbAngle * 0.6662F;
        this.backRightLeg.field_3654 = class_3532.method_15362(swing) * 1.4F * limbDistance;
        this.frontLeftLeg.field_3654 = class_3532.method_15362(swing) * 1.4F * limbDistance;
        this.backLeftLeg.field_3654 = class_3532.method_15362(swing + (float) Math.PI) * 1.4F * limbDistance;
        this.frontRightLeg.field_3654 = class_3532.method_15362(swing + (float) Math.PI) * 1.4F * limbDistance;
    }

    /**
     * Only the root is drawn, since rendering a part draws its children recursively. Every part
     * built in getTexturedModelData hangs under bone6, so all of them appear.
     */
    public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        this.bone6.method_22699(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
    }
}
