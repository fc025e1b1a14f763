/*
 * Builds a jointed body as a tree of named parts with boxes and offsets, then animates and draws
 * it. The constructor walks that tree from the root it is given and records each animatable part
 * with a copy of its starting offsets, so getTexturedModelData must produce the same names. On
 * each method_2819 call, the entity's tick counter becomes seconds, and applyAnimation samples the
 * standby keyframe channels through lerpKeyframes. It writes position, rotation and scale values
 * into the recorded parts. method_2828 then draws the root once inside a pushed matrix turned by
 * 90 degrees.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.minecraft.class_7094;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7833;

import org.joml.Vector3f;
import org.lanvino.endless_backrooms.entity.ScitEntity;

@Environment(EnvType.CLIENT)
public class ScitModel extends class_5597<ScitEntity> {
    /**
     * Key that ScitRenderer passes to its context to get the root part handed to the constructor;
     * the path and the "main" label together name this layer.
     */
    public static final class_5601 LAYER =
            new class_5601(new class_2960("endless_backrooms", "scit"), "main");

    /**
     * Top of the part tree: every registered part is reached from it, and method_2828 draws
     * through it alone.
     */
    private final class_630 root;

    /**
     * Maps animation channel names to parts; channels whose name is missing here, such as the
     * unregistered cube_r holders, are skipped by applyAnimation.
     */
    private final Map<String, class_630>    boneMap      = new HashMap<>();
    /**
     * Offsets of each registered part as read at construction; position channels are added to
     * these, so keyframe positions are relative, not absolute.
     */
    private final Map<String, Vector3f>     defaultPivots = new HashMap<>();

    /**
     * Given the entity's tick counter on every method_2819 call; the animation itself is not
     * driven through it but sampled directly in applyAnimation.
     */
    public final class_7094 idleState = new class_7094();

    /**
     * Registers 25 parts, parent before child, because each child is fetched from its already
     * fetched parent. As this runs before any method_2819 call on the instance, the recorded
     * offsets are the untouched ones from the definition.
     */
    public ScitModel(class_630 root) {
        this.root = root;

        // Build boneMap — names must match the parts defined in getTexturedModelData
        class_630 bone13 = root.method_32086("bone13");
        registerBone("bone13", bone13);

        class_630 bone = bone13.method_32086("bone");
        registerBone("bone", bone);

        class_630 bone2 = bone.method_32086("bone2");
        registerBone("bone2", bone2);
        registerBone("bone7", bone2.method_32086("bone7"));

        class_630 bone3 = bone.method_32086("bone3");
        registerBone("bone3", bone3);
        registerBone("bone8", bone3.method_32086("bone8"));

        class_630 bone4 = bone.method_32086("bone4");
        registerBone("bone4", bone4);

        class_630 bone5 = bone.method_32086("bone5");
        registerBone("bone5", bone5);

        // The second branch runs bone13, bone6, bone25, then a chain bone9, bone11, bone10,
        // bone12, bone22, each link carrying two registered side parts.
        class_630 bone6 = bone13.method_32086("bone6");
        registerBone("bone6", bone6);

        class_630 bone25 = bone6.method_32086("bone25");
        registerBone("bone25", bone25);

        class_630 bone9 = bone25.method_32086("bone9");
        registerBone("bone9", bone9);
        registerBone("bone14", bone9.method_32086("bone14"));
        registerBone("bone18", bone9.method_32086("bone18"));

        class_630 bone11 = bone9.method_32086("bone11");
        registerBone("bone11", bone11);
        registerBone("bone16", bone11.method_32086("bone16"));
        registerBone("bone20", bone11.method_32086("bone20"));

        class_630 bone10 = bone11.method_32086("bone10");
        registerBone("bone10", bone10);
        registerBone("bone15", bone10.method_32086("bone15"));
        registerBone("bone19", bone10.method_32086("bone19"));

        class_630 bone12 = bone10.method_32086("bone12");
        registerBone("bone12", bone12);
        registerBone("bone17", bone12.method_32086("bone17"));
        registerBone("bone21", bone12.method_32086("bone21"));

        class_630 bone22 = bone12.method_32086("bone22");
        registerBone("bone22", bone22);
        registerBone("bone23", bone22.method_32086("bone23"));
        registerBone("bone24", bone22.method_32086("bone24"));
    }

    /**
     * Stores the part under its name and copies its three offset floats into a new vector, so
     * later writes to the part do not alter the recorded default. A repeated name would overwrite
     * both entries.
     */
    private void registerBone(String name, class_630 part) {
        boneMap.put(name, part);
        defaultPivots.put(name, new Vector3f(part.field_3657, part.field_3656, part.field_3655));
    }

    // ── Model definition ──────────────────────────────────────────────────────

    public static class_5607 getTexturedModelData() {
        // Each method_32117 call adds a named child to the part it is called on, so this nesting
        // is the tree the constructor walks; method_32090 takes an offset alone, and the
        // six-argument method_32091 takes an offset and three further angles.
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // bone13 — pivot(-7, 24, 0)
        class_5610 bone13 = root.method_32117("bone13",
                class_5606.method_32108(),
                class_5603.method_32090(-7f, 24f, 0f));

        // bone — pivot(12, -5, 0)
        class_5610 bone = bone13.method_32117("bone",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(0f, -1f, -3f, 4f, 3f, 5f, new class_5605(0f)),
                class_5603.method_32090(12f, -5f, 0f));

        // bone2 — pivot(2, 0, -2)
        class_5610 bone2 = bone.method_32117("bone2",
                class_5606.method_32108()
                        .method_32101(8, 32)
                        .method_32098(0f, -2f, -1f, 1f, 2f, 1f, new class_5605(0f)),
                class_5603.method_32091(2f, 0f, -2f, 0.9599f, 0f, 0f));
        // bone7 sits on bone2 and is registered, so it can be animated apart from bone2.
        bone2.method_32117("bone7",
                class_5606.method_32108()
                        .method_32101(32, 12)
                        .method_32098(-0.9375f, -2f, -1f, 2f, 2f, 2f, new class_5605(0f)),
                class_5603.method_32090(0.4375f, -2f, -0.5f));

        // bone3 — pivot(2, 0, 1)
        class_5610 bone3 = bone.method_32117("bone3",
                class_5606.method_32108()
                        .method_32101(34, 9)
                        .method_32098(0f, -2f, 0f, 1f, 2f, 1f, new class_5605(0f)),
                class_5603.method_32091(2f, 0f, 1f, -0.9599f, 0f, 0f));
        // bone8 sits on bone3 as bone7 sits on bone2, and bone3 uses the opposite first angle of
        // bone2.
        bone3.method_32117("bone8",
                class_5606.method_32108()
                        .method_32101(32, 16)
                        .method_32098(-1f, -2f, -1f, 2f, 2f, 2f, new class_5605(0f)),
                class_5603.method_32090(0.5f, -2f, 0.5f));

        // bone4 — pivot(2, 2, 2)
        class_5610 bone4 = bone.method_32117("bone4",
                class_5606.method_32108(),
                class_5603.method_32090(2f, 2f, 2f));
        // cube_r1 only holds a tilted box under bone4, which has no box of its own; since cube_r1
        // is not registered, animating bone4 moves the box while its fixed tilt stays as given
        // here.
        bone4.method_32117("cube_r1",
                class_5606.method_32108()
                        .method_32101(22, 31)
                        .method_32098(0f, -1f, -1f, 4f, 3f, 1f, new class_5605(0f)),
                class_5603.method_32091(1f, 0f, 0f, 0f, -0.3054f, 0.2182f));

        // bone5 — pivot(3, 1, -3)
        class_5610 bone5 = bone.method_32117("bone5",
                class_5606.method_32108(),
                class_5603.method_32090(3f, 1f, -3f));
        // cube_r2 repeats the bone4 arrangement for bone5, with a positive instead of negative
        // second angle.
        bone5.method_32117("cube_r2",
                class_5606.method_32108()
                        .method_32101(12, 31)
                        .method_32098(0f, -1f, 0f, 4f, 3f, 1f, new class_5605(0f)),
                class_5603.method_32091(0f, 1f, 0f, 0f, 0.2618f, 0.2182f));

        // bone6 — pivot(2, 0, 0)
        class_5610 bone6 = bone13.method_32117("bone6",
                class_5606.method_32108(),
                class_5603.method_32090(2f, 0f, 0f));

        // bone25 adds a zero-offset joint between bone6 and bone9, so everything below can be
        // moved or turned there without changing bone6's own offset.
        class_5610 bone25 = bone6.method_32117("bone25",
                class_5606.method_32108(),
                class_5603.method_32090(0f, 0f, 0f));

        // bone9 — pivot(10, -5, 0)
        class_5610 bone9 = bone25.method_32117("bone9",
                class_5606.method_32108()
                        .method_32101(0, 22)
                        .method_32098(-3f, -1f, -2f, 3f, 2f, 3f, new class_5605(0f)),
                class_5603.method_32090(10f, -5f, 0f));
        // Each chain link carries two side boxes starting at z 0 and at minus their depth, so they
        // extend in opposite z directions; depths are 4 at bone9, 6 at bone11, 5 at bone10 and 3
        // at bone12.
        bone9.method_32117("bone14",
                class_5606.method_32108()
                        .method_32101(18, 12)
                        .method_32098(-2f, 0f, 0f, 3f, 1f, 4f, new class_5605(0f)),
                class_5603.method_32090(-1f, 0f, 1f));
        bone9.method_32117("bone18",
                class_5606.method_32108()
                        .method_32101(18, 17)
                        .method_32098(-2f, 0f, -4f, 3f, 1f, 4f, new class_5605(0f)),
                class_5603.method_32090(-1f, 0f, -2f));

        // bone11 — pivot(-3, 0, 0)
        class_5610 bone11 = bone9.method_32117("bone11",
                class_5606.method_32108()
                        .method_32101(24, 22)
                        .method_32098(-3f, -1f, -2f, 3f, 2f, 3f, new class_5605(0f)),
                class_5603.method_32090(-3f, 0f, 0f));
        // Each link below bone9 is offset -3 on x from its parent, so the chain extends along
        // negative x.
        bone11.method_32117("bone16",
                class_5606.method_32108()
                        .method_32101(0, 8)
                        .method_32098(-2f, 0f, 0f, 3f, 1f, 6f, new class_5605(0f)),
                class_5603.method_32090(-1f, 0f, 1f));
        bone11.method_32117("bone20",
                class_5606.method_32108()
                        .method_32101(0, 15)
                        .method_32098(-2f, 0f, -6f, 3f, 1f, 6f, new class_5605(0f)),
                class_5603.method_32090(-1f, 0f, -2f));

        // bone10 — pivot(-3, 0, -1)
        class_5610 bone10 = bone11.method_32117("bone10",
                class_5606.method_32108()
                        .method_32101(12, 22)
                        .method_32098(-3f, -1f, -1f, 3f, 2f, 3f, new class_5605(0f)),
                class_5603.method_32090(-3f, 0f, -1f));
        // bone15 and bone19 have different z offsets, 2 and -1, matching the body box of bone10,
        // which starts at z -1.
        bone10.method_32117("bone15",
                class_5606.method_32108()
                        .method_32101(18, 0)
                        .method_32098(-2f, 0f, 0f, 3f, 1f, 5f, new class_5605(0f)),
                class_5603.method_32090(-1f, 0f, 2f));
        bone10.method_32117("bone19",
                class_5606.method_32108()
                        .method_32101(18, 6)
                        .method_32098(-2f, 0f, -5f, 3f, 1f, 5f, new class_5605(0f)),
                class_5603.method_32090(-1f, 0f, -1f));

        // bone12 — pivot(-3, 0, 1)
        class_5610 bone12 = bone10.method_32117("bone12",
                class_5606.method_32108()
                        .method_32101(0, 27)
                        .method_32098(-3f, -1f, -2f, 3f, 2f, 3f, new class_5605(0f)),
                class_5603.method_32090(-3f, 0f, 1f));
        // bone17 and bone21 keep the same -1 x offset as every other side part, so every side pair
        // hangs from the same edge of its link.
        bone12.method_32117("bone17",
                class_5606.method_32108()
                        .method_32101(12, 27)
                        .method_32098(-2f, 0f, 0f, 3f, 1f, 3f, new class_5605(0f)),
                class_5603.method_32090(-1f, 0f, 1f));
        bone12.method_32117("bone21",
                class_5606.method_32108()
                        .method_32101(24, 27)
                        .method_32098(-2f, 0f, -3f, 3f, 1f, 3f, new class_5605(0f)),
                class_5603.method_32090(-1f, 0f, -2f));

        // bone22 — pivot(-3, 0, -1)
        class_5610 bone22 = bone12.method_32117("bone22",
                class_5606.method_32108()
                        .method_32101(0, 32)
                        .method_32098(-1f, -1.0005f, -1f, 1f, 2f, 3f, new class_5605(0f))
                        .method_32101(32, 34)
                        .method_32098(-2f, -1.0005f, 0f, 1f, 2f, 1f, new class_5605(0f)),
                class_5603.method_32090(-3f, 0f, -1f));
        // bone22 carries two boxes chained on one builder, each after its own method_32101 call;
        // cube_r3 and cube_r4 are a pair turned by equal and opposite second angles.
        bone22.method_32117("cube_r3",
                class_5606.method_32108()
                        .method_32101(34, 6)
                        .method_32098(-2f, -2f, -1f, 2f, 2f, 1f, new class_5605(0f)),
                class_5603.method_32091(-1f, 1f, 2f, 0f, -0.5411f, 0f));
        bone22.method_32117("cube_r4",
                class_5606.method_32108()
                        .method_32101(34, 3)
                        .method_32098(-2f, -1.9995f, 0f, 2f, 2f, 1f, new class_5605(0f)),
                class_5603.method_32091(-1f, 1f, -1f, 0f, 0.5411f, 0f));

        // bone23 — pivot(0, 0, 0)
        class_5610 bone23 = bone22.method_32117("bone23",
                class_5606.method_32108(),
                class_5603.method_32090(0f, 0f, 0f));
        // cube_r5 hangs from the empty zero-offset bone23, so animating bone23 moves this box even
        // though cube_r5 itself is not registered.
        bone23.method_32117("cube_r5",
                class_5606.method_32108()
                        .method_32101(34, 0)
                        .method_32098(-3f, 0f, -1f, 3f, 2f, 1f, new class_5605(0f)),
                class_5603.method_32091(-1f, -1f, 2f, 0f, 0.3927f, 0.5672f));

        // bone24 — pivot(-1, -1, -1)
        class_5610 bone24 = bone22.method_32117("bone24",
                class_5606.method_32108(),
                class_5603.method_32090(-1f, -1f, -1f));
        // cube_r6 pairs with cube_r5 using the opposite second angle; its own offset is zero
        // because bone24 already carries (-1, -1, -1).
        bone24.method_32117("cube_r6",
                class_5606.method_32108()
                        .method_32101(32, 31)
                        .method_32098(-3f, 0f, 0f, 3f, 2f, 1f, new class_5605(0f)),
                class_5603.method_32091(0f, 0f, 0f, 0f, -0.3927f, 0.5672f));

        // Packs the tree with the two size values 64 and 64; every method_32101 pair above stays
        // below them.
        return class_5607.method_32110(modelData, 64, 64);
    }

    /**
     * Returns the root the constructor walked, so anything posing or drawing through it sees the
     * animated parts.
     */
    public class_630 method_32008() { return root; }

    // ── Animation ─────────────────────────────────────────────────────────────

    @Override
    public void method_2819(ScitEntity entity, float limbAngle, float limbDistance,
                            float animationProgress, float headYaw, float headPitch) {
        // Both calls use the whole-tick counter, so the pose advances in steps of 1/20 second and
        // stays the same across frames within one tick.
        idleState.method_41324(entity.field_6012);
        applyAnimation(ScitAnimation.standby, entity.field_6012);
    }

    private void applyAnimation(class_7184 animation, int ticks) {
        // Converts ticks at 20 per second: 50 ticks become 2.5 seconds.
        float seconds = ticks / 20f;
        float length  = animation.comp_597();

        // Looping animations wrap around, others hold their last frame
        if (animation.comp_598() && length > 0) {
            // Wraps time into one cycle: with length 2, 2.5 seconds becomes 0.5. A looping
            // animation whose length is 0 or less matches neither branch and keeps the unwrapped
            // time.
            seconds %= length;
        } else if (!animation.comp_598()) {
            // A non-looping one clamps to its end, so 2.5 with length 2 samples at 2 and holds
            // that final pose afterwards.
            seconds = Math.min(seconds, length);
        }

        // Channel groups are keyed by part name; parts that no channel names keep whatever values
        // they last had.
        for (Map.Entry<String, List<class_7179>> entry : animation.comp_599().entrySet()) {
            class_630 part = boneMap.get(entry.getKey());
            if (part == null) continue;

            for (class_7179 t : entry.getValue()) {
                Vector3f vec = lerpKeyframes(t.comp_596(), seconds);
                // Null comes only from a channel with no keyframes, which then leaves the part as
                // it was.
                if (vec == null) continue;

                // Keyframe values are read as degrees here; the converted values are used only by
                // the rotation branch.
                float rx = (float) Math.toRadians(vec.x());
                float ry = (float) Math.toRadians(vec.y());
                float rz = (float) Math.toRadians(vec.z());
                if (t.comp_595() == class_7179.class_7183.field_37886) { // position
                    // Position keyframes add to the recorded default: a default y of -5 with a
                    // keyframe y of 2 gives -3. Without a recorded default this channel does
                    // nothing.
                    Vector3f def = defaultPivots.get(entry.getKey());
                    if (def != null)
                        part.method_2851(def.x() + vec.x(), def.y() + vec.y(), def.z() + vec.z());
                } else if (t.comp_595() == class_7179.class_7183.field_37887) { // rotation
                    // Rotation gets the converted radians in x, y, z order.
                    part.method_33425(rx, ry, rz);
                } else if (t.comp_595() == class_7179.class_7183.field_37888) { // scale
                    // Scale values are written as given, with no default added, unlike position.
                    part.field_37938 = vec.x(); part.field_37939 = vec.y(); part.field_37940 = vec.z();
                }
            }
        }
    }

    // Linearly interpolates between the two keyframes surrounding the given time
    private static Vector3f lerpKeyframes(class_7186[] keyframes, float time) {
        // Expects keyframes in ascending time order; the scan below returns the first pair whose
        // times bracket the sample.
        if (keyframes.length == 0) return null;
        // At or before the first key its value is held; a copy is returned so the caller never
        // shares the stored vector.
        if (time <= keyframes[0].comp_600()) return new Vector3f(keyframes[0].comp_601());

        for (int i = 0; i < keyframes.length - 1; i++) {
            class_7186 kf1 = keyframes[i];
            class_7186 kf2 = keyframes[i + 1];
            if (time >= kf1.comp_600() && time <= kf2.comp_600()) {
                // Fraction across the pair: keys at 1.0 and 2.0 with time 1.25 give t of 0.25, so
                // values 0 and 40 yield 10.
                float t = (time - kf1.comp_600()) / (kf2.comp_600() - kf1.comp_600());
                Vector3f v1 = kf1.comp_601();
                Vector3f v2 = kf2.comp_601();
                return new Vector3f(
                        v1.x() + t * (v2.x() - v1.x()),
                        v1.y() + t * (v2.y() - v1.y()),
                        v1.z() + t * (v2.z() - v1.z())
                );
            }
        }
        // Past the last key its value is held; this is also the result for a single-key channel at
        // any later time.
        return new Vector3f(keyframes[keyframes.length - 1].comp_601());
    }

    /**
     * The matrix is pushed before the 90-degree turn and popped after drawing, so the turn applies
     * to this model only; the push and the pop must stay paired.
     */
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int light, int overlay,
                            float r, float g, float b, float a) {
        poseStack.method_22903();
        // Rotate the whole model by 90 degrees before rendering
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(90f));
        // The light, overlay and colour arguments pass unchanged to the root.
        root.method_22699(poseStack, vertexConsumer, light, overlay, r, g, b, a);
        poseStack.method_22909();
    }
}
