// Stand-in for Minecraft's BipedEntityModel (class_572): head, hat, body, two arms and two legs; the head follows the
// head angles and arms and legs swing with the limb angle.
package net.minecraft;

import java.util.function.Function;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 head;
    public final class_630 hat;
    public final class_630 body;
    public final class_630 rightArm;
    public final class_630 leftArm;
    public final class_630 rightLeg;
    public final class_630 leftLeg;

    public class_572(class_630 root) {
        this(root, class_1921::method_23578);
    }

    public class_572(class_630 root, Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
        this.head = root.method_32086("head");
        this.hat = root.method_32086("hat");
        this.body = root.method_32086("body");
        this.rightArm = root.method_32086("right_arm");
        this.leftArm = root.method_32086("left_arm");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
    }

    /** The biped parts (64x64 skin layout), grown by the dilation, lowered by pivotOffsetY. */
    public static class_5609 getModelData(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4, -8, -4, 8, 8, 8, dilation), class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32098(-4, -8, -4, 8, 8, 8, dilation.add(0.5f)), class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4, 0, -2, 8, 12, 4, dilation), class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-3, -2, -2, 4, 12, 4, dilation), class_5603.method_32090(-5, 2 + pivotOffsetY, 0));
        // The left arm and left leg reuse the right-side texture offsets without mirroring, where
        // Minecraft's biped mirrors them.
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-1, -2, -2, 4, 12, 4, dilation), class_5603.method_32090(5, 2 + pivotOffsetY, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2, 0, -2, 4, 12, 4, dilation), class_5603.method_32090(-1.9f, 12 + pivotOffsetY, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2, 0, -2, 4, 12, 4, dilation), class_5603.method_32090(1.9f, 12 + pivotOffsetY, 0));
        return data;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /** setAngles (biped) */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Only the head angles and the walking swing of arms and legs are set; entity and
        // animationProgress are ignored, while Minecraft's biped also poses sneaking, riding, held
        // items, attacking and swimming and adds idle arm sway.
        head.field_3675 = headYaw * 0.017453292f;
        head.field_3654 = headPitch * 0.017453292f;
        float swing = limbAngle * 0.6662f;
        rightArm.field_3654 = class_3532.method_15362(swing + (float) Math.PI) * limbDistance;
        leftArm.field_3654 = class_3532.method_15362(swing) * limbDistance;
        rightLeg.field_3654 = class_3532.method_15362(swing) * 1.4f * limbDistance;
        leftLeg.field_3654 = class_3532.method_15362(swing + (float) Math.PI) * 1.4f * limbDistance;
        hat.copyTransform(head);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        for (class_630 part : new class_630[]{head, hat, body, rightArm, leftArm, rightLeg, leftLeg}) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }
}
